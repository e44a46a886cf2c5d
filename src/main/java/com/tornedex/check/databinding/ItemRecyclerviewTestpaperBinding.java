/*
 * Wraps the item_recyclerview_testpaper layout: from a LinearLayout root it finds an image view
 * and a text view by id and exposes them as final fields. Control runs inflate, then addView when
 * requested, then bind. bind searches the two ids in order and constructs the binding only if both
 * are found, so neither field is ever null.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ItemRecyclerviewTestpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvItemTestpaperIcon;

  @NonNull
  public final TextView tvItemTestpaperName;

  private ItemRecyclerviewTestpaperBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tvItemTestpaperIcon, @NonNull TextView tvItemTestpaperName) {
    this.rootView = rootView;
    this.tvItemTestpaperIcon = tvItemTestpaperIcon;
    this.tvItemTestpaperName = tvItemTestpaperName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewTestpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewTestpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only informs layout params. addView attaches
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recyclerview_testpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewTestpaperBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    // A missing view breaks out of the block with missingId naming it, skipping later lookups and
    // the constructor. If tv_item_testpaper_icon is absent, the message ends in
    // "tvItemTestpaperIcon" and the name view is never searched.
    missingId: {
      missingId = "tvItemTestpaperIcon";
      ImageView tvItemTestpaperIcon = rootView.findViewById(R.id.tv_item_testpaper_icon);
      if (tvItemTestpaperIcon == null) {
        break missingId;
      }

      missingId = "tvItemTestpaperName";
      TextView tvItemTestpaperName = rootView.findViewById(R.id.tv_item_testpaper_name);
      if (tvItemTestpaperName == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRecyclerviewTestpaperBinding((LinearLayout) rootView, tvItemTestpaperIcon,
          tvItemTestpaperName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
