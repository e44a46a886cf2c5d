/*
 * Wraps the ds-setting screen's root view, a ConstraintLayout, in a binding with no child
 * references. inflate builds the tree from R.layout.activity_ds_setting_acitity, optionally
 * attaches it, and calls bind.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityDsSettingAcitityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDsSettingAcitityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsSettingAcitityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsSettingAcitityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes the addView below throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_ds_setting_acitity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsSettingAcitityBinding bind(@NonNull View rootView) {
    // No child lookup runs here to dereference rootView, so this explicit check is what stops a
    // null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ActivityDsSettingAcitityBinding((ConstraintLayout) rootView);
  }
}
