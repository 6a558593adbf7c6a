/*
 * Binds the day_scene_1 layout, a ConstraintLayout holding one required ImageView for the day
 * number. inflate builds the tree and passes it to bind, which looks up that child and throws a
 * NullPointerException naming its ID when it is absent.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class DayScene1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView dayNumber;

    private DayScene1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView dayNumber) {
        this.rootView = rootView;
        this.dayNumber = dayNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DayScene1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DayScene1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only supplies layout parameters here; the view is added to it below only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.day_scene_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DayScene1Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.day_number;
            ImageView dayNumber = ViewBindings.findChildViewById(rootView, id);
            if (dayNumber == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a missing day_number is reported before a
            // wrong root type could throw ClassCastException.
            return new DayScene1Binding((ConstraintLayout) rootView, dayNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
