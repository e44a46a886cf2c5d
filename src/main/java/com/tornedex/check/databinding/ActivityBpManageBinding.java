/*
 * Binds the view tree of R.layout.activity_bp_manage into one object with a public final field for
 * each of its twenty-two required children. Inflation goes through inflate to bind. bind finds
 * each child by id in declaration order, throws a NullPointerException naming the first one
 * absent, and only then constructs the instance. The included title bar is not stored as a View:
 * it is passed to IncludeTitleBinding.bind, and the titlebar field holds that nested binding
 * object.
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

public final class ActivityBpManageBinding implements ViewBinding {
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
   * Holds the IncludeTitleBinding made from the view with id titlebar, not that view itself.
   */
  @NonNull
  public final IncludeTitleBinding titlebar;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  /**
   * Declared only as View, so a widget of any type with this id passes the lookup; no narrower
   * cast is applied.
   */
  @NonNull
  public final View view16;

  @NonNull
  public final View view26;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null,
   * including the nested titlebar binding.
   */
  private ActivityBpManageBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityBpManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment. The caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root that bind expects.
    // The parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_bp_manage, parent, false);
    // Needs a non-null parent in this case, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a view tree inflated elsewhere. Every lookup goes through rootView.findViewById,
   * which searches the root and all its descendants.
   */
  @NonNull
  public static ActivityBpManageBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // In this labeled block, any failed lookup sets missingId and breaks out. That skips both the
    // nested bind and the constructor and goes straight to the throw at the end.
    missingId: {
      id = R.id.bloodPressure;
      LinearLayout bloodPressure = rootView.findViewById(id);
      if (bloodPressure == null) {
        missingId = "bloodPressure";
        break missingId;
      }

      id = R.id.imageView72;
      ImageView imageView72 = rootView.findViewById(id);
      if (imageView72 == null) {
        missingId = "imageView72";
        break missingId;
      }

      id = R.id.imageView74;
      ImageView imageView74 = rootView.findViewById(id);
      if (imageView74 == null) {
        missingId = "imageView74";
        break missingId;
      }

      id = R.id.imageView75;
      ImageView imageView75 = rootView.findViewById(id);
      if (imageView75 == null) {
        missingId = "imageView75";
        break missingId;
      }

      id = R.id.input;
      LinearLayout input = rootView.findViewById(id);
      if (input == null) {
        missingId = "input";
        break missingId;
      }

      // The resource id is line_chart, but the name reported on failure is the field name
      // lineChart. The message therefore differs from the id as written in the layout.
      id = R.id.line_chart;
      CustomLineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        missingId = "lineChart";
        break missingId;
      }

      id = R.id.measure;
      LinearLayout measure = rootView.findViewById(id);
      if (measure == null) {
        missingId = "measure";
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = rootView.findViewById(id);
      if (more == null) {
        missingId = "more";
        break missingId;
      }

      id = R.id.project;
      TextView project = rootView.findViewById(id);
      if (project == null) {
        missingId = "project";
        break missingId;
      }

      id = R.id.result;
      TextView result = rootView.findViewById(id);
      if (result == null) {
        missingId = "result";
        break missingId;
      }

      id = R.id.textView111;
      TextView textView111 = rootView.findViewById(id);
      if (textView111 == null) {
        missingId = "textView111";
        break missingId;
      }

      id = R.id.textView117;
      TextView textView117 = rootView.findViewById(id);
      if (textView117 == null) {
        missingId = "textView117";
        break missingId;
      }

      id = R.id.textView119;
      TextView textView119 = rootView.findViewById(id);
      if (textView119 == null) {
        missingId = "textView119";
        break missingId;
      }

      id = R.id.textView120;
      TextView textView120 = rootView.findViewById(id);
      if (textView120 == null) {
        missingId = "textView120";
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        missingId = "textView39";
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        missingId = "textView49";
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        missingId = "time";
        break missingId;
      }

      // Looked up as a plain View first, so absence is reported as "titlebar" here before the
      // nested bind runs.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        missingId = "titlebar";
        break missingId;
      }
      // Runs only once the titlebar view is known to exist, and before the remaining lookups. A
      // problem raised here comes before unit, value, view16 or view26 are checked.
      IncludeTitleBinding binding_titlebar = IncludeTitleBinding.bind(titlebar);

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        missingId = "unit";
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        missingId = "value";
        break missingId;
      }

      id = R.id.view16;
      View view16 = rootView.findViewById(id);
      if (view16 == null) {
        missingId = "view16";
        break missingId;
      }

      id = R.id.view26;
      View view26 = rootView.findViewById(id);
      if (view26 == null) {
        missingId = "view26";
        break missingId;
      }

      // Passes binding_titlebar rather than the titlebar View, to match the field's
      // IncludeTitleBinding type. The cast requires the root to be a LinearLayout.
      return new ActivityBpManageBinding((LinearLayout) rootView, bloodPressure, imageView72,
          imageView74, imageView75, input, lineChart, measure, more, project, result, textView111,
          textView117, textView119, textView120, textView39, textView49, time, binding_titlebar,
          unit, value, view16, view26);
    }
    // Example: if only view26 is absent, all earlier lookups and the nested bind have already run,
    // and the message ends with "view26".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
