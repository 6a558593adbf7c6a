/*
 * Binds the views of the fragment_merch layout, whose root is a ScrollView, to typed final fields.
 * Both inflate overloads inflate the layout, optionally add it to a parent, and then call bind.
 * bind looks up seven required child views by id and returns a binding only when all of them
 * exist; otherwise it throws, naming the first missing id.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class FragmentMerchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout checkBackSoonLayout;

  @NonNull
  public final TextView checkBackSoonText;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView merchIntro;

  /**
   * merchLayout and rootLayout are both ConstraintLayouts found by id below the root. Despite its
   * name, rootLayout is not the object getRoot returns; that is the ScrollView.
   */
  @NonNull
  public final ConstraintLayout merchLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button shopNowButton;

  private FragmentMerchBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout checkBackSoonLayout, @NonNull TextView checkBackSoonText,
      @NonNull ImageView headerImage, @NonNull TextView merchIntro,
      @NonNull ConstraintLayout merchLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull Button shopNowButton) {
    this.rootView = rootView;
    this.checkBackSoonLayout = checkBackSoonLayout;
    this.checkBackSoonText = checkBackSoonText;
    this.headerImage = headerImage;
    this.merchIntro = merchIntro;
    this.merchLayout = merchLayout;
    this.rootLayout = rootLayout;
    this.shopNowButton = shopNowButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView, and that call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_merch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id always holds the one being tried. The first view
    // that is absent ends the block and decides which name the exception reports.
    missingId: {
      id = R.id.check_back_soon_layout;
      FrameLayout checkBackSoonLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBackSoonLayout == null) {
        break missingId;
      }

      id = R.id.check_back_soon_text;
      TextView checkBackSoonText = ViewBindings.findChildViewById(rootView, id);
      if (checkBackSoonText == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.merch_intro;
      TextView merchIntro = ViewBindings.findChildViewById(rootView, id);
      if (merchIntro == null) {
        break missingId;
      }

      id = R.id.merch_layout;
      ConstraintLayout merchLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.shop_now_button;
      Button shopNowButton = ViewBindings.findChildViewById(rootView, id);
      if (shopNowButton == null) {
        break missingId;
      }

      // The cast happens only after all seven lookups succeed. A root that is not a ScrollView
      // then fails with a ClassCastException rather than the missing-view message.
      return new FragmentMerchBinding((ScrollView) rootView, checkBackSoonLayout, checkBackSoonText,
          headerImage, merchIntro, merchLayout, rootLayout, shopNowButton);
    }
    // Converts the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
