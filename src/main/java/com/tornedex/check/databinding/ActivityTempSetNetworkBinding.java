/*
 * Binds the activity_temp_set_network layout to typed references: a button, three images, four
 * text views and the title. Callers either inflate through one of the two inflate overloads or
 * hand an existing tree to bind, and both routes end in bind. bind checks each required view in a
 * fixed order and fails fast on the first one missing. The root must be a LinearLayout. getRoot
 * exposes it with that type, and the child references are public and final.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityTempSetNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button6;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView52;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView title;

  private ActivityTempSetNetworkBinding(@NonNull LinearLayout rootView, @NonNull Button button6,
      @NonNull ImageView goback, @NonNull ImageView imageView52, @NonNull ImageView settingIv,
      @NonNull TextView textView100, @NonNull TextView textView98, @NonNull TextView textView99,
      @NonNull TextView tipsTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.button6 = button6;
    this.goback = goback;
    this.imageView52 = imageView52;
    this.settingIv = settingIv;
    this.textView100 = textView100;
    this.textView98 = textView98;
    this.textView99 = textView99;
    this.tipsTv = tipsTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempSetNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempSetNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root. Attaching is done by
    // hand below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_temp_set_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout containing these ids, such as one inflated
   * elsewhere.
   */
  @NonNull
  public static ActivityTempSetNetworkBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its field name.
    String missingId;
    // missingId is set before each lookup, so it names the failing view when a break happens. For
    // example, if setting_iv is absent, the three earlier lookups pass and the exception message
    // ends in "settingIv".
    missingId: {
      missingId = "button6";
      Button button6 = rootView.findViewById(R.id.button6);
      if (button6 == null) {
        break missingId;
      }

      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "imageView52";
      ImageView imageView52 = rootView.findViewById(R.id.imageView52);
      if (imageView52 == null) {
        break missingId;
      }

      missingId = "settingIv";
      ImageView settingIv = rootView.findViewById(R.id.setting_iv);
      if (settingIv == null) {
        break missingId;
      }

      missingId = "textView100";
      TextView textView100 = rootView.findViewById(R.id.textView100);
      if (textView100 == null) {
        break missingId;
      }

      missingId = "textView98";
      TextView textView98 = rootView.findViewById(R.id.textView98);
      if (textView98 == null) {
        break missingId;
      }

      missingId = "textView99";
      TextView textView99 = rootView.findViewById(R.id.textView99);
      if (textView99 == null) {
        break missingId;
      }

      missingId = "tipsTv";
      TextView tipsTv = rootView.findViewById(R.id.tips_tv);
      if (tipsTv == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // All nine lookups have passed by this point. The cast throws ClassCastException if the root
      // is some other view type.
      return new ActivityTempSetNetworkBinding((LinearLayout) rootView, button6, goback,
          imageView52, settingIv, textView100, textView98, textView99, tipsTv, title);
    }
    // Reached only by a break, so only the first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
