/*
 * Binds a paper_select_item row: inflate creates the view tree, and bind fetches three child views
 * by ID in field order, throwing on the first absent one, and stores them with the LinearLayout
 * root in final fields.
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

public final class PaperSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * A LinearLayout found by R.id.item inside the row; since findViewById matches the view it is
   * called on too, it is the root itself if the root has that ID.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  private PaperSelectItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater hands back the row root instead of the
    // parent, keeping the cast in bind valid.
    View root = inflater.inflate(R.layout.paper_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperSelectItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // If only name is missing, image and item are still looked up first, and the exception
      // reports "name".
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        missingId = "image";
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = rootView.findViewById(id);
      if (item == null) {
        missingId = "item";
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        missingId = "name";
        break missingId;
      }

      return new PaperSelectItemBinding((LinearLayout) rootView, image, item, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
