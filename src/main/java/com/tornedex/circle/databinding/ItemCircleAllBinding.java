/*
 * Binds one list-row layout: a LinearLayout root holding an ImageView and a TextView. inflate
 * builds a row and passes it to bind. bind resolves the image and then the name text by id before
 * constructing the binding. A missing view ends bind with a NullPointerException naming it, so a
 * returned binding always has both fields set.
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
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

public final class ItemCircleAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCircleImg;

  @NonNull
  public final TextView itemCircleName;

  private ItemCircleAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemCircleImg,
      @NonNull TextView itemCircleName) {
    this.rootView = rootView;
    this.itemCircleImg = itemCircleImg;
    this.itemCircleName = itemCircleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params; the overload below accepts the list's
    // parent so the row gets params suited to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false sizes the row for that container without adding it; addView
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_circle_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleAllBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String name;
    // The image is checked first, so when both views are missing the message names itemCircleImg.
    missingId: {
      id = R.id.item_circle_img;
      name = "itemCircleImg";
      ImageView itemCircleImg = rootView.findViewById(id);
      if (itemCircleImg == null) {
        break missingId;
      }

      id = R.id.item_circle_name;
      name = "itemCircleName";
      TextView itemCircleName = rootView.findViewById(id);
      if (itemCircleName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after both
      // lookups pass.
      return new ItemCircleAllBinding((LinearLayout) rootView, itemCircleImg, itemCircleName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
