/*
 * Binds the curve details layout's twelve views, including a charting library LineChart, to final
 * fields under a LinearLayout root. The inflate methods produce the layout root and pass it to
 * bind. bind looks up each view once and throws on the first absence. Otherwise it builds a fixed
 * set of references that getRoot and the public fields expose.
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

import com.github.mikephil.charting.charts.LineChart;
import com.tornedex.check.R;

public final class ActivityTempCurveDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final LinearLayout handyRecordLl;

  @NonNull
  public final ImageView imageView53;

  /**
   * Typed as the imported LineChart, so the view at R.id.lineChartView must be that class or a
   * subclass. A different view there fails with ClassCastException in bind rather than with the
   * missing view message.
   */
  @NonNull
  public final LineChart lineChartView;

  @NonNull
  public final ImageView saveIv;

  /**
   * Numbered TextViews are bound in string order of names, so textView101 is looked up before
   * textView82 and textView96.
   */
  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueTv;

  /**
   * Held as plain View; bind checks only that R.id.view13 exists.
   */
  @NonNull
  public final View view13;

  /**
   * Argument order must match the call in bind; several are TextViews, so a swap compiles silently
   * but crosses fields.
   */
  private ActivityTempCurveDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView goback,
      @NonNull LinearLayout handyRecordLl, @NonNull ImageView imageView53,
      @NonNull LineChart lineChartView, @NonNull ImageView saveIv, @NonNull TextView textView101,
      @NonNull TextView textView82, @NonNull TextView textView96, @NonNull TextView tipsTv,
      @NonNull TextView title, @NonNull TextView valueTv, @NonNull View view13) {
    this.rootView = rootView;
    this.goback = goback;
    this.handyRecordLl = handyRecordLl;
    this.imageView53 = imageView53;
    this.lineChartView = lineChartView;
    this.saveIv = saveIv;
    this.textView101 = textView101;
    this.textView82 = textView82;
    this.textView96 = textView96;
    this.tipsTv = tipsTv;
    this.title = title;
    this.valueTv = valueTv;
    this.view13 = view13;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempCurveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's own layout attributes are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempCurveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only informs layout params here; the manual addView below keeps the
    // return value as the layout root.
    View root = inflater.inflate(R.layout.activity_temp_curve_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempCurveDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found ends binding; its field name goes into the exception.
    String missingId;
    // Reading order runs from goback first to view13 last; a layout missing both handy_record_ll
    // and value_tv reports only handyRecordLl.
    missingId: {
      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "handyRecordLl";
      LinearLayout handyRecordLl = rootView.findViewById(R.id.handy_record_ll);
      if (handyRecordLl == null) {
        break missingId;
      }

      missingId = "imageView53";
      ImageView imageView53 = rootView.findViewById(R.id.imageView53);
      if (imageView53 == null) {
        break missingId;
      }

      missingId = "lineChartView";
      LineChart lineChartView = rootView.findViewById(R.id.lineChartView);
      if (lineChartView == null) {
        break missingId;
      }

      missingId = "saveIv";
      ImageView saveIv = rootView.findViewById(R.id.save_iv);
      if (saveIv == null) {
        break missingId;
      }

      missingId = "textView101";
      TextView textView101 = rootView.findViewById(R.id.textView101);
      if (textView101 == null) {
        break missingId;
      }

      missingId = "textView82";
      TextView textView82 = rootView.findViewById(R.id.textView82);
      if (textView82 == null) {
        break missingId;
      }

      missingId = "textView96";
      TextView textView96 = rootView.findViewById(R.id.textView96);
      if (textView96 == null) {
        break missingId;
      }

      missingId = "tipsTv";
      TextView tipsTv = rootView.findViewById(R.id.tips_tv);
      if (tipsTv == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "valueTv";
      TextView valueTv = rootView.findViewById(R.id.value_tv);
      if (valueTv == null) {
        break missingId;
      }

      missingId = "view13";
      View view13 = rootView.findViewById(R.id.view13);
      if (view13 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityTempCurveDetailsBinding((LinearLayout) rootView, goback, handyRecordLl,
          imageView53, lineChartView, saveIv, textView101, textView82, textView96, tipsTv, title,
          valueTv, view13);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
