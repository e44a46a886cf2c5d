/*
 * Binds the spinner_dropdown_item layout's image and text views under a LinearLayout root. inflate
 * builds the tree and bind looks both up by ID, throwing on the first absent one, so the binding
 * never holds null views.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView memberHead;

  @NonNull
  public final TextView memberName;

  private SpinnerDropdownItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView memberHead,
      @NonNull TextView memberName) {
    this.rootView = rootView;
    this.memberHead = memberHead;
    this.memberName = memberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root by hand keeps the inflater returning
    // the row root, which bind casts.
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The member_head and member_name IDs are the same ones the other dropdown and spinner
      // bindings use, so bind accepts any LinearLayout root containing them, whatever layout it
      // came from.
      id = R.id.member_head;
      ImageView memberHead = rootView.findViewById(id);
      if (memberHead == null) {
        missingId = "memberHead";
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = rootView.findViewById(id);
      if (memberName == null) {
        missingId = "memberName";
        break missingId;
      }

      return new SpinnerDropdownItemBinding((LinearLayout) rootView, memberHead, memberName);
    }
    // Reached only through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
