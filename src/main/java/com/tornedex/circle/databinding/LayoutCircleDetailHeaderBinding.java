/*
 * Wraps an inflated layout_circle_detail_header layout: a ConstraintLayout root and sixteen child
 * views, mostly TextViews, plus LinearLayouts, one ImageView and a WordWrapView. The inflate
 * overloads inflate the layout and pass its root to bind, which looks up the children one by one
 * in a fixed order. bind returns a wrapper only when every child is found; otherwise it throws at
 * the first missing one. The private constructor simply stores what bind found, so the public
 * fields are non-null for the life of the object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;
import com.tornedex.common.view.WordWrapView;

public final class LayoutCircleDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circleContent;

  @NonNull
  public final TextView circleDes;

  @NonNull
  public final LinearLayout circleDetailImgLayout;

  @NonNull
  public final TextView circleFollowBtn;

  @NonNull
  public final ImageView circleImg;

  @NonNull
  public final TextView circleName;

  @NonNull
  public final TextView circleState;

  @NonNull
  public final TextView circleTime;

  @NonNull
  public final TextView circleTvComment;

  @NonNull
  public final TextView circleTvRead;

  @NonNull
  public final TextView circleTvTags;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView newCommentLayout;

  @NonNull
  public final TextView newDesLayout;

  /**
   * The only child whose type comes from the project's common view package rather than the
   * platform.
   */
  @NonNull
  public final WordWrapView wordwrap;

  /**
   * Parameters follow the same order as the lookups in bind; many share the type TextView or
   * LinearLayout, so swapping two of them would still compile yet wire the wrong views to the
   * fields.
   */
  private LayoutCircleDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circleContent, @NonNull TextView circleDes,
      @NonNull LinearLayout circleDetailImgLayout, @NonNull TextView circleFollowBtn,
      @NonNull ImageView circleImg, @NonNull TextView circleName, @NonNull TextView circleState,
      @NonNull TextView circleTime, @NonNull TextView circleTvComment,
      @NonNull TextView circleTvRead, @NonNull TextView circleTvTags,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull TextView newCommentLayout, @NonNull TextView newDesLayout,
      @NonNull WordWrapView wordwrap) {
    this.rootView = rootView;
    this.circleContent = circleContent;
    this.circleDes = circleDes;
    this.circleDetailImgLayout = circleDetailImgLayout;
    this.circleFollowBtn = circleFollowBtn;
    this.circleImg = circleImg;
    this.circleName = circleName;
    this.circleState = circleState;
    this.circleTime = circleTime;
    this.circleTvComment = circleTvComment;
    this.circleTvRead = circleTvRead;
    this.circleTvTags = circleTvTags;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.newCommentLayout = newCommentLayout;
    this.newDesLayout = newDesLayout;
    this.wordwrap = wordwrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the returned root is not in any view hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_circle_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleDetailHeaderBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Each break below jumps past the return to the throw after this block, so a lookup failure
    // never reaches the constructor.
    missingId: {
      // The recorded names are the camelCase field names, not the resource names: a missing
      // R.id.circle_content gives a message ending in circleContent, not circle_content.
      missingId = "circleContent";
      TextView circleContent = rootView.findViewById(R.id.circle_content);
      if (circleContent == null) {
        break missingId;
      }

      missingId = "circleDes";
      TextView circleDes = rootView.findViewById(R.id.circle_des);
      if (circleDes == null) {
        break missingId;
      }

      missingId = "circleDetailImgLayout";
      LinearLayout circleDetailImgLayout = rootView.findViewById(R.id.circle_detail_img_layout);
      if (circleDetailImgLayout == null) {
        break missingId;
      }

      missingId = "circleFollowBtn";
      TextView circleFollowBtn = rootView.findViewById(R.id.circle_follow_btn);
      if (circleFollowBtn == null) {
        break missingId;
      }

      missingId = "circleImg";
      ImageView circleImg = rootView.findViewById(R.id.circle_img);
      if (circleImg == null) {
        break missingId;
      }

      missingId = "circleName";
      TextView circleName = rootView.findViewById(R.id.circle_name);
      if (circleName == null) {
        break missingId;
      }

      missingId = "circleState";
      TextView circleState = rootView.findViewById(R.id.circle_state);
      if (circleState == null) {
        break missingId;
      }

      missingId = "circleTime";
      TextView circleTime = rootView.findViewById(R.id.circle_time);
      if (circleTime == null) {
        break missingId;
      }

      missingId = "circleTvComment";
      TextView circleTvComment = rootView.findViewById(R.id.circle_tv_comment);
      if (circleTvComment == null) {
        break missingId;
      }

      missingId = "circleTvRead";
      TextView circleTvRead = rootView.findViewById(R.id.circle_tv_read);
      if (circleTvRead == null) {
        break missingId;
      }

      missingId = "circleTvTags";
      TextView circleTvTags = rootView.findViewById(R.id.circle_tv_tags);
      if (circleTvTags == null) {
        break missingId;
      }

      missingId = "linearLayout";
      // Here the resource ID is already camelCase, so field name and resource name match.
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "linearLayout2";
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      missingId = "newCommentLayout";
      TextView newCommentLayout = rootView.findViewById(R.id.new_comment_layout);
      if (newCommentLayout == null) {
        break missingId;
      }

      missingId = "newDesLayout";
      TextView newDesLayout = rootView.findViewById(R.id.new_des_layout);
      if (newDesLayout == null) {
        break missingId;
      }

      missingId = "wordwrap";
      // Last lookup; if it fails, missingId still reads wordwrap because the assignment above came
      // first.
      WordWrapView wordwrap = rootView.findViewById(R.id.wordwrap);
      if (wordwrap == null) {
        break missingId;
      }

      // Reached only with all sixteen lookups non-null; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutCircleDetailHeaderBinding((ConstraintLayout) rootView, circleContent,
          circleDes, circleDetailImgLayout, circleFollowBtn, circleImg, circleName, circleState,
          circleTime, circleTvComment, circleTvRead, circleTvTags, linearLayout, linearLayout2,
          newCommentLayout, newDesLayout, wordwrap);
    }
    // Every path here comes from a break that follows an assignment, so missingId is never null
    // when it is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
