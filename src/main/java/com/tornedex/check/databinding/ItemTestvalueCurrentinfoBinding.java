/*
 * Wraps the item_testvalue_currentinfo layout: from a LinearLayout root it finds three text views
 * by id and keeps them as final fields. inflate inflates without attaching, adds the view to a
 * parent on request, and passes it to bind. bind resolves the ids in field order and fails on the
 * first one missing, so a returned binding always holds all three views.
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

public final class ItemTestvalueCurrentinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvValue;

  private ItemTestvalueCurrentinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvStandard, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvStandard = tvStandard;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestvalueCurrentinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestvalueCurrentinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call, while a non-null parent still sets
    // layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_testvalue_currentinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestvalueCurrentinfoBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    // The name set before each search is what the throw reports if that search fails. For example,
    // when tv_name and tv_standard resolve but tv_value does not, the message ends in "tvValue".
    missingId: {
      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvStandard";
      TextView tvStandard = rootView.findViewById(R.id.tv_standard);
      if (tvStandard == null) {
        break missingId;
      }

      missingId = "tvValue";
      TextView tvValue = rootView.findViewById(R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is some other view type.
      return new ItemTestvalueCurrentinfoBinding((LinearLayout) rootView, tvName, tvStandard,
          tvValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
