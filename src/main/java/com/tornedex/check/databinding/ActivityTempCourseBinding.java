/*
 * Binds the course screen's three views, two ImageViews and the title TextView, under a
 * LinearLayout root.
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

public final class ActivityTempCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ActivityTempCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull ImageView goback, @NonNull TextView title) {
    this.rootView = rootView;
    this.data = data;
    this.goback = goback;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as this layout's root even when a
    // parent is given; bind depends on that.
    View root = inflater.inflate(R.layout.activity_temp_course, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempCourseBinding bind(@NonNull View rootView) {
    // The first view that is not found ends binding; its field name goes into the exception.
    String missingId;
    // If data is missing, goback and title are never looked up; the message names data alone.
    missingId: {
      missingId = "data";
      ImageView data = rootView.findViewById(R.id.data);
      if (data == null) {
        break missingId;
      }

      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after the lookups.
      return new ActivityTempCourseBinding((LinearLayout) rootView, data, goback, title);
    }
    // Only a break reaches this line, so missingId is always one of data, goback or title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
