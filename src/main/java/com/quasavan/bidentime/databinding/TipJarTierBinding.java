/*
 * Binds one tip-jar tier row made of a title text, a description text and a purchase button under
 * a ConstraintLayout root. inflate creates the row from its layout and passes it to bind. bind
 * resolves the three children by ID in a fixed order and throws on the first one absent. The row
 * field holds the same object as the root, so callers can reach the container through either.
 */
package com.quasavan.bidentime.databinding;

import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class TipJarTierBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull public final android.widget.TextView tierDescription;

  @androidx.annotation.NonNull public final android.widget.Button tierPurchaseButton;

  @androidx.annotation.NonNull public final android.widget.TextView tierTitle;

  @androidx.annotation.NonNull public final androidx.constraintlayout.widget.ConstraintLayout tipJarPricesRow;

  private TipJarTierBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tierDescription,
      @androidx.annotation.NonNull android.widget.Button tierPurchaseButton,
      @androidx.annotation.NonNull android.widget.TextView tierTitle,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout tipJarPricesRow) {
    this.rootView = rootView;
    this.tierDescription = tierDescription;
    this.tierPurchaseButton = tierPurchaseButton;
    this.tierTitle = tierTitle;
    this.tipJarPricesRow = tipJarPricesRow;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TipJarTierBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TipJarTierBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the row itself, with parent used only for layout params,
    // so bind always receives the row root.
    android.view.View root = inflater.inflate(R.layout.tip_jar_tier, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TipJarTierBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // After a break, id names the missing view; e.g. if tier_description and tier_purchase_button
    // resolve but tier_title does not, the message names tier_title.
    int id;
    missingId: {
      id = R.id.tier_description;
      android.widget.TextView tierDescription = ViewBindings.findChildViewById(rootView, id);
      if (tierDescription == null) {
        break missingId;
      }

      id = R.id.tier_purchase_button;
      android.widget.Button tierPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (tierPurchaseButton == null) {
        break missingId;
      }

      id = R.id.tier_title;
      android.widget.TextView tierTitle = ViewBindings.findChildViewById(rootView, id);
      if (tierTitle == null) {
        break missingId;
      }

      // The root view itself is the prices row
      androidx.constraintlayout.widget.ConstraintLayout tipJarPricesRow = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      // rootView and tipJarPricesRow end up as the same reference, so changes through one show
      // through the other.
      return new TipJarTierBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          tierDescription, tierPurchaseButton, tierTitle, tipJarPricesRow);
    }
    // getResourceName formats the ID as package:type/entry, e.g.
    // "com.quasavan.bidentime:id/tier_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
