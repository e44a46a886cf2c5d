/*
 * Wraps the fragment_instrument_table layout, whose root is a LinearLayout, and exposes no child
 * views, only the root. inflate loads the layout, adds it to a parent on request, and passes it to
 * bind, which rejects null and casts the root.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class FragmentInstrumentTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentInstrumentTableBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instrument_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentTableBinding bind(@NonNull View rootView) {
    // With no children to look up, null is the only case rejected by name. Any non-null
    // LinearLayout is accepted, and a view of another class fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentInstrumentTableBinding((LinearLayout) rootView);
  }
}
