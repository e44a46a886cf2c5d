/*
 * Holds the R.layout.item_circle_daren row and typed references to seven of its views, including a
 * nested LinearLayout that groups two ImageViews. inflate creates the tree, optionally adds it to
 * a parent, and hands it to bind. bind looks up each child in turn and either returns a fully
 * populated binding or throws with the name of the first view it could not find.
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

public final class ItemCircleDarenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCircleDes;

  @NonNull
  public final TextView itemCircleFollowBtn;

  @NonNull
  public final ImageView itemCircleImg;

  @NonNull
  public final TextView itemCircleName;

  @NonNull
  public final ImageView itemCirclePic1;

  @NonNull
  public final ImageView itemCirclePic2;

  /**
   * A container inside the row, separate from rootView. It is found by its own ID, not taken from
   * the root.
   */
  @NonNull
  public final LinearLayout itemCirclePicLayout;

  /**
   * Reached only from bind once all seven children are found, so every final field is set to a
   * non-null view.
   */
  private ItemCircleDarenBinding(@NonNull LinearLayout rootView, @NonNull TextView itemCircleDes,
      @NonNull TextView itemCircleFollowBtn, @NonNull ImageView itemCircleImg,
      @NonNull TextView itemCircleName, @NonNull ImageView itemCirclePic1,
      @NonNull ImageView itemCirclePic2, @NonNull LinearLayout itemCirclePicLayout) {
    this.rootView = rootView;
    this.itemCircleDes = itemCircleDes;
    this.itemCircleFollowBtn = itemCircleFollowBtn;
    this.itemCircleImg = itemCircleImg;
    this.itemCircleName = itemCircleName;
    this.itemCirclePic1 = itemCirclePic1;
    this.itemCirclePic2 = itemCirclePic2;
    this.itemCirclePicLayout = itemCirclePicLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleDarenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no layout parameters come
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleDarenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView yourself gives the same result
    // as letting the inflater attach, but keeps attaching under the flag's control.
    View root = inflater.inflate(R.layout.item_circle_daren, parent, false);
    // This path requires a non-null parent; a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleDarenBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    String missingId;
    // Lookups run in field order, and the first null stops the rest. If item_circle_pic1 and
    // item_circle_pic2 were both absent, only "itemCirclePic1" would be reported.
    missingId: {
      missingId = "itemCircleDes";
      TextView itemCircleDes = rootView.findViewById(R.id.item_circle_des);
      if (itemCircleDes == null) {
        break missingId;
      }

      missingId = "itemCircleFollowBtn";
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

      missingId = "itemCirclePic1";
      ImageView itemCirclePic1 = rootView.findViewById(R.id.item_circle_pic1);
      if (itemCirclePic1 == null) {
        break missingId;
      }

      missingId = "itemCirclePic2";
      ImageView itemCirclePic2 = rootView.findViewById(R.id.item_circle_pic2);
      if (itemCirclePic2 == null) {
        break missingId;
      }

      missingId = "itemCirclePicLayout";
      // Typed as LinearLayout, so a view of another class under this ID throws ClassCastException
      // on assignment instead of being reported as missing.
      LinearLayout itemCirclePicLayout = rootView.findViewById(R.id.item_circle_pic_layout);
      if (itemCirclePicLayout == null) {
        break missingId;
      }

      // The root must also be a LinearLayout, or this cast fails.
      return new ItemCircleDarenBinding((LinearLayout) rootView, itemCircleDes, itemCircleFollowBtn,
          itemCircleImg, itemCircleName, itemCirclePic1, itemCirclePic2, itemCirclePicLayout);
    }
    // Only a break reaches here. missingId then holds the field name whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
