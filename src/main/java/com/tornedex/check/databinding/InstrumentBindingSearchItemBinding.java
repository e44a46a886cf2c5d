/*
 * Gives typed access to the views of the instrument_binding_search_item layout: three text views,
 * an image and an item container. Inflate creates the tree and passes it to bind. Bind resolves
 * the ids in field order and throws on the first one it cannot find. A successful bind returns a
 * holder whose references never change.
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
 * Only bind calls the private constructor, so every field of an instance is known to be non-null.
 */
public final class InstrumentBindingSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView image;

  /**
   * Because findViewById also matches the root itself, this may be the same object as getRoot if
   * the root carries the item id.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView textView73;

  /**
   * Stores the references as passed. Null checks happen in bind, not here.
   */
  private InstrumentBindingSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull TextView code, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull TextView textView73) {
    this.rootView = rootView;
    this.address = address;
    this.code = code;
    this.image = image;
    this.item = item;
    this.textView73 = textView73;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved and the tree is returned
   * detached.
   */
  @NonNull
  public static InstrumentBindingSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentBindingSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by LayoutInflater, so the result is this layout's root. A true attachToParent
    // adds it to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.instrument_binding_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentBindingSearchItemBinding bind(@NonNull View rootView) {
    String missingId;
    // A null lookup sets missingId and breaks out, skipping the return. Assigning a view of
    // another class to these typed locals throws ClassCastException instead.
    missingId: {
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        missingId = "address";
        break missingId;
      }
      TextView code = rootView.findViewById(R.id.code);
      if (code == null) {
        missingId = "code";
        break missingId;
      }
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        missingId = "image";
        break missingId;
      }
      LinearLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        missingId = "item";
        break missingId;
      }
      TextView textView73 = rootView.findViewById(R.id.textView73);
      if (textView73 == null) {
        missingId = "textView73";
        break missingId;
      }
      return new InstrumentBindingSearchItemBinding((LinearLayout) rootView, address, code, image,
          item, textView73);
    }
    // For example, a root missing address fails at once with "Missing required view with ID:
    // address", before code or image is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
