/*
 * Binds the item_chart_round layout, whose whole tree is a single ImageView root, so the only
 * field is that root. Both inflate overloads inflate without attaching, call addView when
 * requested, and return bind's result, which null-checks and casts the view.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ItemChartRoundBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemChartRoundBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attaching to the addView call below; a non-null parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.item_chart_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartRoundBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView". Any non-null view that is not an ImageView
    // fails the cast that follows with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChartRoundBinding((ImageView) rootView);
  }
}
