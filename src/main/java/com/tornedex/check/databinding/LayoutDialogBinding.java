/*
 * Wraps the layout_dialog layout: from a LinearLayout root it finds two buttons and an image view
 * by id and exposes them as final fields. inflate always hands its view to bind, and bind is the
 * only caller of the private constructor. A binding therefore exists only when btn_cancel,
 * btn_save and iv_previewx all resolve, and each field is non-null.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class LayoutDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivPreviewx;

  private LayoutDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull ImageView ivPreviewx) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ivPreviewx = ivPreviewx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent is used only for layout params. The addView
    // below attaches when asked and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    // Lookups run in order cancel, save, preview, and the first miss breaks to the throw with its
    // field name. For example, a layout with btn_cancel but no btn_save throws "Missing required
    // view with ID: btnSave".
    missingId: {
      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnSave";
      Button btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "ivPreviewx";
      ImageView ivPreviewx = rootView.findViewById(R.id.iv_previewx);
      if (ivPreviewx == null) {
        break missingId;
      }

      // All three views are found by this point. The root must still be a LinearLayout, or the
      // cast throws ClassCastException.
      return new LayoutDialogBinding((LinearLayout) rootView, btnCancel, btnSave, ivPreviewx);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
