/*
 * Wraps the item_health_card layout: from a LinearLayout root it finds two image views, an inner
 * LinearLayout and a text view, and keeps them as final fields. Control always runs inflate, then
 * optional addView, then bind. bind looks the four ids up in a fixed order and builds the binding
 * only when all four are found, so no field is ever null.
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

public final class ItemHealthCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView operation;

  private ItemHealthCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull TextView name, @NonNull ImageView operation) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.name = name;
    this.operation = operation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only shapes the layout params. addView
    // attaches when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_health_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthCardBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    // A failed lookup breaks out with missingId still naming that view, and later lookups are
    // skipped. For example, if image, item and name resolve but operation does not, the exception
    // message ends in "operation".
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

      missingId = "operation";
      ImageView operation = rootView.findViewById(R.id.operation);
      if (operation == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind was given a view of
      // another type.
      return new ItemHealthCardBinding((LinearLayout) rootView, image, item, name, operation);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
