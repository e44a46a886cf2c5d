/*
 * Wraps an inflated layout_comment_touch_pop_window layout, exposing its ConstraintLayout root,
 * one LinearLayout and four TextViews as fields. Callers get an instance through either inflate
 * overload, which inflates the layout and hands the root to bind. bind finds the five children in
 * a fixed order and builds the wrapper only if all are present; the first missing one stops the
 * search and is named in the thrown exception.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

public final class LayoutCommentTouchPopWindowBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to ConstraintLayout from the View that
   * ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView popWindowCommentTvCancel;

  @NonNull
  public final TextView popWindowCommentTvComment;

  @NonNull
  public final TextView popWindowCommentTvDefriend;

  @NonNull
  public final TextView popWindowCommentTvReport;

  private LayoutCommentTouchPopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull TextView popWindowCommentTvCancel,
      @NonNull TextView popWindowCommentTvComment, @NonNull TextView popWindowCommentTvDefriend,
      @NonNull TextView popWindowCommentTvReport) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.popWindowCommentTvCancel = popWindowCommentTvCancel;
    this.popWindowCommentTvComment = popWindowCommentTvComment;
    this.popWindowCommentTvDefriend = popWindowCommentTvDefriend;
    this.popWindowCommentTvReport = popWindowCommentTvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentTouchPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attaching; the caller places
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentTouchPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout parameters at this step; attaching happens via addView
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_touch_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentTouchPopWindowBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Failures break out of this labeled block to the throw; success returns from inside it, so
    // the throw is reached only on a missing view.
    missingId: {
      missingId = "linearLayout3";
      LinearLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      missingId = "popWindowCommentTvCancel";
      // The resource ID mixes cases as popWindow_comment_tv_cancel, while a failure reports the
      // field name popWindowCommentTvCancel.
      TextView popWindowCommentTvCancel = rootView.findViewById(R.id.popWindow_comment_tv_cancel);
      if (popWindowCommentTvCancel == null) {
        break missingId;
      }

      missingId = "popWindowCommentTvComment";
      TextView popWindowCommentTvComment = rootView.findViewById(R.id.popWindow_comment_tv_comment);
      if (popWindowCommentTvComment == null) {
        break missingId;
      }

      missingId = "popWindowCommentTvDefriend";
      TextView popWindowCommentTvDefriend = rootView.findViewById(R.id.popWindow_comment_tv_defriend);
      if (popWindowCommentTvDefriend == null) {
        break missingId;
      }

      missingId = "popWindowCommentTvReport";
      TextView popWindowCommentTvReport = rootView.findViewById(R.id.popWindow_comment_tv_report);
      if (popWindowCommentTvReport == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs the root to be a
      // ConstraintLayout.
      return new LayoutCommentTouchPopWindowBinding((ConstraintLayout) rootView, linearLayout3,
          popWindowCommentTvCancel, popWindowCommentTvComment, popWindowCommentTvDefriend,
          popWindowCommentTvReport);
    }
    // The message holds the name of the first missing view in lookup order, for example
    // linearLayout3 if that lookup fails, whatever else is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
