/*
 * Turns an inflated my_instrument_item row into a set of typed view references. Either inflate
 * overload builds the tree and calls bind, which resolves four child views by ID in field order,
 * keeps them with the LinearLayout root in final fields, and throws on the first one it cannot
 * find, so a binding exists only when all four were present.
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
 * 我的（添加）设备、唯一码的列表
 */
public final class MyInstrumentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 设备唯一码
   */
  @NonNull
  public final TextView code;

  /**
   * 设备图片
   */
  @NonNull
  public final ImageView image;

  /**
   * 设备名称
   */
  @NonNull
  public final TextView instrumentName;

  /**
   * Looked up under R.id.item and typed as a LinearLayout separate from rootView; because
   * findViewById also checks the view it is called on, this is the root itself if the root carries
   * that ID.
   */
  @NonNull
  public final LinearLayout item;

  private MyInstrumentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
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

  @NonNull
  public static MyInstrumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInstrumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching here would make the inflater return
    // the parent instead of the row root, which bind could not cast.
    View root = inflater.inflate(R.layout.my_instrument_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInstrumentItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        missingId = "code";
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        missingId = "image";
        break missingId;
      }

      id = R.id.instrumentName;
      TextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        missingId = "instrumentName";
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = rootView.findViewById(id);
      if (item == null) {
        missingId = "item";
        break missingId;
      }

      return new MyInstrumentItemBinding((LinearLayout) rootView, code, image, instrumentName,
          item);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
