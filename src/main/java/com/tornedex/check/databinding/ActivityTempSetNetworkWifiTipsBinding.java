/*
 * Holds typed references to the views of the activity_temp_set_network_wifi_tips layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and pass the result to bind,
 * and bind can also be called directly on a view tree inflated elsewhere. bind looks up each
 * required child by ID and either builds the binding or throws, naming the first view it could not
 * find, so a constructed binding never holds a null field.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityTempSetNetworkWifiTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private ActivityTempSetNetworkWifiTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goback, @NonNull ImageView imageView45, @NonNull ImageView settingIv,
      @NonNull TextView textView76, @NonNull TextView textView77, @NonNull TextView textView80,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.goback = goback;
    this.imageView45 = imageView45;
    this.settingIv = settingIv;
    this.textView76 = textView76;
    this.textView77 = textView77;
    this.textView80 = textView80;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempSetNetworkWifiTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempSetNetworkWifiTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters that fit that
    // container. Attachment is left to the next step, so a true attachToParent with a null parent
    // fails with a NullPointerException at addView rather than inside the inflater.
    View root = inflater.inflate(R.layout.activity_temp_set_network_wifi_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempSetNetworkWifiTipsBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "imageView45";
      ImageView imageView45 = rootView.findViewById(R.id.imageView45);
      if (imageView45 == null) {
        break missingId;
      }

      missingId = "settingIv";
      ImageView settingIv = rootView.findViewById(R.id.setting_iv);
      if (settingIv == null) {
        break missingId;
      }

      missingId = "textView76";
      TextView textView76 = rootView.findViewById(R.id.textView76);
      if (textView76 == null) {
        break missingId;
      }

      missingId = "textView77";
      TextView textView77 = rootView.findViewById(R.id.textView77);
      if (textView77 == null) {
        break missingId;
      }

      missingId = "textView80";
      TextView textView80 = rootView.findViewById(R.id.textView80);
      if (textView80 == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root handed to bind is not a LinearLayout.
      return new ActivityTempSetNetworkWifiTipsBinding((LinearLayout) rootView, goback, imageView45,
          settingIv, textView76, textView77, textView80, title);
    }
    // The message carries the field-style name, not the resource name: a missing R.id.setting_iv
    // is reported as "Missing required view with ID: settingIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
