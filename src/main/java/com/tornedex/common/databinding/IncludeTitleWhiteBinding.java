/*
 * Holds typed references to the views of the include_title_white layout: a title text, back, close
 * and right image buttons, and a right text button. The inflate overloads build the layout and
 * hand its root to bind, which looks up each child by id and either returns a binding or throws
 * naming the first absent view. All fields are final and set once, so a binding always reflects
 * the view tree it was created from.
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

public final class IncludeTitleWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBackBtn;

  @NonNull
  public final ImageView titleCloseBtn;

  @NonNull
  public final ImageView titleRightImgBtn;

  @NonNull
  public final TextView titleRightTextBtn;

  private IncludeTitleWhiteBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView titleBackBtn, @NonNull ImageView titleCloseBtn,
      @NonNull ImageView titleRightImgBtn, @NonNull TextView titleRightTextBtn) {
    this.rootView = rootView;
    this.title = title;
    this.titleBackBtn = titleBackBtn;
    this.titleCloseBtn = titleCloseBtn;
    this.titleRightImgBtn = titleRightImgBtn;
    this.titleRightTextBtn = titleRightTextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand lets the parent supply layout parameters
    // while attaching stays optional; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_title_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleWhiteBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the view that failed; e.g.
    // if title is found but title_back_btn is not, the message ends in "titleBackBtn".
    missingView: {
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

      missingId = "titleCloseBtn";
      ImageView titleCloseBtn = rootView.findViewById(R.id.title_close_btn);
      if (titleCloseBtn == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new IncludeTitleWhiteBinding((LinearLayout) rootView, title, titleBackBtn,
          titleCloseBtn, titleRightImgBtn, titleRightTextBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
