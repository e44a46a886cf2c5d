/*
 * Gives typed access to the views of the instrument_binding_type_item layout. Inflate builds the
 * tree and hands it to bind, which resolves each required id under the root. A missing id raises a
 * NullPointerException naming it; otherwise bind returns an immutable holder exposing the views
 * and the root.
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

/**
 * Constructed only by bind through the private constructor, so its fields are never null.
 */
public final class InstrumentBindingTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The lookup casts to ImageView, so the view with this id must be one or a subclass.
   */
  @NonNull
  public final ImageView imageView34;

  /**
   * findViewById matches the root too, so this can be the same object as getRoot when the root
   * carries the item id.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  private InstrumentBindingTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull ImageView imageView34, @NonNull LinearLayout item,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.imageView34 = imageView34;
    this.item = item;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentBindingTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentBindingTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the returned root is always this layout's top view,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.instrument_binding_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentBindingTypeItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups stop at the first null, which records its id and breaks to the throw. The root is
    // cast to LinearLayout only after every lookup has passed.
    missingId: {
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        missingId = "image";
        break missingId;
      }
      ImageView imageView34 = rootView.findViewById(R.id.imageView34);
      if (imageView34 == null) {
        missingId = "imageView34";
        break missingId;
      }
      LinearLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        missingId = "item";
        break missingId;
      }
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }
      return new InstrumentBindingTypeItemBinding((LinearLayout) rootView, image, imageView34,
          item, name);
    }
    // For example, if image is found but imageView34 is absent, the message ends in imageView34
    // and item and name are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
