/*
 * Binds the views of the fragment_share_countdown layout, whose root is a ScrollView, to typed
 * final fields: layouts, three countdown TextViews, an image, a CheckBox, a ProgressBar, a button
 * and an intro text. Both inflate overloads inflate the layout, optionally attach it to a parent,
 * and then call bind. bind looks up eleven required views by id in declaration order and returns a
 * binding only if every one is present. Otherwise it throws with the resource name of the first
 * missing id.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Instances exist only through bind, since the constructor is private. Every field is final, so
 * the references never change after construction.
 */
public final class FragmentShareCountdownBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countdownNumberText;

  @NonNull
  public final TextView countdownPreciseNumberText;

  @NonNull
  public final TextView countdownUntilText;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final CheckBox preciseTimeCheckbox;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rootLayout is a ConstraintLayout found by id below the root; it is not the ScrollView that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView shareIntro;

  /**
   * Parameters of one type sit next to each other, such as the three ConstraintLayouts and four
   * TextViews. Their order must match the call in bind, because a swap compiles but binds the
   * wrong views.
   */
  private FragmentShareCountdownBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView countdownNumberText, @NonNull TextView countdownPreciseNumberText,
      @NonNull TextView countdownUntilText, @NonNull ImageView headerImage,
      @NonNull CheckBox preciseTimeCheckbox, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull Button shareButton,
      @NonNull TextView shareIntro) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.countdownNumberText = countdownNumberText;
    this.countdownPreciseNumberText = countdownPreciseNumberText;
    this.countdownUntilText = countdownUntilText;
    this.headerImage = headerImage;
    this.preciseTimeCheckbox = preciseTimeCheckbox;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.shareButton = shareButton;
    this.shareIntro = shareIntro;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The attach flag given to the inflater is always
    // false, so the view is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.fragment_share_countdown, parent, false);
    if (attachToParent) {
      // This addView requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareCountdownBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labeled block with id still set to the view that was not
    // found. A binding is returned only after all eleven views have been found.
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.countdown_number_text;
      TextView countdownNumberText = ViewBindings.findChildViewById(rootView, id);
      if (countdownNumberText == null) {
        break missingId;
      }

      id = R.id.countdown_precise_number_text;
      TextView countdownPreciseNumberText = ViewBindings.findChildViewById(rootView, id);
      if (countdownPreciseNumberText == null) {
        break missingId;
      }

      id = R.id.countdown_until_text;
      TextView countdownUntilText = ViewBindings.findChildViewById(rootView, id);
      if (countdownUntilText == null) {
        break missingId;
      }

      // R.id values are shared by all layouts, so this is the same header_image constant the merch
      // binding uses. Here it is searched for only below this layout's root.
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.precise_time_checkbox;
      CheckBox preciseTimeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (preciseTimeCheckbox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_intro;
      TextView shareIntro = ViewBindings.findChildViewById(rootView, id);
      if (shareIntro == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ScrollView fails with a ClassCastException
      // only after all eleven lookups have passed.
      return new FragmentShareCountdownBinding((ScrollView) rootView, buttonLayout, contentLayout,
          countdownNumberText, countdownPreciseNumberText, countdownUntilText, headerImage,
          preciseTimeCheckbox, progressBar, rootLayout, shareButton, shareIntro);
    }
    // getResourceName builds the "package:type/entry" name from the id of the first missing view.
    // The unchecked NullPointerException below passes straight through both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
