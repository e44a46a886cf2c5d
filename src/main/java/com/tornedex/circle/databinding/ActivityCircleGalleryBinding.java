/*
 * Binds the activity_circle_gallery layout: a LinearLayout root and one Gallery found by the
 * galPicture ID. The inflate overloads inflate the layout and pass its root to bind, which throws
 * if the Gallery is absent.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ActivityCircleGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Gallery galPicture;

  private ActivityCircleGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull Gallery galPicture) {
    this.rootView = rootView;
    this.galPicture = galPicture;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added to parent only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_circle_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingId;
    // With a single lookup, the break goes straight to the throw below and the constructor is
    // never reached.
    missingId: {
      id = R.id.galPicture;
      missingId = "galPicture";
      Gallery galPicture = rootView.findViewById(id);
      if (galPicture == null) {
        break missingId;
      }

      return new ActivityCircleGalleryBinding((LinearLayout) rootView, galPicture);
    }
    // Reports the field name, so a missing Gallery gives "Missing required view with ID:
    // galPicture".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
