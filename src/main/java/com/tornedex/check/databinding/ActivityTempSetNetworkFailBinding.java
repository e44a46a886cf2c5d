/*
 * Binds the activity_temp_set_network_fail layout, which includes a retry button, to typed, final
 * references. Both inflate overloads funnel into bind, and callers can also call bind on a tree
 * they already hold. bind looks up each of the ten child views in declaration order and throws on
 * the first that is absent, naming it by field name. Only when all are present, and the root is a
 * LinearLayout, does it build the single instance that getRoot and the public fields expose.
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

public final class ActivityTempSetNetworkFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView51;

  /**
   * Typed as Button, so the view at retry_bt must be a Button or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button retryBt;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView textView94;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView title;

  private ActivityTempSetNetworkFailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goback, @NonNull ImageView imageView51, @NonNull Button retryBt,
      @NonNull ImageView settingIv, @NonNull TextView textView83, @NonNull TextView textView92,
      @NonNull TextView textView93, @NonNull TextView textView94, @NonNull TextView textView95,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.goback = goback;
    this.imageView51 = imageView51;
    this.retryBt = retryBt;
    this.settingIv = settingIv;
    this.textView83 = textView83;
    this.textView92 = textView92;
    this.textView93 = textView93;
    this.textView94 = textView94;
    this.textView95 = textView95;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempSetNetworkFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere and the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempSetNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachToRoot is false. The manual
    // addView that follows needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_temp_set_network_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempSetNetworkFailBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its field name.
    String missingId;
    // Each block assigns the field name before the lookup, so after a break missingId names the
    // failing view. If retry_bt is missing, goback and imageView51 pass, the break occurs with
    // "retryBt", and later lookups are skipped.
    missingId: {
      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "imageView51";
      ImageView imageView51 = rootView.findViewById(R.id.imageView51);
      if (imageView51 == null) {
        break missingId;
      }

      missingId = "retryBt";
      Button retryBt = rootView.findViewById(R.id.retry_bt);
      if (retryBt == null) {
        break missingId;
      }

      missingId = "settingIv";
      ImageView settingIv = rootView.findViewById(R.id.setting_iv);
      if (settingIv == null) {
        break missingId;
      }

      missingId = "textView83";
      TextView textView83 = rootView.findViewById(R.id.textView83);
      if (textView83 == null) {
        break missingId;
      }

      missingId = "textView92";
      TextView textView92 = rootView.findViewById(R.id.textView92);
      if (textView92 == null) {
        break missingId;
      }

      missingId = "textView93";
      TextView textView93 = rootView.findViewById(R.id.textView93);
      if (textView93 == null) {
        break missingId;
      }

      missingId = "textView94";
      TextView textView94 = rootView.findViewById(R.id.textView94);
      if (textView94 == null) {
        break missingId;
      }

      missingId = "textView95";
      TextView textView95 = rootView.findViewById(R.id.textView95);
      if (textView95 == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityTempSetNetworkFailBinding((LinearLayout) rootView, goback, imageView51,
          retryBt, settingIv, textView83, textView92, textView93, textView94, textView95, title);
    }
    // Only the labeled breaks reach this line. The message reports a single missing view, the
    // first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
