/*
 * Wraps the main activity's layout, whose root is a DrawerLayout, and exposes that root together
 * with the nav host container, navigation view and toolbar as final fields. Callers get an
 * instance from inflate, which builds the view tree and hands it to bind, or they call bind
 * directly on a tree that already exists. bind checks each required child in a fixed order and
 * throws on the first one that is absent, so an instance is only ever built with every view
 * present.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Same object as rootView, since bind passes the root in both slots.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
                                @NonNull FragmentContainerView navHostFragment,
                                @NonNull NavigationView navView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters;
        // attaching is the next step, and a true flag with a null parent fails there with
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a DrawerLayout throws
            // ClassCastException ahead of any missing-ID check.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // id is set before each lookup so that, after a break, it still holds the ID of the
            // view that was not found.
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, navHostFragment, navView,
                    toolbar);
        }
        // Turns the numeric id into its resource name for the message, so a missing toolbar is
        // reported by the name of R.id.toolbar rather than by a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
