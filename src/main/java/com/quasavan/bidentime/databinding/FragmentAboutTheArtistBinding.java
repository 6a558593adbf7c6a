/*
 * Binds the about-the-artist screen: three biography text views and a self-portrait image under a
 * ConstraintLayout root. inflate creates the tree from fragment_about_the_artist and passes it to
 * bind, which finds the four children in order and either returns a full instance or throws a
 * NullPointerException naming the first ID it could not find. The root is cast to ConstraintLayout
 * only when building the result, after all lookups have passed.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class FragmentAboutTheArtistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three paragraph fields map one to one to the IDs bio_paragraph_1 through
     * bio_paragraph_3.
     */
    @NonNull
    public final TextView bioParagraph1;

    @NonNull
    public final TextView bioParagraph2;

    @NonNull
    public final TextView bioParagraph3;

    @NonNull
    public final ImageView imageViewSelfPortrait;

    private FragmentAboutTheArtistBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bioParagraph1, @NonNull TextView bioParagraph2,
            @NonNull TextView bioParagraph3, @NonNull ImageView imageViewSelfPortrait) {
        this.rootView = rootView;
        this.bioParagraph1 = bioParagraph1;
        this.bioParagraph2 = bioParagraph2;
        this.bioParagraph3 = bioParagraph3;
        this.imageViewSelfPortrait = imageViewSelfPortrait;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutTheArtistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutTheArtistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps attachment as a separate step, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_about_the_artist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutTheArtistBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each ID goes into id before its lookup; if bio_paragraph_2 is missing, the block
            // exits with id equal to R.id.bio_paragraph_2, and paragraph 3 and the portrait are
            // never looked up.
            id = R.id.bio_paragraph_1;
            TextView bioParagraph1 = ViewBindings.findChildViewById(rootView, id);
            if (bioParagraph1 == null) {
                break missingId;
            }

            id = R.id.bio_paragraph_2;
            TextView bioParagraph2 = ViewBindings.findChildViewById(rootView, id);
            if (bioParagraph2 == null) {
                break missingId;
            }

            id = R.id.bio_paragraph_3;
            TextView bioParagraph3 = ViewBindings.findChildViewById(rootView, id);
            if (bioParagraph3 == null) {
                break missingId;
            }

            id = R.id.imageViewSelfPortrait;
            ImageView imageViewSelfPortrait = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelfPortrait == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, but only after all
            // four children were found.
            return new FragmentAboutTheArtistBinding((ConstraintLayout) rootView, bioParagraph1,
                    bioParagraph2, bioParagraph3, imageViewSelfPortrait);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
