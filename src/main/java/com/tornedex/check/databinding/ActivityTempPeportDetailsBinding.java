/*
 * Binds the activity_temp_peport_details layout, including an MPAndroidChart LineChart, to typed
 * non-null fields on one object. Callers get an instance either from an inflate overload, which
 * inflates the layout and forwards its root, or by calling bind directly on an existing view. bind
 * resolves twenty-eight child ids one by one in field order and stops at the first that is
 * missing, throwing a NullPointerException that names it. As a result, a partly filled binding
 * never exists.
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

public final class ActivityTempPeportDetailsBinding implements ViewBinding {
  /**
   * The same object bind received and cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row (cooling, medication, remarks, state) is bound twice: as a LinearLayout container and
   * as a separate TextView. A caller can therefore change the container's visibility independently
   * of the text.
   */
  @NonNull
  public final LinearLayout coolingLl;

  @NonNull
  public final TextView coolingTv;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final LinearLayout handyRecordLl;

  @NonNull
  public final ImageView imageView53;

  @NonNull
  public final ImageView imageView55;

  @NonNull
  public final ImageView imageView57;

  @NonNull
  public final ImageView imageView58;

  @NonNull
  public final ImageView imageView59;

  /**
   * From MPAndroidChart. The view under lineChartView must be a LineChart, otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LineChart lineChartView;

  @NonNull
  public final LinearLayout medicationLl;

  @NonNull
  public final TextView medicationTv;

  @NonNull
  public final LinearLayout remarksLl;

  @NonNull
  public final TextView remarksTv;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final LinearLayout stateLl;

  @NonNull
  public final TextView stateTv;

  /**
   * The textView fields are ordered as strings, so textView101 through textView112 come before
   * textView82 and textView96. The constructor and bind use the same order.
   */
  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView105;

  @NonNull
  public final TextView textView112;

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

  @NonNull
  public final View view13;

  @NonNull
  public final View view17;

  /**
   * Private and called once, from the end of bind. Arguments are positional and mostly share
   * types, so the call and this parameter list must stay in the same order.
   */
  private ActivityTempPeportDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coolingLl, @NonNull TextView coolingTv, @NonNull ImageView goback,
      @NonNull LinearLayout handyRecordLl, @NonNull ImageView imageView53,
      @NonNull ImageView imageView55, @NonNull ImageView imageView57, @NonNull ImageView imageView58,
      @NonNull ImageView imageView59, @NonNull LineChart lineChartView,
      @NonNull LinearLayout medicationLl, @NonNull TextView medicationTv,
      @NonNull LinearLayout remarksLl, @NonNull TextView remarksTv, @NonNull ImageView saveIv,
      @NonNull LinearLayout stateLl, @NonNull TextView stateTv, @NonNull TextView textView101,
      @NonNull TextView textView102, @NonNull TextView textView105, @NonNull TextView textView112,
      @NonNull TextView textView82, @NonNull TextView textView96, @NonNull TextView tipsTv,
      @NonNull TextView title, @NonNull TextView valueTv, @NonNull View view13,
      @NonNull View view17) {
    this.rootView = rootView;
    this.coolingLl = coolingLl;
    this.coolingTv = coolingTv;
    this.goback = goback;
    this.handyRecordLl = handyRecordLl;
    this.imageView53 = imageView53;
    this.imageView55 = imageView55;
    this.imageView57 = imageView57;
    this.imageView58 = imageView58;
    this.imageView59 = imageView59;
    this.lineChartView = lineChartView;
    this.medicationLl = medicationLl;
    this.medicationTv = medicationTv;
    this.remarksLl = remarksLl;
    this.remarksTv = remarksTv;
    this.saveIv = saveIv;
    this.stateLl = stateLl;
    this.stateTv = stateTv;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView105 = textView105;
    this.textView112 = textView112;
    this.textView82 = textView82;
    this.textView96 = textView96;
    this.tipsTv = tipsTv;
    this.title = title;
    this.valueTv = valueTv;
    this.view13 = view13;
    this.view17 = view17;
  }

  /**
   * Returns the root cast in bind, unchanged across calls.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static ActivityTempPeportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempPeportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the layout root. Attaching to parent happens only
    // if attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_temp_peport_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains these ids. A root that is not a LinearLayout fails at
   * the final cast with ClassCastException.
   */
  @NonNull
  public static ActivityTempPeportDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view being looked up, reported when it is missing
    String missingId;
    // Each lookup records its field name before searching. A null result breaks to the throw
    // below, so the message names the first missing view in this order.
    missingId: {
      id = R.id.cooling_ll;
      missingId = "coolingLl";
      LinearLayout coolingLl = rootView.findViewById(id);
      if (coolingLl == null) {
        break missingId;
      }

      id = R.id.cooling_tv;
      missingId = "coolingTv";
      TextView coolingTv = rootView.findViewById(id);
      if (coolingTv == null) {
        break missingId;
      }

      id = R.id.goback;
      missingId = "goback";
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.handy_record_ll;
      missingId = "handyRecordLl";
      LinearLayout handyRecordLl = rootView.findViewById(id);
      if (handyRecordLl == null) {
        break missingId;
      }

      id = R.id.imageView53;
      missingId = "imageView53";
      ImageView imageView53 = rootView.findViewById(id);
      if (imageView53 == null) {
        break missingId;
      }

      id = R.id.imageView55;
      missingId = "imageView55";
      ImageView imageView55 = rootView.findViewById(id);
      if (imageView55 == null) {
        break missingId;
      }

      id = R.id.imageView57;
      missingId = "imageView57";
      ImageView imageView57 = rootView.findViewById(id);
      if (imageView57 == null) {
        break missingId;
      }

      id = R.id.imageView58;
      missingId = "imageView58";
      ImageView imageView58 = rootView.findViewById(id);
      if (imageView58 == null) {
        break missingId;
      }

      id = R.id.imageView59;
      missingId = "imageView59";
      ImageView imageView59 = rootView.findViewById(id);
      if (imageView59 == null) {
        break missingId;
      }

      // Both the id constant and the field are named lineChartView, so here the reported name
      // matches the resource name exactly, unlike the snake_case ids.
      id = R.id.lineChartView;
      missingId = "lineChartView";
      LineChart lineChartView = rootView.findViewById(id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.medication_ll;
      missingId = "medicationLl";
      LinearLayout medicationLl = rootView.findViewById(id);
      if (medicationLl == null) {
        break missingId;
      }

      id = R.id.medication_tv;
      missingId = "medicationTv";
      TextView medicationTv = rootView.findViewById(id);
      if (medicationTv == null) {
        break missingId;
      }

      id = R.id.remarks_ll;
      missingId = "remarksLl";
      LinearLayout remarksLl = rootView.findViewById(id);
      if (remarksLl == null) {
        break missingId;
      }

      id = R.id.remarks_tv;
      missingId = "remarksTv";
      TextView remarksTv = rootView.findViewById(id);
      if (remarksTv == null) {
        break missingId;
      }

      id = R.id.save_iv;
      missingId = "saveIv";
      ImageView saveIv = rootView.findViewById(id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.state_ll;
      missingId = "stateLl";
      LinearLayout stateLl = rootView.findViewById(id);
      if (stateLl == null) {
        break missingId;
      }

      id = R.id.state_tv;
      missingId = "stateTv";
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.textView101;
      missingId = "textView101";
      TextView textView101 = rootView.findViewById(id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView102;
      missingId = "textView102";
      TextView textView102 = rootView.findViewById(id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView105;
      missingId = "textView105";
      TextView textView105 = rootView.findViewById(id);
      if (textView105 == null) {
        break missingId;
      }

      id = R.id.textView112;
      missingId = "textView112";
      TextView textView112 = rootView.findViewById(id);
      if (textView112 == null) {
        break missingId;
      }

      id = R.id.textView82;
      missingId = "textView82";
      TextView textView82 = rootView.findViewById(id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.textView96;
      missingId = "textView96";
      TextView textView96 = rootView.findViewById(id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      missingId = "tipsTv";
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value_tv;
      missingId = "valueTv";
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      // view13 and view17 accept any View type, so only absence, not type, can fail these two
      // lookups.
      id = R.id.view13;
      missingId = "view13";
      View view13 = rootView.findViewById(id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view17;
      missingId = "view17";
      View view17 = rootView.findViewById(id);
      if (view17 == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups return non-null views.
      return new ActivityTempPeportDetailsBinding((LinearLayout) rootView, coolingLl, coolingTv,
          goback, handyRecordLl, imageView53, imageView55, imageView57, imageView58, imageView59,
          lineChartView, medicationLl, medicationTv, remarksLl, remarksTv, saveIv, stateLl, stateTv,
          textView101, textView102, textView105, textView112, textView82, textView96, tipsTv, title,
          valueTv, view13, view17);
    }
    // Example: if save_iv is absent but every view before it is present, the message is "Missing
    // required view with ID: saveIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
