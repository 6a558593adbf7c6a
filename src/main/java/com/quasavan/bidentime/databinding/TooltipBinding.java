/*
 * Binds a tooltip layout with a LinearLayout root, a dismiss text and a message text. inflate
 * builds the tree and passes it to bind. bind resolves the dismiss view first and the message view
 * second, and throws naming the first one absent. Any binding returned has both fields non-null.
 */
package com.quasavan.bidentime.databinding;

import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class TooltipBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull public final android.widget.TextView tooltipDismiss;

  @androidx.annotation.NonNull public final android.widget.TextView tooltipText;

  private TooltipBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tooltipDismiss,
      @androidx.annotation.NonNull android.widget.TextView tooltipText) {
    this.rootView = rootView;
    this.tooltipDismiss = tooltipDismiss;
    this.tooltipText = tooltipText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TooltipBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Parentless form: with no container, the root's layout attributes aimed at a parent are not
    // applied at inflation time.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TooltipBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the tooltip root rather than the parent, so bind
    // receives the LinearLayout.
    android.view.View root = inflater.inflate(R.layout.tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TooltipBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id holds the last ID tried; if tooltip_dismiss is found but tooltip_text is not, id is
    // R.id.tooltip_text when the block exits.
    int id;
    missingId: {
      id = R.id.tooltip_dismiss;
      android.widget.TextView tooltipDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDismiss == null) {
        break missingId;
      }

      id = R.id.tooltip_text;
      android.widget.TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TooltipBinding((android.widget.LinearLayout) rootView, tooltipDismiss,
          tooltipText);
    }
    // Yields e.g. "com.quasavan.bidentime:id/tooltip_text" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
