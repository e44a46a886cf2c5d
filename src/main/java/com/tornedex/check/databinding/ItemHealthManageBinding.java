/*
 * Wraps the item_health_manage layout: from a LinearLayout root it finds an image view, an inner
 * LinearLayout and five text views by id. These become final fields. inflate always hands its view
 * to bind, and bind is the only path to the private constructor. A binding therefore exists only
 * when all seven ids resolve, and each field refers to the view found under its matching id.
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

public final class ItemHealthManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  private ItemHealthManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull TextView name, @NonNull TextView result,
      @NonNull TextView time, @NonNull TextView unit, @NonNull TextView value) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.name = name;
    this.result = result;
    this.time = time;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent serves only to build layout params.
    // The addView that follows does the attaching, and calling it with attachToParent true and a
    // null parent throws.
    View root = inflater.inflate(R.layout.item_health_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthManageBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    // Seven lookups run in field order, and any miss breaks straight to the throw with the name
    // set for that lookup. For example, if image, item and name are found but result is not, the
    // message reads "Missing required view with ID: result", and time, unit and value are never
    // searched.
    missingId: {
      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "item";
      LinearLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "result";
      TextView result = rootView.findViewById(R.id.result);
      if (result == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "unit";
      TextView unit = rootView.findViewById(R.id.unit);
      if (unit == null) {
        break missingId;
      }

      missingId = "value";
      TextView value = rootView.findViewById(R.id.value);
      if (value == null) {
        break missingId;
      }

      // All seven views are non-null by this point. The cast still requires the root itself to be
      // a LinearLayout, otherwise it throws ClassCastException.
      return new ItemHealthManageBinding((LinearLayout) rootView, image, item, name, result, time,
          unit, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
