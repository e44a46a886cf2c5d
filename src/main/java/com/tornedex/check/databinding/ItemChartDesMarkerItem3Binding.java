/*
 * Wraps the item_chart_des_marker_item_3 layout, whose root is a RelativeLayout. It finds an inner
 * RelativeLayout and two text views by id. inflate builds the view tree, optionally adds it to a
 * parent, and hands it to bind. bind resolves all three children before the private constructor
 * runs, so the public fields are always set together and never null.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ItemChartDesMarkerItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlChartLayout;

  @NonNull
  public final TextView tvChart1;

  @NonNull
  public final TextView tvChartMonth;

  private ItemChartDesMarkerItem3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlChartLayout, @NonNull TextView tvChart1,
      @NonNull TextView tvChartMonth) {
    this.rootView = rootView;
    this.rlChartLayout = rlChartLayout;
    this.tvChart1 = tvChart1;
    this.tvChartMonth = tvChartMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDesMarkerItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the inflated root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDesMarkerItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so the inflater gets false while still using
    // parent for layout params. With attachToParent true and a null parent, the addView call
    // throws.
    View root = inflater.inflate(R.layout.item_chart_des_marker_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDesMarkerItem3Binding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    // The labelled block lets any failed lookup jump past the constructor straight to the throw.
    // The name assigned just before that lookup becomes part of the message. For example, a layout
    // lacking only tv_chart_month yields "Missing required view with ID: tvChartMonth", after both
    // earlier lookups succeeded.
    missingId: {
      missingId = "rlChartLayout";
      RelativeLayout rlChartLayout = rootView.findViewById(R.id.rl_chart_layout);
      if (rlChartLayout == null) {
        break missingId;
      }

      missingId = "tvChart1";
      TextView tvChart1 = rootView.findViewById(R.id.tv_chart_1);
      if (tvChart1 == null) {
        break missingId;
      }

      missingId = "tvChartMonth";
      TextView tvChartMonth = rootView.findViewById(R.id.tv_chart_month);
      if (tvChartMonth == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException here.
      return new ItemChartDesMarkerItem3Binding((RelativeLayout) rootView, rlChartLayout, tvChart1,
          tvChartMonth);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
