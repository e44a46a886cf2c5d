/*
 * Gives typed, final references to the views of the activity_bf_manage layout, so callers reach
 * them without repeated lookups. Both inflate methods build the view tree and pass it to bind.
 * bind finds each listed view under the root, wraps the included title bar in its own binding, and
 * only then calls the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that view, so an instance exists only when every view was found.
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
import com.tornedex.check.view.CustomLineChart;
import com.tornedex.common.databinding.IncludeTitleBinding;

/**
 * Instances come only from bind, because the constructor is private. Each public field is set once
 * there and is final, so it always points at the view found at bind time.
 */
public final class ActivityBfManageBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and getRoot returns it; every other
   * view field was found by findViewById under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bloodPressure;

  @NonNull
  public final ImageView imageView72;

  @NonNull
  public final ImageView imageView74;

  @NonNull
  public final ImageView imageView75;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final CustomLineChart lineChart;

  @NonNull
  public final LinearLayout measure;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView project;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView117;

  @NonNull
  public final TextView textView119;

  @NonNull
  public final TextView textView120;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView time;

  /**
   * Holds a nested binding rather than a raw view; bind builds it from whatever view carries
   * R.id.titlebar.
   */
  @NonNull
  public final IncludeTitleBinding titlebar;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  @NonNull
  public final View view16;

  @NonNull
  public final View view26;

  private ActivityBfManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bloodPressure, @NonNull ImageView imageView72,
      @NonNull ImageView imageView74, @NonNull ImageView imageView75, @NonNull LinearLayout input,
      @NonNull CustomLineChart lineChart, @NonNull LinearLayout measure, @NonNull LinearLayout more,
      @NonNull TextView project, @NonNull TextView result, @NonNull TextView textView111,
      @NonNull TextView textView117, @NonNull TextView textView119, @NonNull TextView textView120,
      @NonNull TextView textView39, @NonNull TextView textView49, @NonNull TextView time,
      @NonNull IncludeTitleBinding titlebar, @NonNull TextView unit, @NonNull TextView value,
      @NonNull View view16, @NonNull View view26) {
    this.rootView = rootView;
    this.bloodPressure = bloodPressure;
    this.imageView72 = imageView72;
    this.imageView74 = imageView74;
    this.imageView75 = imageView75;
    this.input = input;
    this.lineChart = lineChart;
    this.measure = measure;
    this.more = more;
    this.project = project;
    this.result = result;
    this.textView111 = textView111;
    this.textView117 = textView117;
    this.textView119 = textView119;
    this.textView120 = textView120;
    this.textView39 = textView39;
    this.textView49 = textView49;
    this.time = time;
    this.titlebar = titlebar;
    this.unit = unit;
    this.value = value;
    this.view16 = view16;
    this.view26 = view26;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout parameters from a parent and the
   * caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityBfManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBfManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so the root gets layout parameters from it, but never attaches
    // here. With attachToRoot true, LayoutInflater would return the parent rather than the layout
    // root, which bind needs.
    View root = inflater.inflate(R.layout.activity_bf_manage, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up one at a time against rootView and its descendants, in alphabetical order of
   * their field names. Any already inflated view with all these IDs and a LinearLayout root can be
   * bound.
   */
  @NonNull
  public static ActivityBfManageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.bloodPressure;
      missingId = "bloodPressure";
      LinearLayout bloodPressure = rootView.findViewById(id);
      if (bloodPressure == null) {
        break missingId;
      }

      id = R.id.imageView72;
      missingId = "imageView72";
      ImageView imageView72 = rootView.findViewById(id);
      if (imageView72 == null) {
        break missingId;
      }

      id = R.id.imageView74;
      missingId = "imageView74";
      ImageView imageView74 = rootView.findViewById(id);
      if (imageView74 == null) {
        break missingId;
      }

      id = R.id.imageView75;
      missingId = "imageView75";
      ImageView imageView75 = rootView.findViewById(id);
      if (imageView75 == null) {
        break missingId;
      }

      id = R.id.input;
      missingId = "input";
      LinearLayout input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      // The resource ID is line_chart, but the recorded name is lineChart, so a missing chart is
      // reported as "Missing required view with ID: lineChart".
      id = R.id.line_chart;
      missingId = "lineChart";
      CustomLineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.measure;
      missingId = "measure";
      LinearLayout measure = rootView.findViewById(id);
      if (measure == null) {
        break missingId;
      }

      id = R.id.more;
      missingId = "more";
      LinearLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.project;
      missingId = "project";
      TextView project = rootView.findViewById(id);
      if (project == null) {
        break missingId;
      }

      id = R.id.result;
      missingId = "result";
      TextView result = rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      id = R.id.textView111;
      missingId = "textView111";
      TextView textView111 = rootView.findViewById(id);
      if (textView111 == null) {
        break missingId;
      }

      id = R.id.textView117;
      missingId = "textView117";
      TextView textView117 = rootView.findViewById(id);
      if (textView117 == null) {
        break missingId;
      }

      id = R.id.textView119;
      missingId = "textView119";
      TextView textView119 = rootView.findViewById(id);
      if (textView119 == null) {
        break missingId;
      }

      id = R.id.textView120;
      missingId = "textView120";
      TextView textView120 = rootView.findViewById(id);
      if (textView120 == null) {
        break missingId;
      }

      id = R.id.textView39;
      missingId = "textView39";
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView49;
      missingId = "textView49";
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.time;
      missingId = "time";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titlebar;
      missingId = "titlebar";
      // Fetched as a plain View because it is only handed to IncludeTitleBinding.bind, which
      // builds the nested binding before the next lookup runs.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      IncludeTitleBinding binding_titlebar = IncludeTitleBinding.bind(titlebar);

      id = R.id.unit;
      missingId = "unit";
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      missingId = "value";
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = R.id.view16;
      missingId = "view16";
      View view16 = rootView.findViewById(id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view26;
      missingId = "view26";
      View view26 = rootView.findViewById(id);
      if (view26 == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type passes every lookup,
      // then fails here with a ClassCastException instead of the NullPointerException below.
      return new ActivityBfManageBinding((LinearLayout) rootView, bloodPressure, imageView72,
          imageView74, imageView75, input, lineChart, measure, more, project, result, textView111,
          textView117, textView119, textView120, textView39, textView49, time, binding_titlebar,
          unit, value, view16, view26);
    }
    // Reached only through a break, so missingId names the first failed lookup. If both measure
    // and time are missing, the message names measure, and time shows up only once measure is
    // restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
