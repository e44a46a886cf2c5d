/*
 * Wraps an inflated layout_comment_popwindow layout, holding its ConstraintLayout root, a Button
 * and an EditText as fields. The inflate overloads inflate the layout and pass the root to bind,
 * which looks up the Button first and then the EditText, and throws naming whichever is missing.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

public final class LayoutCommentPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commentBtn;

  @NonNull
  public final EditText commentEt;

  private LayoutCommentPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button commentBtn, @NonNull EditText commentEt) {
    this.rootView = rootView;
    this.commentBtn = commentBtn;
    this.commentEt = commentEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done during inflation; if requested, addView attaches the root afterward,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.layout_comment_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentPopwindowBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // With comment_btn missing the method stops at once, so the message names commentBtn even if
    // commentEt is also absent.
    missingId: {
      missingId = "commentBtn";
      Button commentBtn = rootView.findViewById(R.id.comment_btn);
      if (commentBtn == null) {
        break missingId;
      }

      missingId = "commentEt";
      EditText commentEt = rootView.findViewById(R.id.comment_et);
      if (commentEt == null) {
        break missingId;
      }

      // Runs only when both lookups succeed; a root that is not a ConstraintLayout makes the cast
      // throw.
      return new LayoutCommentPopwindowBinding((ConstraintLayout) rootView, commentBtn, commentEt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
