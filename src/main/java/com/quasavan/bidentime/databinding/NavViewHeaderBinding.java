/*
 * Wraps the navigation header layout, whose FrameLayout root has no children looked up by ID, so
 * the binding exposes only that root. inflate builds the view from the layout resource and passes
 * it to bind, which only checks for null and casts.
 */
package com.quasavan.bidentime.databinding;

import com.quasavan.bidentime.R;

public final class NavViewHeaderBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull private final android.widget.FrameLayout rootView;

  private NavViewHeaderBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NavViewHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NavViewHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.nav_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NavViewHeaderBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Gives a clear "rootView" message when a null arrives despite the @NonNull annotation,
    // instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new NavViewHeaderBinding((android.widget.FrameLayout) rootView);
  }
}
