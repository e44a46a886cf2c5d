/*
 * Binds the R.layout.item_circle_comment row to five typed child views: four TextViews and one
 * ImageView. inflate builds the view tree and passes it to bind, which checks each child in field
 * order and fails on the first one that is absent. Instances exist only through bind, so holders
 * of this object can use every field without null checks.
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

public final class ItemCircleCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCircleIpAddress;

  @NonNull
  public final TextView itemCircleName;

  @NonNull
  public final TextView itemCircleTime;

  @NonNull
  public final ImageView itemCommentImg;

  @NonNull
  public final TextView itemCommentText;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private ItemCircleCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCircleIpAddress, @NonNull TextView itemCircleName,
      @NonNull TextView itemCircleTime, @NonNull ImageView itemCommentImg,
      @NonNull TextView itemCommentText) {
    this.rootView = rootView;
    this.itemCircleIpAddress = itemCircleIpAddress;
    this.itemCircleName = itemCircleName;
    this.itemCircleTime = itemCircleTime;
    this.itemCommentImg = itemCommentImg;
    this.itemCommentText = itemCommentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. That step is left to the explicit addView below
    // and happens only when asked.
    View root = inflater.inflate(R.layout.item_circle_comment, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleCommentBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    String missingId;
    // Each lookup writes its field name first, then breaks out on null. The throw after the block
    // therefore names exactly one view: the first one missing.
    missingId: {
      missingId = "itemCircleIpAddress";
      // findViewById searches the root and its descendants and assigns the result to the declared
      // type. A view of another type under this ID causes ClassCastException here rather than a
      // null.
      TextView itemCircleIpAddress = rootView.findViewById(R.id.item_circle_ip_address);
      if (itemCircleIpAddress == null) {
        break missingId;
      }

      missingId = "itemCircleName";
      TextView itemCircleName = rootView.findViewById(R.id.item_circle_name);
      if (itemCircleName == null) {
        break missingId;
      }

      missingId = "itemCircleTime";
      TextView itemCircleTime = rootView.findViewById(R.id.item_circle_time);
      if (itemCircleTime == null) {
        break missingId;
      }

      missingId = "itemCommentImg";
      ImageView itemCommentImg = rootView.findViewById(R.id.item_comment_img);
      if (itemCommentImg == null) {
        break missingId;
      }

      missingId = "itemCommentText";
      TextView itemCommentText = rootView.findViewById(R.id.item_comment_text);
      if (itemCommentText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ItemCircleCommentBinding((LinearLayout) rootView, itemCircleIpAddress,
          itemCircleName, itemCircleTime, itemCommentImg, itemCommentText);
    }
    // Reached only through a break. With itemCircleName absent, for example, the message ends in
    // "itemCircleName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
