/*
 * Binds the activity_circle_posting layout, whose root is a ScrollView, to seven child views: two
 * EditTexts, an ImageView, a LinearLayout, a RelativeLayout and two TextViews. Callers inflate
 * through either overload or call bind on an existing root; both routes end in bind. bind resolves
 * the views in declaration order and throws on the first one it cannot find. Once construction
 * succeeds, the final fields are never null.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ActivityCirclePostingBinding implements ViewBinding {
  /**
   * Kept private; callers read it through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView circlePostingCameraBtn;

  @NonNull
  public final EditText circlePostingContentEdit;

  @NonNull
  public final LinearLayout circlePostingImgLayout;

  @NonNull
  public final RelativeLayout circlePostingSelectLayout;

  @NonNull
  public final TextView circlePostingSelectText;

  @NonNull
  public final TextView circlePostingSubmitBtn;

  @NonNull
  public final EditText circlePostingTitleEdit;

  private ActivityCirclePostingBinding(@NonNull ScrollView rootView,
      @NonNull ImageView circlePostingCameraBtn, @NonNull EditText circlePostingContentEdit,
      @NonNull LinearLayout circlePostingImgLayout,
      @NonNull RelativeLayout circlePostingSelectLayout,
      @NonNull TextView circlePostingSelectText, @NonNull TextView circlePostingSubmitBtn,
      @NonNull EditText circlePostingTitleEdit) {
    this.rootView = rootView;
    this.circlePostingCameraBtn = circlePostingCameraBtn;
    this.circlePostingContentEdit = circlePostingContentEdit;
    this.circlePostingImgLayout = circlePostingImgLayout;
    this.circlePostingSelectLayout = circlePostingSelectLayout;
    this.circlePostingSelectText = circlePostingSelectText;
    this.circlePostingSubmitBtn = circlePostingSubmitBtn;
    this.circlePostingTitleEdit = circlePostingTitleEdit;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCirclePostingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCirclePostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true it must be non-null
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.activity_circle_posting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCirclePostingBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingId;
    // A null result at any of the seven lookups jumps past the return to the throw, and the later
    // lookups are skipped.
    missingId: {
      // findViewById searches the whole tree under rootView, so these views need not be direct
      // children of the ScrollView.
      id = R.id.circle_posting_camera_btn;
      missingId = "circlePostingCameraBtn";
      ImageView circlePostingCameraBtn = rootView.findViewById(id);
      if (circlePostingCameraBtn == null) {
        break missingId;
      }

      id = R.id.circle_posting_content_edit;
      missingId = "circlePostingContentEdit";
      EditText circlePostingContentEdit = rootView.findViewById(id);
      if (circlePostingContentEdit == null) {
        break missingId;
      }

      id = R.id.circle_posting_img_layout;
      missingId = "circlePostingImgLayout";
      LinearLayout circlePostingImgLayout = rootView.findViewById(id);
      if (circlePostingImgLayout == null) {
        break missingId;
      }

      id = R.id.circle_posting_select_layout;
      missingId = "circlePostingSelectLayout";
      RelativeLayout circlePostingSelectLayout = rootView.findViewById(id);
      if (circlePostingSelectLayout == null) {
        break missingId;
      }

      // Runs after circlePostingSelectLayout, so if both views were absent only
      // circlePostingSelectLayout would be named in the message.
      id = R.id.circle_posting_select_text;
      missingId = "circlePostingSelectText";
      TextView circlePostingSelectText = rootView.findViewById(id);
      if (circlePostingSelectText == null) {
        break missingId;
      }

      id = R.id.circle_posting_submit_btn;
      missingId = "circlePostingSubmitBtn";
      TextView circlePostingSubmitBtn = rootView.findViewById(id);
      if (circlePostingSubmitBtn == null) {
        break missingId;
      }

      id = R.id.circle_posting_title_edit;
      missingId = "circlePostingTitleEdit";
      EditText circlePostingTitleEdit = rootView.findViewById(id);
      if (circlePostingTitleEdit == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException, even though every
      // child was found.
      return new ActivityCirclePostingBinding((ScrollView) rootView, circlePostingCameraBtn,
          circlePostingContentEdit, circlePostingImgLayout, circlePostingSelectLayout,
          circlePostingSelectText, circlePostingSubmitBtn, circlePostingTitleEdit);
    }
    // For a layout lacking circle_posting_submit_btn the message is "Missing required view with
    // ID: circlePostingSubmitBtn"; it reports the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
