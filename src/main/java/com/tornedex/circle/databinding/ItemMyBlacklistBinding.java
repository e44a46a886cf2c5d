/*
 * Binds the R.layout.item_my_blacklist row to an image, a name and a remove text view. inflate
 * builds the tree and passes it to bind. bind resolves the three IDs in order and returns a
 * binding only when all of them are found; otherwise it throws with the first missing field name.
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

public final class ItemMyBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCircleImg;

  @NonNull
  public final TextView itemCircleName;

  @NonNull
  public final TextView itemCircleRemoveBtn;

  /**
   * Private, so every instance comes from bind with three non-null views.
   */
  private ItemMyBlacklistBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemCircleImg,
      @NonNull TextView itemCircleName, @NonNull TextView itemCircleRemoveBtn) {
    this.rootView = rootView;
    this.itemCircleImg = itemCircleImg;
    this.itemCircleName = itemCircleName;
    this.itemCircleRemoveBtn = itemCircleRemoveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters; the inflater never attaches the view.
    View root = inflater.inflate(R.layout.item_my_blacklist, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBlacklistBinding bind(@NonNull View rootView) {
    // Reports the field name of the first required view that is missing.
    String missingId;
    // A failed lookup breaks to the throw, with missingId already set to that field's name.
    missingId: {
      missingId = "itemCircleImg";
      ImageView itemCircleImg = rootView.findViewById(R.id.item_circle_img);
      if (itemCircleImg == null) {
        break missingId;
      }

      missingId = "itemCircleName";
      TextView itemCircleName = rootView.findViewById(R.id.item_circle_name);
      if (itemCircleName == null) {
        break missingId;
      }

      missingId = "itemCircleRemoveBtn";
      // Typed as TextView, so a view of another class under this ID throws ClassCastException
      // here.
      TextView itemCircleRemoveBtn = rootView.findViewById(R.id.item_circle_remove_btn);
      if (itemCircleRemoveBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemMyBlacklistBinding((LinearLayout) rootView, itemCircleImg, itemCircleName,
          itemCircleRemoveBtn);
    }
    // For example, if only item_circle_remove_btn is absent, two lookups pass and the message ends
    // in "itemCircleRemoveBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
