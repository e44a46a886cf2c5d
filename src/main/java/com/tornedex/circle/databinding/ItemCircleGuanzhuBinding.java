/*
 * Binds the R.layout.item_circle_guanzhu row, the widest layout here, to eleven child views. These
 * include an EditText and separate ImageView and TextView pairs for like and collection. inflate
 * builds the tree and bind fills the fields. bind walks the IDs in field order and stops at the
 * first missing one, throwing with its name. Because the constructor is private, any instance a
 * caller holds has every field present and non-null.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

public final class ItemCircleGuanzhuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleCollectionImg;

  @NonNull
  public final TextView circleCollectionText;

  /**
   * The only editable field among these bindings. Its lookup is typed as EditText, so a plain
   * TextView under this ID fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final EditText circleCommentEdit;

  @NonNull
  public final TextView circleCommentText;

  @NonNull
  public final ImageView circleLikeImg;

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
   * Called only from bind with eleven non-null views. The argument order must match the order in
   * bind's return statement.
   */
  private ItemCircleGuanzhuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circleCollectionImg, @NonNull TextView circleCollectionText,
      @NonNull EditText circleCommentEdit, @NonNull TextView circleCommentText,
      @NonNull ImageView circleLikeImg, @NonNull TextView circleLikeText,
      @NonNull ImageView itemCircleImg, @NonNull TextView itemCircleName,
      @NonNull ImageView itemCirclePic, @NonNull TextView itemCircleTime,
      @NonNull TextView itemCircleTitle) {
    this.rootView = rootView;
    this.circleCollectionImg = circleCollectionImg;
    this.circleCollectionText = circleCollectionText;
    this.circleCommentEdit = circleCommentEdit;
    this.circleCommentText = circleCommentText;
    this.circleLikeImg = circleLikeImg;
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
  public static ItemCircleGuanzhuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller must add the root somewhere before it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleGuanzhuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. Attaching happens below, and
    // only on request.
    View root = inflater.inflate(R.layout.item_circle_guanzhu, parent, false);
    // A true flag together with a null parent fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleGuanzhuBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    String missingId;
    // The labeled block turns eleven null checks into one shared exit. Each check that fails
    // breaks to the throw, and success returns from inside.
    missingId: {
      // Written before the lookup so that a break leaves the name of the view that failed.
      missingId = "circleCollectionImg";
      ImageView circleCollectionImg = rootView.findViewById(R.id.circle_collection_img);
      if (circleCollectionImg == null) {
        break missingId;
      }

      missingId = "circleCollectionText";
      TextView circleCollectionText = rootView.findViewById(R.id.circle_collection_text);
      if (circleCollectionText == null) {
        break missingId;
      }

      missingId = "circleCommentEdit";
      // findViewById is generic, so the cast to EditText happens on this assignment. An ID bound
      // to another view class throws here rather than reaching the throw below.
      EditText circleCommentEdit = rootView.findViewById(R.id.circle_comment_edit);
      if (circleCommentEdit == null) {
        break missingId;
      }

      missingId = "circleCommentText";
      TextView circleCommentText = rootView.findViewById(R.id.circle_comment_text);
      if (circleCommentText == null) {
        break missingId;
      }

      missingId = "circleLikeImg";
      // The like and collection items each need both an image and a text view. Losing either one
      // stops the bind.
      ImageView circleLikeImg = rootView.findViewById(R.id.circle_like_img);
      if (circleLikeImg == null) {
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

      // This cast fails with ClassCastException unless the root is a LinearLayout.
      return new ItemCircleGuanzhuBinding((LinearLayout) rootView, circleCollectionImg,
          circleCollectionText, circleCommentEdit, circleCommentText, circleLikeImg, circleLikeText,
          itemCircleImg, itemCircleName, itemCirclePic, itemCircleTime, itemCircleTitle);
    }
    // For example, a row missing only item_circle_time passes nine lookups, sets missingId to
    // "itemCircleTime", finds null, and throws here. itemCircleTitle is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
