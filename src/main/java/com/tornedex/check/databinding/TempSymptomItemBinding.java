/*
 * Wraps an inflated temp_symptom_item layout, a LinearLayout root holding two TextViews, and gives
 * callers typed references to them. Both inflate overloads inflate the layout and pass it to bind.
 * bind looks the children up by ID and either builds the holder or throws, naming the first view
 * it could not find.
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

public final class TempSymptomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView symptomDesTv;

  @NonNull
  public final TextView symptomTv;

  private TempSymptomItemBinding(@NonNull LinearLayout rootView, @NonNull TextView symptomDesTv,
      @NonNull TextView symptomTv) {
    this.rootView = rootView;
    this.symptomDesTv = symptomDesTv;
    this.symptomTv = symptomTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempSymptomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater take layout parameters from it, but the inflater is never
   * told to attach. Attaching is done separately below, so a true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static TempSymptomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temp_symptom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempSymptomItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step sets missingId before its search, so breaking out reports the first view not
    // found. For example, if only symptomDesTv exists, the message names symptomTv.
    missingId: {
      missingId = "symptomDesTv";
      TextView symptomDesTv = rootView.findViewById(R.id.symptom_des_tv);
      if (symptomDesTv == null) {
        break missingId;
      }

      missingId = "symptomTv";
      TextView symptomTv = rootView.findViewById(R.id.symptom_tv);
      if (symptomTv == null) {
        break missingId;
      }

      return new TempSymptomItemBinding((LinearLayout) rootView, symptomDesTv, symptomTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
