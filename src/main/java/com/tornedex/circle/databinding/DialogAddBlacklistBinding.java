/*
 * Binds the add-to-blacklist dialog layout. inflate produces the view tree, and bind resolves two
 * buttons, linearLayout4, two text views and three untyped views by id. The private constructor
 * stores them in final public fields next to the ConstraintLayout root. Lookups stop at the first
 * missing view and throw, so a returned binding has every field non-null.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

public final class DialogAddBlacklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogBlacklistBtnCancel;

  @NonNull
  public final Button dialogBlacklistBtnSure;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView7;

  /**
   * view1, view2 and view4 are declared as plain View, so a widget of any type under those ids
   * passes the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  /**
   * Does no lookups or checks of its own; it relies on bind to have rejected missing views before
   * calling it.
   */
  private DialogAddBlacklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogBlacklistBtnCancel, @NonNull Button dialogBlacklistBtnSure,
      @NonNull LinearLayout linearLayout4, @NonNull TextView textView12, @NonNull TextView textView7,
      @NonNull View view1, @NonNull View view2, @NonNull View view4) {
    this.rootView = rootView;
    this.dialogBlacklistBtnCancel = dialogBlacklistBtnCancel;
    this.dialogBlacklistBtnSure = dialogBlacklistBtnSure;
    this.linearLayout4 = linearLayout4;
    this.textView12 = textView12;
    this.textView7 = textView7;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the root is attached just below, and only when
    // attachToParent is true. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBlacklistBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String name;
    // Lookups run in field order, and each failure exits before later views are tried. For
    // example, if both buttons exist but linearLayout4 does not, the message reads "Missing
    // required view with ID: linearLayout4".
    missingId: {
      id = R.id.dialog_blacklist_btn_cancel;
      name = "dialogBlacklistBtnCancel";
      // findViewById takes its type from the assignment, so a view under this id that is not a
      // Button throws ClassCastException here rather than yielding null.
      Button dialogBlacklistBtnCancel = rootView.findViewById(id);
      if (dialogBlacklistBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_blacklist_btn_sure;
      name = "dialogBlacklistBtnSure";
      Button dialogBlacklistBtnSure = rootView.findViewById(id);
      if (dialogBlacklistBtnSure == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      name = "linearLayout4";
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.textView12;
      name = "textView12";
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView7;
      name = "textView7";
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.view1;
      name = "view1";
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      name = "view2";
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      name = "view4";
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast only after all eight views are found; a root of another type throws
      // ClassCastException at this point.
      return new DialogAddBlacklistBinding((ConstraintLayout) rootView, dialogBlacklistBtnCancel,
          dialogBlacklistBtnSure, linearLayout4, textView12, textView7, view1, view2, view4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
