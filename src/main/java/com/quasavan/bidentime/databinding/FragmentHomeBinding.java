/*
 * Binds the views of the fragment_home layout to typed final fields so callers never look them up
 * by id themselves. The inflate overloads inflate that layout, optionally add it to a parent, and
 * always finish in bind. bind looks up every required child view by id and builds the binding only
 * when all of them are found. If any view is missing, it throws with the resource name of the
 * first missing id.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each field is final and set once, so a binding keeps pointing at the views it was built with.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. When built by bind it is the same object
   * as homeContainer, since both come from the one rootView cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout countdownLayout;

  @NonNull
  public final TextView countdownText;

  /**
   * door1 to door20 are twenty ImageView fields found by id anywhere below the root, and row1 to
   * row5 are five LinearLayout fields. Their declaration order is lexical by name, so door10 comes
   * before door2.
   */
  @NonNull
  public final ImageView door1;

  @NonNull
  public final ImageView door10;

  @NonNull
  public final ImageView door11;

  @NonNull
  public final ImageView door12;

  @NonNull
  public final ImageView door13;

  @NonNull
  public final ImageView door14;

  @NonNull
  public final ImageView door15;

  @NonNull
  public final ImageView door16;

  @NonNull
  public final ImageView door17;

  @NonNull
  public final ImageView door18;

  @NonNull
  public final ImageView door19;

  @NonNull
  public final ImageView door2;

  @NonNull
  public final ImageView door20;

  @NonNull
  public final ImageView door3;

  @NonNull
  public final ImageView door4;

  @NonNull
  public final ImageView door5;

  @NonNull
  public final ImageView door6;

  @NonNull
  public final ImageView door7;

  @NonNull
  public final ImageView door8;

  @NonNull
  public final ImageView door9;

  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final Space navBarPadding;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout thankYouLayout;

  @NonNull
  public final TextView thankYouText;

  /**
   * Parameters follow the same lexical order as the fields. All twenty doors share the type
   * ImageView, so swapping two arguments still compiles but binds the wrong views; keep this order
   * matched with the call in bind.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout countdownLayout, @NonNull TextView countdownText,
      @NonNull ImageView door1, @NonNull ImageView door10, @NonNull ImageView door11,
      @NonNull ImageView door12, @NonNull ImageView door13, @NonNull ImageView door14,
      @NonNull ImageView door15, @NonNull ImageView door16, @NonNull ImageView door17,
      @NonNull ImageView door18, @NonNull ImageView door19, @NonNull ImageView door2,
      @NonNull ImageView door20, @NonNull ImageView door3, @NonNull ImageView door4,
      @NonNull ImageView door5, @NonNull ImageView door6, @NonNull ImageView door7,
      @NonNull ImageView door8, @NonNull ImageView door9,
      @NonNull ConstraintLayout homeContainer, @NonNull Space navBarPadding,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5,
      @NonNull LinearLayout thankYouLayout, @NonNull TextView thankYouText) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.countdownText = countdownText;
    this.door1 = door1;
    this.door10 = door10;
    this.door11 = door11;
    this.door12 = door12;
    this.door13 = door13;
    this.door14 = door14;
    this.door15 = door15;
    this.door16 = door16;
    this.door17 = door17;
    this.door18 = door18;
    this.door19 = door19;
    this.door2 = door2;
    this.door20 = door20;
    this.door3 = door3;
    this.door4 = door4;
    this.door5 = door5;
    this.door6 = door6;
    this.door7 = door7;
    this.door8 = door8;
    this.door9 = door9;
    this.homeContainer = homeContainer;
    this.navBarPadding = navBarPadding;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.thankYouLayout = thankYouLayout;
    this.thankYouText = thankYouText;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which bind obtains by casting the
   * inflated or supplied root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. The layout's root layout_ attributes therefore have no parent to be resolved
   * against, and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root. The
    // attach flag is always false here, so attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing view fails the same
    // way in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup sets id before it searches. After a break, id therefore still names the view
    // that was not found, and the message below reports it.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it. The only way to
    // return a binding is for every lookup to succeed.
    missingId: {
      id = R.id.countdown_layout;
      FrameLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // The doors are searched in lexical order and the first missing one stops the search. If
      // both door10 and door2 were absent, the message would name door10, because door10 is
      // checked first.
      id = R.id.door1;
      ImageView door1 = ViewBindings.findChildViewById(rootView, id);
      if (door1 == null) {
        break missingId;
      }

      id = R.id.door10;
      ImageView door10 = ViewBindings.findChildViewById(rootView, id);
      if (door10 == null) {
        break missingId;
      }

      id = R.id.door11;
      ImageView door11 = ViewBindings.findChildViewById(rootView, id);
      if (door11 == null) {
        break missingId;
      }

      id = R.id.door12;
      ImageView door12 = ViewBindings.findChildViewById(rootView, id);
      if (door12 == null) {
        break missingId;
      }

      id = R.id.door13;
      ImageView door13 = ViewBindings.findChildViewById(rootView, id);
      if (door13 == null) {
        break missingId;
      }

      id = R.id.door14;
      ImageView door14 = ViewBindings.findChildViewById(rootView, id);
      if (door14 == null) {
        break missingId;
      }

      id = R.id.door15;
      ImageView door15 = ViewBindings.findChildViewById(rootView, id);
      if (door15 == null) {
        break missingId;
      }

      id = R.id.door16;
      ImageView door16 = ViewBindings.findChildViewById(rootView, id);
      if (door16 == null) {
        break missingId;
      }

      id = R.id.door17;
      ImageView door17 = ViewBindings.findChildViewById(rootView, id);
      if (door17 == null) {
        break missingId;
      }

      id = R.id.door18;
      ImageView door18 = ViewBindings.findChildViewById(rootView, id);
      if (door18 == null) {
        break missingId;
      }

      id = R.id.door19;
      ImageView door19 = ViewBindings.findChildViewById(rootView, id);
      if (door19 == null) {
        break missingId;
      }

      id = R.id.door2;
      ImageView door2 = ViewBindings.findChildViewById(rootView, id);
      if (door2 == null) {
        break missingId;
      }

      id = R.id.door20;
      ImageView door20 = ViewBindings.findChildViewById(rootView, id);
      if (door20 == null) {
        break missingId;
      }

      id = R.id.door3;
      ImageView door3 = ViewBindings.findChildViewById(rootView, id);
      if (door3 == null) {
        break missingId;
      }

      id = R.id.door4;
      ImageView door4 = ViewBindings.findChildViewById(rootView, id);
      if (door4 == null) {
        break missingId;
      }

      id = R.id.door5;
      ImageView door5 = ViewBindings.findChildViewById(rootView, id);
      if (door5 == null) {
        break missingId;
      }

      id = R.id.door6;
      ImageView door6 = ViewBindings.findChildViewById(rootView, id);
      if (door6 == null) {
        break missingId;
      }

      id = R.id.door7;
      ImageView door7 = ViewBindings.findChildViewById(rootView, id);
      if (door7 == null) {
        break missingId;
      }

      id = R.id.door8;
      ImageView door8 = ViewBindings.findChildViewById(rootView, id);
      if (door8 == null) {
        break missingId;
      }

      id = R.id.door9;
      ImageView door9 = ViewBindings.findChildViewById(rootView, id);
      if (door9 == null) {
        break missingId;
      }

      // homeContainer is not looked up; it is the root itself. If the root is not a
      // ConstraintLayout, a ClassCastException is thrown here, after all door lookups have passed
      // and before nav_bar_padding is checked.
      ConstraintLayout homeContainer = (ConstraintLayout) rootView;

      id = R.id.nav_bar_padding;
      Space navBarPadding = ViewBindings.findChildViewById(rootView, id);
      if (navBarPadding == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.thank_you_layout;
      LinearLayout thankYouLayout = ViewBindings.findChildViewById(rootView, id);
      if (thankYouLayout == null) {
        break missingId;
      }

      id = R.id.thank_you_text;
      TextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot() and homeContainer refer to the
      // same object.
      return new FragmentHomeBinding((ConstraintLayout) rootView, countdownLayout, countdownText,
          door1, door10, door11, door12, door13, door14, door15, door16, door17, door18, door19,
          door2, door20, door3, door4, door5, door6, door7, door8, door9, homeContainer,
          navBarPadding, row1, row2, row3, row4, row5, thankYouLayout, thankYouText);
    }
    // getResourceName turns the int id into its full "package:type/entry" name, for example
    // "com.quasavan.bidentime:id/row3" when row3 is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so it also escapes from both inflate overloads without any
    // throws declaration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
