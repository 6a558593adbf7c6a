/*
 * Binds the views of the fragment_settings layout, whose root is a ScrollView, to typed final
 * fields: an about section, labels, a TimePicker, and two text entries. The inflate overloads
 * inflate the layout, optionally add it to a parent, and always finish in bind. bind looks up all
 * six required views by id and returns a binding only when every one is found; otherwise it throws
 * with the name of the first missing id.
 */
package com.quasavan.bidentime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasavan.bidentime.R;

/**
 * Fields are final and set once in the private constructor, so every instance comes from bind,
 * either directly or through inflate.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView editTextTimeLabel;

  @NonNull
  public final TextView explanatoryText;

  @NonNull
  public final TimePicker notificationTimePicker;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView version;

  /**
   * Four parameters are TextViews, so their order here must match the call in bind exactly; a swap
   * compiles but binds the wrong view.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout aboutLayout, @NonNull TextView editTextTimeLabel,
      @NonNull TextView explanatoryText, @NonNull TimePicker notificationTimePicker,
      @NonNull TextView privacyPolicy, @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.editTextTimeLabel = editTextTimeLabel;
    this.explanatoryText = explanatoryText;
    this.notificationTimePicker = notificationTimePicker;
    this.privacyPolicy = privacyPolicy;
    this.version = version;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with the attach flag false lets the parent supply layout params without
    // adding the view twice when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the view that was not
    // found. The order runs from about_layout to version, and the first absent view wins.
    missingId: {
      id = R.id.about_layout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.editTextTimeLabel;
      TextView editTextTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextTimeLabel == null) {
        break missingId;
      }

      id = R.id.explanatoryText;
      TextView explanatoryText = ViewBindings.findChildViewById(rootView, id);
      if (explanatoryText == null) {
        break missingId;
      }

      id = R.id.notificationTimePicker;
      TimePicker notificationTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimePicker == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all six views are found. A root of a different type
      // fails here with a ClassCastException.
      return new FragmentSettingsBinding((ScrollView) rootView, aboutLayout, editTextTimeLabel,
          explanatoryText, notificationTimePicker, privacyPolicy, version);
    }
    // The message carries the full resource name of the missing id, for example
    // "com.quasavan.bidentime:id/version" if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
