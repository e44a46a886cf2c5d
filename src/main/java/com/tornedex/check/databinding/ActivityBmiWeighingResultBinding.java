/*
 * Wraps the activity_bmi_weighing_result layout in one object whose public final fields hold its
 * sixteen required child views, so callers reach them without their own lookups. Either inflate
 * overload builds the tree and hands its root to bind. bind looks up every child by id, in the
 * order the fields are declared, and only then calls the private constructor. A missing child
 * aborts with a NullPointerException, so a returned instance never holds a null view.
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
import com.tornedex.check.view.ExpandListView;

public final class ActivityBmiWeighingResultBinding implements ViewBinding {
  /**
   * The layout's outermost view stays private and is reached through getRoot. getRoot returns it
   * as a LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final TextView fraction;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView127;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final LinearLayout kpiLinear;

  @NonNull
  public final TextView kpiValue;

  /**
   * Typed as ExpandListView, so the view with id listView must be that class or a subclass.
   * Otherwise the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandListView listView;

  @NonNull
  public final TextView testingTime;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalResult;

  @NonNull
  public final TextView value;

  /**
   * Private, so bind is the only way to build an instance. It stores the views exactly as passed
   * and checks nothing itself, because bind has already rejected every null.
   */
  private ActivityBmiWeighingResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull TextView fraction, @NonNull ImageView goback, @NonNull ImageView imageView127,
      @NonNull ImageView imageView27, @NonNull LinearLayout kpiLinear, @NonNull TextView kpiValue,
      @NonNull ExpandListView listView, @NonNull TextView testingTime, @NonNull TextView textView58,
      @NonNull TextView textView61, @NonNull TextView textView62, @NonNull TextView textView64,
      @NonNull TextView title, @NonNull TextView totalResult, @NonNull TextView value) {
    this.rootView = rootView;
    this.data = data;
    this.fraction = fraction;
    this.goback = goback;
    this.imageView127 = imageView127;
    this.imageView27 = imageView27;
    this.kpiLinear = kpiLinear;
    this.kpiValue = kpiValue;
    this.listView = listView;
    this.testingTime = testingTime;
    this.textView58 = textView58;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView64 = textView64;
    this.title = title;
    this.totalResult = totalResult;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root gets no layout parameters from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityBmiWeighingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be passed with attachToParent false, so the root's layout parameters suit that
   * parent without adding it. When attachToParent is true the parent must be non-null, since
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityBmiWeighingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root itself comes back rather than the parent,
    // and bind can search from it. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_bmi_weighing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBmiWeighingResultBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step stores the view in a local and breaks out of this labeled block on the first null
    // lookup, which skips the constructor call. When several views are absent, only the first in
    // this order is reported.
    missingId: {
      id = R.id.data;
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        missingId = "data";
        break missingId;
      }

      id = R.id.fraction;
      TextView fraction = rootView.findViewById(id);
      // For example, a layout that has data but lacks fraction stops here with missingId set to
      // "fraction". The exception then reads "Missing required view with ID: fraction".
      if (fraction == null) {
        missingId = "fraction";
        break missingId;
      }

      id = R.id.goback;
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        missingId = "goback";
        break missingId;
      }

      id = R.id.imageView127;
      ImageView imageView127 = rootView.findViewById(id);
      if (imageView127 == null) {
        missingId = "imageView127";
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = rootView.findViewById(id);
      if (imageView27 == null) {
        missingId = "imageView27";
        break missingId;
      }

      id = R.id.kpiLinear;
      LinearLayout kpiLinear = rootView.findViewById(id);
      if (kpiLinear == null) {
        missingId = "kpiLinear";
        break missingId;
      }

      id = R.id.kpiValue;
      TextView kpiValue = rootView.findViewById(id);
      if (kpiValue == null) {
        missingId = "kpiValue";
        break missingId;
      }

      id = R.id.listView;
      ExpandListView listView = rootView.findViewById(id);
      if (listView == null) {
        missingId = "listView";
        break missingId;
      }

      id = R.id.testingTime;
      TextView testingTime = rootView.findViewById(id);
      if (testingTime == null) {
        missingId = "testingTime";
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = rootView.findViewById(id);
      if (textView58 == null) {
        missingId = "textView58";
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = rootView.findViewById(id);
      if (textView61 == null) {
        missingId = "textView61";
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = rootView.findViewById(id);
      if (textView62 == null) {
        missingId = "textView62";
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = rootView.findViewById(id);
      if (textView64 == null) {
        missingId = "textView64";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.totalResult;
      TextView totalResult = rootView.findViewById(id);
      if (totalResult == null) {
        missingId = "totalResult";
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        missingId = "value";
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new ActivityBmiWeighingResultBinding((LinearLayout) rootView, data, fraction, goback,
          imageView127, imageView27, kpiLinear, kpiValue, listView, testingTime, textView58,
          textView61, textView62, textView64, title, totalResult, value);
    }
    // The message carries the field name, which for this layout equals each resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
