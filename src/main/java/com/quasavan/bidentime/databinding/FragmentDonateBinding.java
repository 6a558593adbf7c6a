/*
 * Binds the donate screen: a ScrollView root containing a root_layout ConstraintLayout, a header
 * image, an intro text, a donate button, a progress bar and a second ConstraintLayout,
 * donate_layout. bind checks the six children in order and throws a NullPointerException naming
 * the first missing ID; otherwise it casts the root to ScrollView and returns a complete instance.
 * inflate creates the tree from fragment_donate and hands it to bind.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class FragmentDonateBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button donateButton;

    @NonNull
    public final TextView donateIntro;

    @NonNull
    public final ConstraintLayout donateLayout;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Distinct from rootView: this is the ConstraintLayout with ID root_layout found below the
     * root, while getRoot returns the ScrollView itself.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private FragmentDonateBinding(@NonNull ScrollView rootView, @NonNull Button donateButton,
            @NonNull TextView donateIntro, @NonNull ConstraintLayout donateLayout,
            @NonNull ImageView headerImage, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.donateButton = donateButton;
        this.donateIntro = donateIntro;
        this.donateLayout = donateLayout;
        this.headerImage = headerImage;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDonateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDonateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the parent's layout parameters apply; attachToParent true requires
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_donate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDonateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.donate_button;
            Button donateButton = ViewBindings.findChildViewById(rootView, id);
            if (donateButton == null) {
                break missingId;
            }

            id = R.id.donate_intro;
            TextView donateIntro = ViewBindings.findChildViewById(rootView, id);
            if (donateIntro == null) {
                break missingId;
            }

            id = R.id.donate_layout;
            ConstraintLayout donateLayout = ViewBindings.findChildViewById(rootView, id);
            if (donateLayout == null) {
                break missingId;
            }

            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            // Same progressBar ID as in day_scene_2; the lookup stays within this root's tree.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Checked last, so if only root_layout were missing, the five earlier views would all
            // be found first and the exception would then name root_layout.
            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ScrollView, but only after all six
            // children were found.
            return new FragmentDonateBinding((ScrollView) rootView, donateButton, donateIntro,
                    donateLayout, headerImage, progressBar, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
