/*
 * Binds the views of the activity_temp_device_details layout to typed fields, so callers can reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up all 22 required views by id and only then creates the
 * binding through the private constructor. A caller that already has an inflated tree can call
 * bind directly. If any view is absent, bind throws rather than returning a partly filled binding,
 * so every field of a returned instance is non-null.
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

public final class ActivityTempDeviceDetailsBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed through getRoot. bind casts whatever root it is
   * given to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final LinearLayout deviceLl;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final TextView macTv;

  @NonNull
  public final LinearLayout modelLl;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final LinearLayout remindLl;

  /**
   * The eleven textView fields match ids of the same names. bind checks them in string order of
   * the field names, so textView110, textView114 and textView115 come before textView14.
   */
  @NonNull
  public final TextView textView110;

  @NonNull
  public final TextView textView114;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout upgradeLl;

  @NonNull
  public final TextView versionTv;

  /**
   * The constructor is private, so bind is the only way to build an instance. It stores each
   * reference as given and relies on bind having already rejected nulls.
   */
  private ActivityTempDeviceDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull LinearLayout deviceLl, @NonNull ImageView goback, @NonNull ImageView imageView31,
      @NonNull TextView macTv, @NonNull LinearLayout modelLl, @NonNull TextView modelTv,
      @NonNull LinearLayout remindLl, @NonNull TextView textView110, @NonNull TextView textView114,
      @NonNull TextView textView115, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView34,
      @NonNull TextView textView35, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView title, @NonNull LinearLayout upgradeLl, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.data = data;
    this.deviceLl = deviceLl;
    this.goback = goback;
    this.imageView31 = imageView31;
    this.macTv = macTv;
    this.modelLl = modelLl;
    this.modelTv = modelTv;
    this.remindLl = remindLl;
    this.textView110 = textView110;
    this.textView114 = textView114;
    this.textView115 = textView115;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.title = title;
    this.upgradeLl = upgradeLl;
    this.versionTv = versionTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static ActivityTempDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. That way inflate returns the layout's
    // own root rather than the parent, which is the view bind needs; the addView below then does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_temp_device_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. Each local's declared type is the type the
   * found view is cast to, so a view of another class under the same id fails with
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static ActivityTempDeviceDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // The labeled block lets each failed lookup break straight to the throw below. Reaching the
    // return means all 22 views were found.
    missingId: {
      id = R.id.data;
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        missingId = "data";
        break missingId;
      }

      // Reported names are field names, not resource names: with device_ll absent, the message
      // ends in deviceLl.
      id = R.id.device_ll;
      LinearLayout deviceLl = rootView.findViewById(id);
      if (deviceLl == null) {
        missingId = "deviceLl";
        break missingId;
      }

      id = R.id.goback;
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        missingId = "goback";
        break missingId;
      }

      id = R.id.imageView31;
      ImageView imageView31 = rootView.findViewById(id);
      if (imageView31 == null) {
        missingId = "imageView31";
        break missingId;
      }

      id = R.id.mac_tv;
      TextView macTv = rootView.findViewById(id);
      if (macTv == null) {
        missingId = "macTv";
        break missingId;
      }

      id = R.id.model_ll;
      LinearLayout modelLl = rootView.findViewById(id);
      if (modelLl == null) {
        missingId = "modelLl";
        break missingId;
      }

      id = R.id.model_tv;
      TextView modelTv = rootView.findViewById(id);
      if (modelTv == null) {
        missingId = "modelTv";
        break missingId;
      }

      id = R.id.remind_ll;
      LinearLayout remindLl = rootView.findViewById(id);
      if (remindLl == null) {
        missingId = "remindLl";
        break missingId;
      }

      id = R.id.textView110;
      TextView textView110 = rootView.findViewById(id);
      if (textView110 == null) {
        missingId = "textView110";
        break missingId;
      }

      id = R.id.textView114;
      TextView textView114 = rootView.findViewById(id);
      if (textView114 == null) {
        missingId = "textView114";
        break missingId;
      }

      id = R.id.textView115;
      TextView textView115 = rootView.findViewById(id);
      if (textView115 == null) {
        missingId = "textView115";
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        missingId = "textView14";
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        missingId = "textView15";
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        missingId = "textView24";
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        missingId = "textView25";
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        missingId = "textView34";
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        missingId = "textView35";
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        missingId = "textView4";
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        missingId = "textView5";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.upgrade_ll;
      LinearLayout upgradeLl = rootView.findViewById(id);
      if (upgradeLl == null) {
        missingId = "upgradeLl";
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        missingId = "versionTv";
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new ActivityTempDeviceDetailsBinding((LinearLayout) rootView, data, deviceLl, goback,
          imageView31, macTv, modelLl, modelTv, remindLl, textView110, textView114, textView115,
          textView14, textView15, textView24, textView25, textView34, textView35, textView4,
          textView5, title, upgradeLl, versionTv);
    }
    // Example: a layout lacking both R.id.goback and R.id.title yields "Missing required view with
    // ID: goback", because goback is checked first and the break skips the rest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
