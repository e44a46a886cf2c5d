/*
 * Binds the fragment_bmi_curve layout to an object holding its root LinearLayout and twelve typed
 * children: three parallel groups named day, week and month, each a LinearLayout with a TextView
 * and an underline View, plus an ExpandLineChart, a RecyclerView and a tips TextView. inflate
 * creates the layout and passes its root to bind. bind looks up each child by ID in field order
 * and throws a NullPointerException naming the first missing one, so the returned instance holds
 * no nulls.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;
import com.tornedex.check.view.ExpandLineChart;

/**
 * Fields are final and set once in the private constructor, which only bind reaches.
 */
public final class FragmentBmiCurveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout day;

  @NonNull
  public final TextView dayText;

  /**
   * The three underline fields are plain Views, so their widgets may be of any view type.
   */
  @NonNull
  public final View dayUnderline;

  @NonNull
  public final ExpandLineChart lineChartView;

  @NonNull
  public final LinearLayout month;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final View monthUnderline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout week;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final View weekUnderline;

  private FragmentBmiCurveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout day,
      @NonNull TextView dayText, @NonNull View dayUnderline,
      @NonNull ExpandLineChart lineChartView, @NonNull LinearLayout month,
      @NonNull TextView monthText, @NonNull View monthUnderline,
      @NonNull RecyclerView recyclerView, @NonNull TextView tips, @NonNull LinearLayout week,
      @NonNull TextView weekText, @NonNull View weekUnderline) {
    this.rootView = rootView;
    this.day = day;
    this.dayText = dayText;
    this.dayUnderline = dayUnderline;
    this.lineChartView = lineChartView;
    this.month = month;
    this.monthText = monthText;
    this.monthUnderline = monthUnderline;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.week = week;
    this.weekText = weekText;
    this.weekUnderline = weekUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentBmiCurveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBmiCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the fragment layout's own root rather than
    // parent, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_bmi_curve, parent, false);
    // A null parent combined with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup covers rootView and everything below it; with several views absent, only the
   * earliest in field order appears in the message.
   */
  @NonNull
  public static FragmentBmiCurveBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Any break skips the return at the block's end and reaches the throw, with missingId still
    // naming the view that was not found.
    missingId: {
      missingId = "day";
      LinearLayout day = rootView.findViewById(R.id.day);
      if (day == null) {
        break missingId;
      }

      missingId = "dayText";
      TextView dayText = rootView.findViewById(R.id.dayText);
      if (dayText == null) {
        break missingId;
      }

      missingId = "dayUnderline";
      View dayUnderline = rootView.findViewById(R.id.dayUnderline);
      if (dayUnderline == null) {
        break missingId;
      }

      missingId = "lineChartView";
      ExpandLineChart lineChartView = rootView.findViewById(R.id.lineChartView);
      if (lineChartView == null) {
        break missingId;
      }

      missingId = "month";
      LinearLayout month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      missingId = "monthText";
      TextView monthText = rootView.findViewById(R.id.monthText);
      if (monthText == null) {
        break missingId;
      }

      missingId = "monthUnderline";
      View monthUnderline = rootView.findViewById(R.id.monthUnderline);
      if (monthUnderline == null) {
        break missingId;
      }

      // The reported name is the field name recyclerView, while the lookup uses the resource ID
      // recycler_view, so the message text does not match the layout ID.
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tips";
      TextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missingId;
      }

      missingId = "week";
      LinearLayout week = rootView.findViewById(R.id.week);
      if (week == null) {
        break missingId;
      }

      missingId = "weekText";
      TextView weekText = rootView.findViewById(R.id.weekText);
      if (weekText == null) {
        break missingId;
      }

      missingId = "weekUnderline";
      View weekUnderline = rootView.findViewById(R.id.weekUnderline);
      if (weekUnderline == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found views; the cast throws ClassCastException
      // unless the root is a LinearLayout.
      return new FragmentBmiCurveBinding((LinearLayout) rootView, day, dayText, dayUnderline,
          lineChartView, month, monthText, monthUnderline, recyclerView, tips, week, weekText,
          weekUnderline);
    }
    // Produces a message such as Missing required view with ID: weekUnderline when only the last
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
