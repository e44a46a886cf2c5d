/*
 * Wraps the glucose-management screen's view tree in one object with final, typed references to
 * its LinearLayout root, sixteen child views and a nested binding for an included title bar. The
 * child views include a CustomLineChart, several LinearLayout containers and a group of TextViews.
 * The inflate overloads build the tree from R.layout.activity_glu_manage and hand the root to
 * bind. bind looks up each child by ID in a fixed order. It wraps the title bar's root with
 * IncludeTitleBinding.bind partway through, then finishes the remaining lookups. If any required
 * view is absent, no instance is built and the first missing name is thrown.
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

public final class ActivityGluManageBinding implements ViewBinding {
  /**
   * Returned by getRoot so callers can show or attach the whole tree through the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView72;

  @NonNull
  public final ImageView imageView74;

  @NonNull
  public final ImageView imageView75;

  @NonNull
  public final LinearLayout input;

  /**
   * Typed as CustomLineChart, so callers can use that class's methods without casting; the view
   * under R.id.line_chart must be that class or a subclass.
   */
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
  public final TextView time;

  /**
   * A nested binding rather than a View; the included title layout's children are reached through
   * it.
   */
  @NonNull
  public final IncludeTitleBinding titlebar;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  /**
   * Private, so the only way to build an instance is bind, after every reference has been checked
   * for null.
   */
  private ActivityGluManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView72,
      @NonNull ImageView imageView74, @NonNull ImageView imageView75, @NonNull LinearLayout input,
      @NonNull CustomLineChart lineChart, @NonNull LinearLayout measure,
      @NonNull LinearLayout more, @NonNull TextView project, @NonNull TextView result,
      @NonNull TextView textView111, @NonNull TextView textView117, @NonNull TextView textView119,
      @NonNull TextView textView120, @NonNull TextView time, @NonNull IncludeTitleBinding titlebar,
      @NonNull TextView unit, @NonNull TextView value) {
    this.rootView = rootView;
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
    this.time = time;
    this.titlebar = titlebar;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGluManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGluManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the root, which is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_glu_manage, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGluManageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // Any null lookup breaks to the throw after this block, so the constructor call at its end
    // runs only when every required view was found.
    missingId: {
      missingId = "imageView72";
      ImageView imageView72 = rootView.findViewById(R.id.imageView72);
      if (imageView72 == null) {
        break missingId;
      }

      missingId = "imageView74";
      ImageView imageView74 = rootView.findViewById(R.id.imageView74);
      if (imageView74 == null) {
        break missingId;
      }

      missingId = "imageView75";
      ImageView imageView75 = rootView.findViewById(R.id.imageView75);
      if (imageView75 == null) {
        break missingId;
      }

      missingId = "input";
      LinearLayout input = rootView.findViewById(R.id.input);
      if (input == null) {
        break missingId;
      }

      missingId = "lineChart";
      // The reported name "lineChart" differs from the resource ID line_chart; messages always use
      // the camel-case field name.
      CustomLineChart lineChart = rootView.findViewById(R.id.line_chart);
      if (lineChart == null) {
        break missingId;
      }

      missingId = "measure";
      LinearLayout measure = rootView.findViewById(R.id.measure);
      if (measure == null) {
        break missingId;
      }

      missingId = "more";
      LinearLayout more = rootView.findViewById(R.id.more);
      if (more == null) {
        break missingId;
      }

      missingId = "project";
      TextView project = rootView.findViewById(R.id.project);
      if (project == null) {
        break missingId;
      }

      missingId = "result";
      TextView result = rootView.findViewById(R.id.result);
      if (result == null) {
        break missingId;
      }

      missingId = "textView111";
      TextView textView111 = rootView.findViewById(R.id.textView111);
      if (textView111 == null) {
        break missingId;
      }

      missingId = "textView117";
      TextView textView117 = rootView.findViewById(R.id.textView117);
      if (textView117 == null) {
        break missingId;
      }

      missingId = "textView119";
      TextView textView119 = rootView.findViewById(R.id.textView119);
      if (textView119 == null) {
        break missingId;
      }

      missingId = "textView120";
      TextView textView120 = rootView.findViewById(R.id.textView120);
      if (textView120 == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "titlebar";
      // Found as a plain View because it is the root of an included layout that has its own
      // binding.
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }
      // Runs after the null check and before unit and value are looked up, so anything thrown
      // while wrapping surfaces before those two views are checked.
      IncludeTitleBinding binding_titlebar = IncludeTitleBinding.bind(titlebar);

      // These lookups still run after the nested binding is made; if unit is absent, the title bar
      // binding just built is discarded along with the rest.
      missingId = "unit";
      TextView unit = rootView.findViewById(R.id.unit);
      if (unit == null) {
        break missingId;
      }

      missingId = "value";
      TextView value = rootView.findViewById(R.id.value);
      if (value == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityGluManageBinding((LinearLayout) rootView, imageView72, imageView74,
          imageView75, input, lineChart, measure, more, project, result, textView111, textView117,
          textView119, textView120, time, binding_titlebar, unit, value);
    }
    // missingId holds the name assigned before the failed lookup; if only value is absent, the
    // message reads "Missing required view with ID: value".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
