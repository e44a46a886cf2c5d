/*
 * Binds a layout whose LinearLayout root holds one ListView, circleAllList, with no refresh
 * wrapper. inflate creates the tree and calls bind. bind resolves the list by id or throws a
 * NullPointerException naming it, then builds the binding.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

public final class FragmentHuatiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView circleAllList;

  private FragmentHuatiBinding(@NonNull LinearLayout rootView, @NonNull ListView circleAllList) {
    this.rootView = rootView;
    this.circleAllList = circleAllList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHuatiBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHuatiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_huati, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHuatiBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String name;
    // There is only one lookup, so on failure name is always "circleAllList".
    missingId: {
      id = R.id.circle_all_list;
      name = "circleAllList";
      ListView circleAllList = rootView.findViewById(id);
      if (circleAllList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentHuatiBinding((LinearLayout) rootView, circleAllList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
