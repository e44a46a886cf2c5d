/*
 * Gives typed access to the guide_pager2 layout, a RelativeLayout root holding a Button and a
 * TextView. The inflate overloads pass the inflated tree to bind, which resolves both children by
 * ID, enter first, and constructs the binding only when both exist.
 */
package com.tornedex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.health.R;

public final class GuidePager2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button enter;

  @NonNull
  public final TextView skip;

  private GuidePager2Binding(@NonNull RelativeLayout rootView, @NonNull Button enter,
      @NonNull TextView skip) {
    this.rootView = rootView;
    this.enter = enter;
    this.skip = skip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout's own root; parent, when given, only
    // supplies layout params, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.guide_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePager2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is named in the exception.
    String missingId;
    missingView: {
      missingId = "enter";
      Button enter = rootView.findViewById(R.id.enter);
      if (enter == null) {
        break missingView;
      }

      missingId = "skip";
      TextView skip = rootView.findViewById(R.id.skip);
      if (skip == null) {
        break missingView;
      }

      // The cast requires the root to be a RelativeLayout, unlike guide_pager1's LinearLayout
      // root; a mismatch throws ClassCastException.
      return new GuidePager2Binding((RelativeLayout) rootView, enter, skip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
