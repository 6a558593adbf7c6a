/*
 * Inflates or wraps the splash layout and holds typed references to its image and progress bar
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks up each child by
 * ID in a fixed order and throws on the first one missing. A binding is therefore only ever
 * constructed with every field set, and its final fields tie it to one view tree.
 */
package com.quasavan.bidentime.databinding;

import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class FragmentSplashBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull public final android.widget.ProgressBar progressBar;

  private FragmentSplashBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and the root is not attached
   * anywhere.
   */
  @androidx.annotation.NonNull
  public static FragmentSplashBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentSplashBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching by hand afterwards keeps that root
    // as the value handed to bind.
    android.view.View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentSplashBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // id keeps the last ID looked up. A missing view breaks out here and the exception names it,
    // e.g. "com.quasavan.bidentime:id/progressBar".
    missingId: {
      id = R.id.imageView;
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSplashBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          imageView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
