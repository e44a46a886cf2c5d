/*
 * Binds the R.layout.item_my_attention row to three child views: a follow text, an image and a
 * name. inflate builds the view and passes it to bind, which resolves each ID in order and throws
 * for the first one missing. Instances come only from bind, so all three fields are always
 * non-null.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

public final class ItemMyAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCircleFollowBtn;

  @NonNull
  public final ImageView itemCircleImg;

  @NonNull
  public final TextView itemCircleName;

  /**
   * Called only by bind after all three lookups succeed.
   */
  private ItemMyAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCircleFollowBtn, @NonNull ImageView itemCircleImg,
      @NonNull TextView itemCircleName) {
    this.rootView = rootView;
    this.itemCircleFollowBtn = itemCircleFollowBtn;
    this.itemCircleImg = itemCircleImg;
    this.itemCircleName = itemCircleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; any attaching is done below.
    View root = inflater.inflate(R.layout.item_my_attention, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAttentionBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    String missingId;
    // Each field name is recorded just before its lookup, so a break leaves the name of the view
    // that failed.
    missingId: {
      missingId = "itemCircleFollowBtn";
      // A view of another class under this ID throws ClassCastException on this assignment.
      TextView itemCircleFollowBtn = rootView.findViewById(R.id.item_circle_follow_btn);
      if (itemCircleFollowBtn == null) {
        break missingId;
      }

      missingId = "itemCircleImg";
      ImageView itemCircleImg = rootView.findViewById(R.id.item_circle_img);
      if (itemCircleImg == null) {
        break missingId;
      }

      missingId = "itemCircleName";
      TextView itemCircleName = rootView.findViewById(R.id.item_circle_name);
      if (itemCircleName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemMyAttentionBinding((LinearLayout) rootView, itemCircleFollowBtn, itemCircleImg,
          itemCircleName);
    }
    // For example, if item_circle_img is absent, the first lookup passes and the message ends in
    // "itemCircleImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
