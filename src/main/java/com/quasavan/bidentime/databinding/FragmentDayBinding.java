/*
 * Binds the fragment_day layout, a CoordinatorLayout root with one required FrameLayout with ID
 * scene_root. bind finds that child and returns the binding, or throws a NullPointerException
 * naming the ID if it is absent; inflate builds the tree and delegates to bind.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class FragmentDayBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Looked up under the same scene_root ID as in fragment_door, but only within this layout's
     * own tree.
     */
    @NonNull
    public final FrameLayout sceneRoot;

    private FragmentDayBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout sceneRoot) {
        this.rootView = rootView;
        this.sceneRoot = sceneRoot;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent gives layout parameters only; the view is attached below only if attachToParent
        // is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scene_root;
            FrameLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
            if (sceneRoot == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws ClassCastException after
            // scene_root was already found.
            return new FragmentDayBinding((CoordinatorLayout) rootView, sceneRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
