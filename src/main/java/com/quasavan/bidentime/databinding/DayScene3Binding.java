/*
 * Binds the day_scene_3 layout, whose ConstraintLayout root holds a zoomable quote image and a
 * button panel for donate, merch and share actions, each a FrameLayout plus a separate TextView
 * label. bind resolves all eight children in a fixed sequence and stops at the first that is
 * absent, throwing a NullPointerException that names it. An instance is built only when every
 * lookup succeeds, so callers can use each field without null checks. inflate produces the view
 * tree from day_scene_3 and hands it to bind.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;
import com.quasavan.bidentime.util.ZoomableImageView;

public final class DayScene3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The button layouts and labels below are found by searching from the root, not from inside
     * this panel.
     */
    @NonNull
    public final LinearLayout buttonPanel;

    @NonNull
    public final TextView dayButtonDonateLabel;

    /**
     * Each action appears as a FrameLayout and a separate label TextView, exposed as two distinct
     * fields.
     */
    @NonNull
    public final FrameLayout dayButtonDonateLayout;

    @NonNull
    public final TextView dayButtonMerchLabel;

    @NonNull
    public final FrameLayout dayButtonMerchLayout;

    @NonNull
    public final TextView dayButtonShareLabel;

    @NonNull
    public final FrameLayout dayButtonShareLayout;

    @NonNull
    public final ZoomableImageView illustratedQuote;

    private DayScene3Binding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout buttonPanel, @NonNull TextView dayButtonDonateLabel,
            @NonNull FrameLayout dayButtonDonateLayout, @NonNull TextView dayButtonMerchLabel,
            @NonNull FrameLayout dayButtonMerchLayout, @NonNull TextView dayButtonShareLabel,
            @NonNull FrameLayout dayButtonShareLayout,
            @NonNull ZoomableImageView illustratedQuote) {
        this.rootView = rootView;
        this.buttonPanel = buttonPanel;
        this.dayButtonDonateLabel = dayButtonDonateLabel;
        this.dayButtonDonateLayout = dayButtonDonateLayout;
        this.dayButtonMerchLabel = dayButtonMerchLabel;
        this.dayButtonMerchLayout = dayButtonMerchLayout;
        this.dayButtonShareLabel = dayButtonShareLabel;
        this.dayButtonShareLayout = dayButtonShareLayout;
        this.illustratedQuote = illustratedQuote;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DayScene3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DayScene3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout parameters only; attaching, if requested, is the separate addView
        // step below.
        View root = inflater.inflate(R.layout.day_scene_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DayScene3Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which ID the exception names when several are missing: with
            // both buttonPanel and illustrated_quote absent, the error names buttonPanel because
            // it is checked first.
            id = R.id.buttonPanel;
            LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
            if (buttonPanel == null) {
                break missingId;
            }

            id = R.id.day_button_donate_label;
            TextView dayButtonDonateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dayButtonDonateLabel == null) {
                break missingId;
            }

            id = R.id.day_button_donate_layout;
            FrameLayout dayButtonDonateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dayButtonDonateLayout == null) {
                break missingId;
            }

            id = R.id.day_button_merch_label;
            TextView dayButtonMerchLabel = ViewBindings.findChildViewById(rootView, id);
            if (dayButtonMerchLabel == null) {
                break missingId;
            }

            id = R.id.day_button_merch_layout;
            FrameLayout dayButtonMerchLayout = ViewBindings.findChildViewById(rootView, id);
            if (dayButtonMerchLayout == null) {
                break missingId;
            }

            id = R.id.day_button_share_label;
            TextView dayButtonShareLabel = ViewBindings.findChildViewById(rootView, id);
            if (dayButtonShareLabel == null) {
                break missingId;
            }

            id = R.id.day_button_share_layout;
            FrameLayout dayButtonShareLayout = ViewBindings.findChildViewById(rootView, id);
            if (dayButtonShareLayout == null) {
                break missingId;
            }

            // Same illustrated_quote ID as in day_scene_2, but the search runs only within this
            // root's tree.
            id = R.id.illustrated_quote;
            ZoomableImageView illustratedQuote = ViewBindings.findChildViewById(rootView, id);
            if (illustratedQuote == null) {
                break missingId;
            }

            return new DayScene3Binding((ConstraintLayout) rootView, buttonPanel, dayButtonDonateLabel,
                    dayButtonDonateLayout, dayButtonMerchLabel, dayButtonMerchLayout,
                    dayButtonShareLabel, dayButtonShareLayout, illustratedQuote);
        }
        // id still holds the ID of the failed lookup because the block is left by break right
        // after it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
