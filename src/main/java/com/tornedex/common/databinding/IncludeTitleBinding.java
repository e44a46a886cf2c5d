/*
 * Gives typed access to the views of the title bar layout include_title. inflate creates the
 * layout and passes it to bind. bind looks up each required child by id and either builds the
 * binding from all five views or fails naming the first one missing. Callers then use the public
 * final fields instead of calling findViewById themselves.
 */
package com.tornedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.common.R;

/**
 * Typed handles for the green title bar layout include_title.
 */
public final class IncludeTitleBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightItem1;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBackBtn;

  @NonNull
  public final ImageView titleRightImgBtn;

  @NonNull
  public final TextView titleRightTextBtn;

  private IncludeTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView rightItem1,
      @NonNull TextView title, @NonNull ImageView titleBackBtn,
      @NonNull ImageView titleRightImgBtn, @NonNull TextView titleRightTextBtn) {
    this.rootView = rootView;
    this.rightItem1 = rightItem1;
    this.title = title;
    this.titleBackBtn = titleBackBtn;
    this.titleRightImgBtn = titleRightImgBtn;
    this.titleRightTextBtn = titleRightTextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for its layout params and adds the view afterwards.
    // attachToParent set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each step names the view before searching for it, so a break leaves missingId set to the
    // first one not found. If rightItem1 and title are found but title_back_btn is not, the
    // exception says "titleBackBtn".
    missingView: {
      missingId = "rightItem1";
      ImageView rightItem1 = rootView.findViewById(R.id.rightItem1);
      if (rightItem1 == null) {
        break missingView;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingView;
      }

      missingId = "titleBackBtn";
      ImageView titleBackBtn = rootView.findViewById(R.id.title_back_btn);
      if (titleBackBtn == null) {
        break missingView;
      }

      missingId = "titleRightImgBtn";
      ImageView titleRightImgBtn = rootView.findViewById(R.id.title_right_img_btn);
      if (titleRightImgBtn == null) {
        break missingView;
      }

      missingId = "titleRightTextBtn";
      TextView titleRightTextBtn = rootView.findViewById(R.id.title_right_text_btn);
      if (titleRightTextBtn == null) {
        break missingView;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout fails with
      // ClassCastException here.
      return new IncludeTitleBinding((LinearLayout) rootView, rightItem1, title, titleBackBtn,
          titleRightImgBtn, titleRightTextBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
