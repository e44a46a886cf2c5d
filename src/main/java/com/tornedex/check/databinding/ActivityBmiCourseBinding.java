/*
 * Binds the activity_bmi_course layout, with its two image views and two text views, to final
 * fields. inflate builds the tree and defers to bind, which checks every ID before constructing
 * the binding and otherwise throws a NullPointerException naming the first missing view.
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

public final class ActivityBmiCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private ActivityBmiCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull ImageView goback, @NonNull TextView textView41, @NonNull TextView title) {
    this.rootView = rootView;
    this.data = data;
    this.goback = goback;
    this.textView41 = textView41;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBmiCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmiCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by hand so the layout root,
    // not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_bmi_course, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBmiCourseBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.data;
      missingId = "data";
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = R.id.goback;
      missingId = "goback";
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.textView41;
      missingId = "textView41";
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityBmiCourseBinding((LinearLayout) rootView, data, goback, textView41, title);
    }
    // Names the first missing view in lookup order: with goback and title both absent, the message
    // says goback.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
