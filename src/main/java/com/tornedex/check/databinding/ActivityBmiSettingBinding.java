/*
 * Binds the activity_bmi_setting layout to final fields: two LinearLayout rows, image views and
 * many text views. inflate creates the tree and calls bind. bind checks each ID in a fixed order
 * and builds the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first missing view. Callers use getRoot as the view to display.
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

/**
 * The private constructor means every instance comes from bind with all views present.
 */
public final class ActivityBmiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout course;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView31;

  /**
   * targetWeight and targetWeightText are separate IDs with different types: a LinearLayout and a
   * TextView.
   */
  @NonNull
  public final LinearLayout targetWeight;

  @NonNull
  public final TextView targetWeightText;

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
  public final TextView textView48;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView title;

  /**
   * Fields are filled in parameter order. With this many TextView parameters, a mismatch between
   * this order and the call in bind would compile and bind the wrong views.
   */
  private ActivityBmiSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout course,
      @NonNull ImageView data, @NonNull ImageView goback, @NonNull ImageView imageView31,
      @NonNull LinearLayout targetWeight, @NonNull TextView targetWeightText,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView4, @NonNull TextView textView48, @NonNull TextView textView5,
      @NonNull TextView textView56, @NonNull TextView textView68, @NonNull TextView title) {
    this.rootView = rootView;
    this.course = course;
    this.data = data;
    this.goback = goback;
    this.imageView31 = imageView31;
    this.targetWeight = targetWeight;
    this.targetWeightText = targetWeightText;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView4 = textView4;
    this.textView48 = textView48;
    this.textView5 = textView5;
    this.textView56 = textView56;
    this.textView68 = textView68;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBmiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the view returned is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_bmi_setting, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing ID rather than collecting them all, so a layout with several
   * missing views needs one run per view to find them.
   */
  @NonNull
  public static ActivityBmiSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.course;
      missingId = "course";
      LinearLayout course = rootView.findViewById(id);
      if (course == null) {
        break missingId;
      }

      id = R.id.data;
      missingId = "data";
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = R.id.goback;
      missingId = "goback";
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.imageView31;
      missingId = "imageView31";
      ImageView imageView31 = rootView.findViewById(id);
      if (imageView31 == null) {
        break missingId;
      }

      id = R.id.targetWeight;
      missingId = "targetWeight";
      LinearLayout targetWeight = rootView.findViewById(id);
      if (targetWeight == null) {
        break missingId;
      }

      id = R.id.targetWeightText;
      missingId = "targetWeightText";
      TextView targetWeightText = rootView.findViewById(id);
      if (targetWeightText == null) {
        break missingId;
      }

      id = R.id.textView14;
      missingId = "textView14";
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      missingId = "textView15";
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView24;
      missingId = "textView24";
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      missingId = "textView25";
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView34;
      missingId = "textView34";
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      missingId = "textView35";
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      // Lookups follow string order of the names, not numeric order: textView34, textView35,
      // textView4, textView48, textView5, textView56. If textView5 and textView48 are both
      // missing, the error names textView48.
      id = R.id.textView4;
      missingId = "textView4";
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView48;
      missingId = "textView48";
      TextView textView48 = rootView.findViewById(id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView5;
      missingId = "textView5";
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView56;
      missingId = "textView56";
      TextView textView56 = rootView.findViewById(id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView68;
      missingId = "textView68";
      TextView textView68 = rootView.findViewById(id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root needs the layout's top view to be a LinearLayout; otherwise a
      // ClassCastException is thrown after all lookups pass.
      return new ActivityBmiSettingBinding((LinearLayout) rootView, course, data, goback,
          imageView31, targetWeight, targetWeightText, textView14, textView15, textView24,
          textView25, textView34, textView35, textView4, textView48, textView5, textView56,
          textView68, title);
    }
    // missingId holds the name from the last assignment before the break, which is the view whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
