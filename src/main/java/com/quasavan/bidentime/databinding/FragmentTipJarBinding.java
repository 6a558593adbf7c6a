/*
 * Binds the tip-jar screen, a CoordinatorLayout root whose descendants include an error text, a
 * loading frame, a progress bar, a scroll view, an intro text, a ConstraintLayout and a
 * LinearLayout. inflate builds the tree from the layout resource and passes it to bind, and bind
 * can also wrap a tree inflated elsewhere. bind resolves all seven views by ID before constructing
 * anything. Callers therefore get either a fully populated binding or an exception naming the
 * first missing view.
 */
package com.quasavan.bidentime.databinding;

import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

public final class FragmentTipJarBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @androidx.annotation.NonNull private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @androidx.annotation.NonNull public final android.widget.TextView errorText;

  @androidx.annotation.NonNull public final android.widget.FrameLayout loadingLayout;

  @androidx.annotation.NonNull public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull public final android.widget.ScrollView rootLayout;

  @androidx.annotation.NonNull public final android.widget.TextView tipJarIntro;

  @androidx.annotation.NonNull public final androidx.constraintlayout.widget.ConstraintLayout tipJarLayout;

  @androidx.annotation.NonNull public final android.widget.LinearLayout tipJarPricesLayout;

  private FragmentTipJarBinding(@androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView errorText,
      @androidx.annotation.NonNull android.widget.FrameLayout loadingLayout,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull android.widget.ScrollView rootLayout,
      @androidx.annotation.NonNull android.widget.TextView tipJarIntro,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout tipJarLayout,
      @androidx.annotation.NonNull android.widget.LinearLayout tipJarPricesLayout) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tipJarIntro = tipJarIntro;
    this.tipJarLayout = tipJarLayout;
    this.tipJarPricesLayout = tipJarPricesLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentTipJarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Parentless form: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentTipJarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root itself, and parent is used only for
    // its layout params; addView below does the attaching when asked.
    android.view.View root = inflater.inflate(R.layout.fragment_tip_jar, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentTipJarBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id tracks the ID being looked up, so after a break it names the missing view; e.g. if
    // error_text and loading_layout resolve but progressBar does not, id holds R.id.progressBar
    // and the last four lookups never run.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one absent view is reported
      // even when several are missing.
      id = R.id.error_text;
      android.widget.TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      android.widget.FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      android.widget.ScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tip_jar_intro;
      android.widget.TextView tipJarIntro = ViewBindings.findChildViewById(rootView, id);
      if (tipJarIntro == null) {
        break missingId;
      }

      id = R.id.tip_jar_layout;
      androidx.constraintlayout.widget.ConstraintLayout tipJarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipJarLayout == null) {
        break missingId;
      }

      id = R.id.tip_jar_prices_layout;
      android.widget.LinearLayout tipJarPricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipJarPricesLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new FragmentTipJarBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          errorText, loadingLayout, progressBar, rootLayout, tipJarIntro, tipJarLayout,
          tipJarPricesLayout);
    }
    // getResourceName gives "package:type/entry", e.g. "com.quasavan.bidentime:id/root_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
