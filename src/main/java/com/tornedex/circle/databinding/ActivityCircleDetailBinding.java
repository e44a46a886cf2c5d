/*
 * Holds the root LinearLayout of the activity_circle_detail layout and binds no child views. An
 * instance comes from either inflate overload, which inflates the layout first, or from bind on a
 * root that is already inflated. getRoot hands back that same view.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ActivityCircleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCircleDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching to the parent
    // happens afterwards.
    View root = inflater.inflate(R.layout.activity_circle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityCircleDetailBinding((LinearLayout) rootView);
  }
}
