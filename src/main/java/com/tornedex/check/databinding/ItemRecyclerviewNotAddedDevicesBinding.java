/*
 * Wraps the item_recyclerview_not_added_devices layout: from a LinearLayout root it finds one
 * image view and two text views by id and keeps them as final fields. Both inflate overloads end
 * in bind, and only bind calls the private constructor. The lookups happen in a fixed order and
 * stop at the first miss, which is reported by field name. A returned binding therefore always has
 * all three views.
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

public final class ItemRecyclerviewNotAddedDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvItemDeviceIcon;

  @NonNull
  public final TextView tvItemDeviceMacAddress;

  @NonNull
  public final TextView tvItemDeviceName;

  private ItemRecyclerviewNotAddedDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tvItemDeviceIcon, @NonNull TextView tvItemDeviceMacAddress,
      @NonNull TextView tvItemDeviceName) {
    this.rootView = rootView;
    this.tvItemDeviceIcon = tvItemDeviceIcon;
    this.tvItemDeviceMacAddress = tvItemDeviceMacAddress;
    this.tvItemDeviceName = tvItemDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewNotAddedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewNotAddedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the inflater can still use a non-null parent for layout
    // params. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_recyclerview_not_added_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewNotAddedDevicesBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    // Each step names its field before searching, so a break leaves missingId naming the view that
    // was not found. For example, a layout with the icon but no tv_item_device_mac_address id
    // throws "Missing required view with ID: tvItemDeviceMacAddress", and the name lookup never
    // runs.
    missingId: {
      missingId = "tvItemDeviceIcon";
      ImageView tvItemDeviceIcon = rootView.findViewById(R.id.tv_item_device_icon);
      if (tvItemDeviceIcon == null) {
        break missingId;
      }

      missingId = "tvItemDeviceMacAddress";
      TextView tvItemDeviceMacAddress = rootView.findViewById(R.id.tv_item_device_mac_address);
      if (tvItemDeviceMacAddress == null) {
        break missingId;
      }

      missingId = "tvItemDeviceName";
      TextView tvItemDeviceName = rootView.findViewById(R.id.tv_item_device_name);
      if (tvItemDeviceName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires a LinearLayout root and
      // throws ClassCastException for any other type.
      return new ItemRecyclerviewNotAddedDevicesBinding((LinearLayout) rootView, tvItemDeviceIcon,
          tvItemDeviceMacAddress, tvItemDeviceName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
