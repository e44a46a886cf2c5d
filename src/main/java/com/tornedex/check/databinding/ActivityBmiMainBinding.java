/*
 * Binds the activity_bmi_main layout to final fields covering its text views, three image views, a
 * button and a plain view. Callers use one of the inflate methods, or call bind on a view they
 * already hold. bind resolves each ID in order and constructs the binding only if all are present.
 * If one is missing, it throws a NullPointerException with that view's name. getRoot hands back
 * the LinearLayout root for use as the content view.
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

/**
 * Only bind can construct this class, so an instance always carries a non-null reference for every
 * field below.
 */
public final class ActivityBmiMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bmi;

  @NonNull
  public final TextView bmiResult;

  @NonNull
  public final ImageView data;

  @NonNull
  public final TextView evaluationReport;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final TextView ratioOfFat;

  @NonNull
  public final TextView ratioOfFatResult;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView testingTime;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view9;

  /**
   * Typed as Button, so the view under R.id.weighingButton must be a Button or a subclass of it.
   */
  @NonNull
  public final Button weighingButton;

  @NonNull
  public final TextView weight;

  /**
   * The argument order matches the field order and the call in bind; reordering parameters of the
   * same type, such as the many TextViews, would compile but swap views silently.
   */
  private ActivityBmiMainBinding(@NonNull LinearLayout rootView, @NonNull TextView bmi,
      @NonNull TextView bmiResult, @NonNull ImageView data, @NonNull TextView evaluationReport,
      @NonNull ImageView goback, @NonNull TextView ratioOfFat,
      @NonNull TextView ratioOfFatResult, @NonNull ImageView setting,
      @NonNull TextView testingTime, @NonNull TextView textView38, @NonNull TextView textView42,
      @NonNull TextView textView51, @NonNull TextView title, @NonNull View view9,
      @NonNull Button weighingButton, @NonNull TextView weight) {
    this.rootView = rootView;
    this.bmi = bmi;
    this.bmiResult = bmiResult;
    this.data = data;
    this.evaluationReport = evaluationReport;
    this.goback = goback;
    this.ratioOfFat = ratioOfFat;
    this.ratioOfFatResult = ratioOfFatResult;
    this.setting = setting;
    this.testingTime = testingTime;
    this.textView38 = textView38;
    this.textView42 = textView42;
    this.textView51 = textView51;
    this.title = title;
    this.view9 = view9;
    this.weighingButton = weighingButton;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBmiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): the root is neither attached nor given
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; attaching, if asked
    // for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_bmi_main, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even if the root was already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBmiMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // findViewById is generic, so each assignment casts to the declared type. A view with the
      // right ID but the wrong class throws ClassCastException here, not the NullPointerException
      // below.
      id = R.id.bmi;
      missingId = "bmi";
      TextView bmi = rootView.findViewById(id);
      if (bmi == null) {
        break missingId;
      }

      id = R.id.bmiResult;
      missingId = "bmiResult";
      TextView bmiResult = rootView.findViewById(id);
      if (bmiResult == null) {
        break missingId;
      }

      id = R.id.data;
      missingId = "data";
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = R.id.evaluationReport;
      missingId = "evaluationReport";
      TextView evaluationReport = rootView.findViewById(id);
      if (evaluationReport == null) {
        break missingId;
      }

      id = R.id.goback;
      missingId = "goback";
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.ratioOfFat;
      missingId = "ratioOfFat";
      TextView ratioOfFat = rootView.findViewById(id);
      if (ratioOfFat == null) {
        break missingId;
      }

      id = R.id.ratioOfFatResult;
      missingId = "ratioOfFatResult";
      TextView ratioOfFatResult = rootView.findViewById(id);
      if (ratioOfFatResult == null) {
        break missingId;
      }

      id = R.id.setting;
      missingId = "setting";
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.testingTime;
      missingId = "testingTime";
      TextView testingTime = rootView.findViewById(id);
      if (testingTime == null) {
        break missingId;
      }

      id = R.id.textView38;
      missingId = "textView38";
      TextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView42;
      missingId = "textView42";
      TextView textView42 = rootView.findViewById(id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView51;
      missingId = "textView51";
      TextView textView51 = rootView.findViewById(id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view9;
      missingId = "view9";
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.weighingButton;
      missingId = "weighingButton";
      Button weighingButton = rootView.findViewById(id);
      if (weighingButton == null) {
        break missingId;
      }

      id = R.id.weight;
      missingId = "weight";
      TextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ActivityBmiMainBinding((LinearLayout) rootView, bmi, bmiResult, data,
          evaluationReport, goback, ratioOfFat, ratioOfFatResult, setting, testingTime, textView38,
          textView42, textView51, title, view9, weighingButton, weight);
    }
    // Only a break reaches here. If both setting and weight are missing, the message names
    // setting, the first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
