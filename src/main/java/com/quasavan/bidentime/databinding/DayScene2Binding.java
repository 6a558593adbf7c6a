/*
 * Binds the day_scene_2 layout: a zoomable quote image, a progress bar and an included tooltip
 * layout under a ConstraintLayout root. bind looks up the three children in order, stops at the
 * first missing one, and wraps the tooltip view in its own TooltipBinding before building the
 * result. inflate produces the tree and delegates to bind.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;
import com.quasavan.bidentime.util.ZoomableImageView;

public final class DayScene2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZoomableImageView illustratedQuote;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Held as a nested binding for the included tooltip layout rather than as a plain View.
     */
    @NonNull
    public final TooltipBinding tooltip;

    private DayScene2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ZoomableImageView illustratedQuote, @NonNull ProgressBar progressBar,
            @NonNull TooltipBinding tooltip) {
        this.rootView = rootView;
        this.illustratedQuote = illustratedQuote;
        this.progressBar = progressBar;
        this.tooltip = tooltip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DayScene2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DayScene2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent's layout parameters apply; attachToParent true
        // with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.day_scene_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DayScene2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.illustrated_quote;
            ZoomableImageView illustratedQuote = ViewBindings.findChildViewById(rootView, id);
            if (illustratedQuote == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Only the included layout's root is found here by its include ID; TooltipBinding.bind
            // then receives that view, and any exception it throws passes out of this method
            // uncaught.
            id = R.id.tooltip;
            View tooltip = ViewBindings.findChildViewById(rootView, id);
            if (tooltip == null) {
                break missingId;
            }
            TooltipBinding binding_tooltip = TooltipBinding.bind(tooltip);

            return new DayScene2Binding((ConstraintLayout) rootView, illustratedQuote, progressBar,
                    binding_tooltip);
        }
        // Reached only through a break, with id still holding the last ID tried, which is the
        // missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
