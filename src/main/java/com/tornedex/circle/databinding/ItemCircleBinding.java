/*
 * Inflates or wraps the R.layout.item_circle row and keeps direct references to its seven child
 * views, so callers read fields instead of repeating lookups. Both inflate overloads end in bind,
 * which finds each child by ID and then either builds the object or throws. The constructor is
 * private, so bind is the only way to get an instance, and every field is non-null once one
 * exists.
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

public final class ItemCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circleCommentText;

  @NonNull
  public final TextView circleLikeText;

  @NonNull
  public final ImageView itemCircleImg;

  @NonNull
  public final TextView itemCircleName;

  @NonNull
  public final ImageView itemCirclePic;

  @NonNull
  public final TextView itemCircleTime;

  @NonNull
  public final TextView itemCircleTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so the arguments are not
   * checked again here.
   */
  private ItemCircleBinding(@NonNull LinearLayout rootView, @NonNull TextView circleCommentText,
      @NonNull TextView circleLikeText, @NonNull ImageView itemCircleImg,
      @NonNull TextView itemCircleName, @NonNull ImageView itemCirclePic,
      @NonNull TextView itemCircleTime, @NonNull TextView itemCircleTitle) {
    this.rootView = rootView;
    this.circleCommentText = circleCommentText;
    this.circleLikeText = circleLikeText;
    this.itemCircleImg = itemCircleImg;
    this.itemCircleName = itemCircleName;
    this.itemCirclePic = itemCirclePic;
    this.itemCircleTime = itemCircleTime;
    this.itemCircleTitle = itemCircleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the row gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. A non-null parent only supplies
    // layout parameters, and any attaching is done on the next lines.
    View root = inflater.inflate(R.layout.item_circle, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    String missingId;
    // On a failed lookup, the labeled block jumps straight to the throw below. Full success
    // returns from inside the block and never reaches the throw.
    missingId: {
      // The name is set before its lookup, so after a break missingId holds the view that failed.
      missingId = "circleCommentText";
      TextView circleCommentText = rootView.findViewById(R.id.circle_comment_text);
      if (circleCommentText == null) {
        break missingId;
      }

      missingId = "circleLikeText";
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

      missingId = "itemCircleTime";
      TextView itemCircleTime = rootView.findViewById(R.id.item_circle_time);
      if (itemCircleTime == null) {
        break missingId;
      }

      missingId = "itemCircleTitle";
      TextView itemCircleTitle = rootView.findViewById(R.id.item_circle_title);
      if (itemCircleTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemCircleBinding((LinearLayout) rootView, circleCommentText, circleLikeText,
          itemCircleImg, itemCircleName, itemCirclePic, itemCircleTime, itemCircleTitle);
    }
    // For example, if circle_like_text is absent, the first lookup succeeds, missingId becomes
    // "circleLikeText", the second lookup returns null, and the message ends in "circleLikeText".
    // Views after the first missing one are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
