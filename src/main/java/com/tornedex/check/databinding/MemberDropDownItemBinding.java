/*
 * Wraps the member_drop_down_item layout, giving callers its image view and text view under a
 * LinearLayout root. The inflate overloads build the view tree and hand it to bind, which looks
 * each view up by ID and throws when one is absent, so every constructed binding holds non-null
 * references.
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

public final class MemberDropDownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView memberHead;

  @NonNull
  public final TextView memberName;

  private MemberDropDownItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView memberHead,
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
  public static MemberDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no LayoutParams until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDropDownItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order and stop at the first miss: with both views absent, the message
    // names "memberHead", not "memberName".
    missingId: {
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

      // The layout root must be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new MemberDropDownItemBinding((LinearLayout) rootView, memberHead, memberName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
