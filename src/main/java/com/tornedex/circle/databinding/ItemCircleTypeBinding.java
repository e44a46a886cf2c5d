/*
 * Binds the R.layout.item_circle_type row to one ImageView and three TextViews. inflate produces
 * the tree and bind looks up each child in field order. bind then builds the instance or throws
 * with the first field name it could not resolve.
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

public final class ItemCircleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCircleImg;

  @NonNull
  public final TextView itemLikeNumText;

  @NonNull
  public final TextView itemTitleText;

  @NonNull
  public final TextView itemViewNumText;

  /**
   * Private, so only bind creates instances, always with four non-null views.
   */
  private ItemCircleTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemCircleImg,
      @NonNull TextView itemLikeNumText, @NonNull TextView itemTitleText,
      @NonNull TextView itemViewNumText) {
    this.rootView = rootView;
    this.itemCircleImg = itemCircleImg;
    this.itemLikeNumText = itemLikeNumText;
    this.itemTitleText = itemTitleText;
    this.itemViewNumText = itemViewNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false: the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. A given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_circle_type, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleTypeBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    String missingId;
    // A null lookup breaks out with missingId already naming that field. Full success returns
    // before the throw is reached.
    missingId: {
      missingId = "itemCircleImg";
      // The generic findViewById result is cast to ImageView on assignment, so a mismatched view
      // class throws ClassCastException here.
      ImageView itemCircleImg = rootView.findViewById(R.id.item_circle_img);
      if (itemCircleImg == null) {
        break missingId;
      }

      missingId = "itemLikeNumText";
      TextView itemLikeNumText = rootView.findViewById(R.id.item_like_num_text);
      if (itemLikeNumText == null) {
        break missingId;
      }

      missingId = "itemTitleText";
      TextView itemTitleText = rootView.findViewById(R.id.item_title_text);
      if (itemTitleText == null) {
        break missingId;
      }

      missingId = "itemViewNumText";
      TextView itemViewNumText = rootView.findViewById(R.id.item_view_num_text);
      if (itemViewNumText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemCircleTypeBinding((LinearLayout) rootView, itemCircleImg, itemLikeNumText,
          itemTitleText, itemViewNumText);
    }
    // For example, if item_like_num_text is missing, the message ends in "itemLikeNumText" and the
    // last two lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
