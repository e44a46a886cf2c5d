/*
 * Wraps an inflated layout_more_pop_window layout, holding its ConstraintLayout root, a
 * LinearLayout and four TextViews as fields. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each child in turn, returns the wrapper when all five
 * exist, and otherwise throws NullPointerException naming the first child not found.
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

public final class LayoutMorePopWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView popWindowMoreTvCancel;

  @NonNull
  public final TextView popWindowMoreTvComment;

  @NonNull
  public final TextView popWindowMoreTvDefriend;

  @NonNull
  public final TextView popWindowMoreTvReport;

  /**
   * Only bind calls this, after checking each argument for null, so every field it assigns is
   * non-null.
   */
  private LayoutMorePopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull TextView popWindowMoreTvCancel,
      @NonNull TextView popWindowMoreTvComment, @NonNull TextView popWindowMoreTvDefriend,
      @NonNull TextView popWindowMoreTvReport) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.popWindowMoreTvCancel = popWindowMoreTvCancel;
    this.popWindowMoreTvComment = popWindowMoreTvComment;
    this.popWindowMoreTvDefriend = popWindowMoreTvDefriend;
    this.popWindowMoreTvReport = popWindowMoreTvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMorePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMorePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach; when attachToParent is true, addView below does it and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_more_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMorePopWindowBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // A null result from any lookup breaks to the throw after this block, carrying the name set
    // just before that lookup.
    missingId: {
      missingId = "linearLayout3";
      LinearLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      missingId = "popWindowMoreTvCancel";
      TextView popWindowMoreTvCancel = rootView.findViewById(R.id.popWindow_more_tv_cancel);
      if (popWindowMoreTvCancel == null) {
        break missingId;
      }

      missingId = "popWindowMoreTvComment";
      TextView popWindowMoreTvComment = rootView.findViewById(R.id.popWindow_more_tv_comment);
      if (popWindowMoreTvComment == null) {
        break missingId;
      }

      missingId = "popWindowMoreTvDefriend";
      TextView popWindowMoreTvDefriend = rootView.findViewById(R.id.popWindow_more_tv_defriend);
      if (popWindowMoreTvDefriend == null) {
        break missingId;
      }

      missingId = "popWindowMoreTvReport";
      // If only popWindow_more_tv_report is missing, all earlier lookups pass and the message ends
      // in popWindowMoreTvReport.
      TextView popWindowMoreTvReport = rootView.findViewById(R.id.popWindow_more_tv_report);
      if (popWindowMoreTvReport == null) {
        break missingId;
      }

      // Reached only with all five views found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new LayoutMorePopWindowBinding((ConstraintLayout) rootView, linearLayout3,
          popWindowMoreTvCancel, popWindowMoreTvComment, popWindowMoreTvDefriend,
          popWindowMoreTvReport);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
