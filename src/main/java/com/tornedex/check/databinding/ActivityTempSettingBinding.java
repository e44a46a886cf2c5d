/*
 * Binds the activity_temp_setting layout, a LinearLayout root, to public final fields: two
 * RadioButtons, a RadioGroup, three LinearLayouts, five ImageViews and nine TextViews. Both
 * inflate overloads inflate the layout and hand the root to bind, and bind also accepts a view
 * tree inflated elsewhere. bind checks all twenty children in a fixed order and stops at the first
 * missing one, so an instance exists only when every field is non-null. Each field is final and is
 * set once by the constructor, so the references never change after bind returns.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityTempSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton centigradeRb;

  @NonNull
  public final LinearLayout courseLl;

  @NonNull
  public final ImageView data;

  @NonNull
  public final LinearLayout deviceLl;

  @NonNull
  public final RadioButton fahrenheitRb;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final ImageView imageView64;

  @NonNull
  public final LinearLayout remindLl;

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
  public final RadioGroup unitRg;

  /**
   * Takes the root plus twenty children in alphabetical order of field name, the same order bind
   * looks them up. Many parameters share a type, so swapping two TextView or ImageView arguments
   * would still compile and would silently cross the fields; keep this list, the assignments and
   * the call in bind in step when a view is added or removed.
   */
  private ActivityTempSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton centigradeRb, @NonNull LinearLayout courseLl, @NonNull ImageView data,
      @NonNull LinearLayout deviceLl, @NonNull RadioButton fahrenheitRb, @NonNull ImageView goback,
      @NonNull ImageView imageView31, @NonNull ImageView imageView61,
      @NonNull ImageView imageView64, @NonNull LinearLayout remindLl, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull TextView textView34, @NonNull TextView textView35, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView title, @NonNull RadioGroup unitRg) {
    this.rootView = rootView;
    this.centigradeRb = centigradeRb;
    this.courseLl = courseLl;
    this.data = data;
    this.deviceLl = deviceLl;
    this.fahrenheitRb = fahrenheitRb;
    this.goback = goback;
    this.imageView31 = imageView31;
    this.imageView61 = imageView61;
    this.imageView64 = imageView64;
    this.remindLl = remindLl;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.title = title;
    this.unitRg = unitRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own here. The parent, if given, only supplies layout
    // parameters, and the root is added to it below only when asked.
    View root = inflater.inflate(R.layout.activity_temp_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempSettingBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw after it with missingId
    // already set. Control leaves the block normally only through the return at its end, so the
    // throw runs only after a break.
    missingId: {
      missingId = "centigradeRb";
      // findViewById searches rootView and all of its descendants, so each of these views may sit
      // at any depth under the root.
      RadioButton centigradeRb = rootView.findViewById(R.id.centigrade_rb);
      if (centigradeRb == null) {
        break missingId;
      }

      missingId = "courseLl";
      LinearLayout courseLl = rootView.findViewById(R.id.course_ll);
      if (courseLl == null) {
        break missingId;
      }

      missingId = "data";
      ImageView data = rootView.findViewById(R.id.data);
      if (data == null) {
        break missingId;
      }

      missingId = "deviceLl";
      LinearLayout deviceLl = rootView.findViewById(R.id.device_ll);
      if (deviceLl == null) {
        break missingId;
      }

      missingId = "fahrenheitRb";
      RadioButton fahrenheitRb = rootView.findViewById(R.id.fahrenheit_rb);
      if (fahrenheitRb == null) {
        break missingId;
      }

      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "imageView31";
      ImageView imageView31 = rootView.findViewById(R.id.imageView31);
      if (imageView31 == null) {
        break missingId;
      }

      missingId = "imageView61";
      ImageView imageView61 = rootView.findViewById(R.id.imageView61);
      if (imageView61 == null) {
        break missingId;
      }

      missingId = "imageView64";
      ImageView imageView64 = rootView.findViewById(R.id.imageView64);
      if (imageView64 == null) {
        break missingId;
      }

      missingId = "remindLl";
      LinearLayout remindLl = rootView.findViewById(R.id.remind_ll);
      if (remindLl == null) {
        break missingId;
      }

      missingId = "textView14";
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      missingId = "textView15";
      TextView textView15 = rootView.findViewById(R.id.textView15);
      if (textView15 == null) {
        break missingId;
      }

      missingId = "textView24";
      TextView textView24 = rootView.findViewById(R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      missingId = "textView25";
      TextView textView25 = rootView.findViewById(R.id.textView25);
      if (textView25 == null) {
        break missingId;
      }

      missingId = "textView34";
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      missingId = "textView35";
      TextView textView35 = rootView.findViewById(R.id.textView35);
      if (textView35 == null) {
        break missingId;
      }

      missingId = "textView4";
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "unitRg";
      RadioGroup unitRg = rootView.findViewById(R.id.unit_rg);
      if (unitRg == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout.
      return new ActivityTempSettingBinding((LinearLayout) rootView, centigradeRb, courseLl, data,
          deviceLl, fahrenheitRb, goback, imageView31, imageView61, imageView64, remindLl,
          textView14, textView15, textView24, textView25, textView34, textView35, textView4,
          textView5, title, unitRg);
    }
    // Only the first missing view is named. If both centigradeRb and unitRg were absent, the
    // message would end in "centigradeRb", because that lookup comes first. Names are field-style,
    // so a missing R.id.unit_rg is reported as unitRg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
