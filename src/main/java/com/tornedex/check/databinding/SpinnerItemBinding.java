/*
 * Binds the spinner_item layout: the inflate overloads create the tree and bind resolves its image
 * and text views by ID, keeping them with the LinearLayout root in final fields and throwing
 * NullPointerException if either is absent.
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

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView memberHead;

  @NonNull
  public final TextView memberName;

  private SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView memberHead,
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
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until a container adds
    // the view and assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Checked first, so when both views are absent the message names "memberHead".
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

      // Only a LinearLayout root passes this cast; other root types throw ClassCastException.
      return new SpinnerItemBinding((LinearLayout) rootView, memberHead, memberName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
