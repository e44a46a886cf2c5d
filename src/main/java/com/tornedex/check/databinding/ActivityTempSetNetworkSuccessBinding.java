/*
 * Binds the activity_temp_set_network_success layout to typed, final references. Its ids match
 * those of ActivityTempSetNetworkBinding, except that nextBt replaces button6 and there is no
 * tipsTv. Both inflate overloads hand the inflated root to bind, which callers can also call on an
 * existing tree. bind checks the seven children in declaration order and throws on the first one
 * missing. Otherwise it builds the instance around the LinearLayout root.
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

public final class ActivityTempSetNetworkSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView52;

  @NonNull
  public final Button nextBt;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView title;

  private ActivityTempSetNetworkSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goback, @NonNull ImageView imageView52, @NonNull Button nextBt,
      @NonNull ImageView settingIv, @NonNull TextView textView100, @NonNull TextView textView98,
      @NonNull TextView textView99, @NonNull TextView title) {
    this.rootView = rootView;
    this.goback = goback;
    this.imageView52 = imageView52;
    this.nextBt = nextBt;
    this.settingIv = settingIv;
    this.textView100 = textView100;
    this.textView98 = textView98;
    this.textView99 = textView99;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempSetNetworkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempSetNetworkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root. When attachToParent is
    // true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_temp_set_network_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempSetNetworkSuccessBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its field name.
    String missingId;
    // missingId is set before each lookup, so a break names the failing view. If next_bt is
    // absent, two lookups pass and the message ends in "nextBt".
    missingId: {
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

      missingId = "nextBt";
      Button nextBt = rootView.findViewById(R.id.next_bt);
      if (nextBt == null) {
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

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded. A root of any type other than LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityTempSetNetworkSuccessBinding((LinearLayout) rootView, goback, imageView52,
          nextBt, settingIv, textView100, textView98, textView99, title);
    }
    // Only a break leads here, and it reports only the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
