/*
 * Binds the item_chart_post layout, whose root is itself an ImageView with no child views to find,
 * so the binding keeps only that root. inflate builds the view, adds it to parent only when asked,
 * and passes it to bind, which checks it for null and casts it.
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

public final class ItemChartPostBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemChartPostBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, parent has already received the view through addView, and parent
    // must not be null in that case.
    return bind(root);
  }

  @NonNull
  public static ItemChartPostBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of at the cast. A root that is
    // not an ImageView throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChartPostBinding((ImageView) rootView);
  }
}
