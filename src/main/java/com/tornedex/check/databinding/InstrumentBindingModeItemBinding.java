/*
 * Gives typed access to the views of the instrument_binding_mode_item layout. Inflate builds the
 * tree from that layout and hands it to bind. Bind finds each required id under the root, throws a
 * NullPointerException naming the first one absent, and otherwise wraps the found views in an
 * immutable holder.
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
 * Instances exist only through bind, so all four public view fields and the root are non-null.
 */
public final class InstrumentBindingModeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView instrumentName;

  /**
   * findViewById also checks the root itself. If the root carries the item id, this field is the
   * same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout item;

  private InstrumentBindingModeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull ImageView image, @NonNull TextView instrumentName, @NonNull LinearLayout item) {
    this.rootView = rootView;
    this.code = code;
    this.image = image;
    this.instrumentName = instrumentName;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree detached with unresolved XML layout parameters because no parent is given.
   */
  @NonNull
  public static InstrumentBindingModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentBindingModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens manually below, and
    // requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.instrument_binding_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentBindingModeItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup is tested before the next. The first null names its id and breaks to the throw,
    // and a view of the wrong class fails the generic cast instead.
    missingId: {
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
      TextView instrumentName = rootView.findViewById(R.id.instrumentName);
      if (instrumentName == null) {
        missingId = "instrumentName";
        break missingId;
      }
      LinearLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        missingId = "item";
        break missingId;
      }
      return new InstrumentBindingModeItemBinding((LinearLayout) rootView, code, image,
          instrumentName, item);
    }
    // For example, if code is present but image is absent, the message ends in image and the
    // remaining ids go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
