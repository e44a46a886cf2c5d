/*
 * Holds typed references to the three TextViews inside an inflated uc_result_item layout, whose
 * root must be a LinearLayout. Both inflate paths go through bind, which throws rather than
 * returning a holder with any view missing.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class UcResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView value;

  private UcResultItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView textView17, @NonNull TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.textView17 = textView17;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a parent, because parent is used directly in
   * addView.
   */
  @NonNull
  public static UcResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcResultItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is reassigned before each findViewById, so a break from any of the three checks
    // reports that view. If only name and textView17 exist, the message ends in value.
    missingId: {
      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "textView17";
      TextView textView17 = rootView.findViewById(R.id.textView17);
      if (textView17 == null) {
        break missingId;
      }

      missingId = "value";
      TextView value = rootView.findViewById(R.id.value);
      if (value == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root; a root of any other type throws
      // ClassCastException here.
      return new UcResultItemBinding((LinearLayout) rootView, name, textView17, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
