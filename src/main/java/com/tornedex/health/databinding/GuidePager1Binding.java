/*
 * Gives typed access to the guide_pager1 layout, a LinearLayout root with one TextView. The
 * inflate overloads pass the inflated tree to bind, which resolves that TextView by ID and
 * constructs the binding, throwing if it is missing.
 */
package com.tornedex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.health.R;

public final class GuidePager1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView skip;

  private GuidePager1Binding(@NonNull LinearLayout rootView, @NonNull TextView skip) {
    this.rootView = rootView;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePager1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself is returned; attaching with a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_pager1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePager1Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is named in the exception.
    String missingId;
    missingView: {
      missingId = "skip";
      // The ID skip is also looked up for guide_pager2; findViewById searches only this root and
      // its descendants, so each page binds its own view.
      TextView skip = rootView.findViewById(R.id.skip);
      if (skip == null) {
        break missingView;
      }

      return new GuidePager1Binding((LinearLayout) rootView, skip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
