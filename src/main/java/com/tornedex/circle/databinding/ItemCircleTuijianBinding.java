/*
 * Wraps the R.layout.item_circle_tuijian row and exposes five of its views as typed final fields.
 * inflate builds the tree and optionally adds it to a parent, then defers to bind. bind resolves
 * the IDs one by one and either returns a complete binding or throws for the first absent view.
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

public final class ItemCircleTuijianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circleLikeText;

  @NonNull
  public final ImageView itemCircleImg;

  @NonNull
  public final TextView itemCircleName;

  @NonNull
  public final ImageView itemCirclePic;

  @NonNull
  public final TextView itemCircleTitle;

  /**
   * Reachable only from bind, which passes five views already confirmed non-null.
   */
  private ItemCircleTuijianBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circleLikeText, @NonNull ImageView itemCircleImg,
      @NonNull TextView itemCircleName, @NonNull ImageView itemCirclePic,
      @NonNull TextView itemCircleTitle) {
    this.rootView = rootView;
    this.circleLikeText = circleLikeText;
    this.itemCircleImg = itemCircleImg;
    this.itemCircleName = itemCircleName;
    this.itemCirclePic = itemCirclePic;
    this.itemCircleTitle = itemCircleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleTuijianBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleTuijianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A non-null parent only influences layout
    // parameters.
    View root = inflater.inflate(R.layout.item_circle_tuijian, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleTuijianBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    String missingId;
    // Each step records its field name, then breaks on a null lookup. Only the first absent view
    // is reported, because the lookups after it are skipped.
    missingId: {
      missingId = "circleLikeText";
      // A view of the wrong class under this ID throws ClassCastException on assignment instead of
      // a missing-view error.
      TextView circleLikeText = rootView.findViewById(R.id.circle_like_text);
      if (circleLikeText == null) {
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

      missingId = "itemCirclePic";
      ImageView itemCirclePic = rootView.findViewById(R.id.item_circle_pic);
      if (itemCirclePic == null) {
        break missingId;
      }

      missingId = "itemCircleTitle";
      TextView itemCircleTitle = rootView.findViewById(R.id.item_circle_title);
      if (itemCircleTitle == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout.
      return new ItemCircleTuijianBinding((LinearLayout) rootView, circleLikeText, itemCircleImg,
          itemCircleName, itemCirclePic, itemCircleTitle);
    }
    // With item_circle_pic absent, for example, three lookups succeed and the message ends in
    // "itemCirclePic".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
