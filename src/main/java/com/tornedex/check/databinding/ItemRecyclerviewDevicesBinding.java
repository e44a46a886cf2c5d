/*
 * Wraps the item_recyclerview_devices layout: from a LinearLayout root it finds an image view and
 * a text view by id and exposes them as final fields. inflate builds the tree, optionally adds it
 * to a parent, and returns bind's result. bind creates the binding only when both views exist, so
 * callers can use either field without a null check.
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

public final class ItemRecyclerviewDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvItemDeviceIcon;

  @NonNull
  public final TextView tvItemDeviceName;

  private ItemRecyclerviewDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tvItemDeviceIcon, @NonNull TextView tvItemDeviceName) {
    this.rootView = rootView;
    this.tvItemDeviceIcon = tvItemDeviceIcon;
    this.tvItemDeviceName = tvItemDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here prevents the inflater from attaching; a non-null parent still provides layout
    // params. The explicit addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recyclerview_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewDevicesBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    // The break carries the name assigned just before the failed lookup to the throw. If the icon
    // is found but tv_item_device_name is not, the message ends in "tvItemDeviceName".
    missingId: {
      missingId = "tvItemDeviceIcon";
      ImageView tvItemDeviceIcon = rootView.findViewById(R.id.tv_item_device_icon);
      if (tvItemDeviceIcon == null) {
        break missingId;
      }

      missingId = "tvItemDeviceName";
      TextView tvItemDeviceName = rootView.findViewById(R.id.tv_item_device_name);
      if (tvItemDeviceName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new ItemRecyclerviewDevicesBinding((LinearLayout) rootView, tvItemDeviceIcon,
          tvItemDeviceName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
