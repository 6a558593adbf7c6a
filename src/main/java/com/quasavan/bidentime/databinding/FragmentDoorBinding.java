/*
 * Binds the fragment_door layout, a FrameLayout root holding one required FrameLayout with ID
 * scene_root. inflate builds the tree and passes it to bind, which returns the binding or throws a
 * NullPointerException naming scene_root when that child is absent.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class FragmentDoorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A different view from the root even though both are FrameLayouts: this one is found by ID
     * among the root's descendants.
     */
    @NonNull
    public final FrameLayout sceneRoot;

    private FragmentDoorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout sceneRoot) {
        this.rootView = rootView;
        this.sceneRoot = sceneRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDoorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends layout parameters; attaching is a separate step that runs only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_door, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDoorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scene_root;
            FrameLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
            if (sceneRoot == null) {
                break missingId;
            }

            // Requires a FrameLayout root; any other root type throws ClassCastException here,
            // after scene_root was found.
            return new FragmentDoorBinding((FrameLayout) rootView, sceneRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
