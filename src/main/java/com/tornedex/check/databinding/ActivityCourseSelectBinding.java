/*
 * Wraps the course-select screen's view tree in one object with typed references to its
 * LinearLayout root and four child views. The inflate overloads build the tree from
 * R.layout.activity_course_select and pass its root to bind. bind finds each child by ID, then
 * either returns a filled instance or throws, naming the first child it could not find.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityCourseSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView title;

  private ActivityCourseSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull ImageView goback, @NonNull GridView gridView, @NonNull TextView title) {
    this.rootView = rootView;
    this.data = data;
    this.goback = goback;
    this.gridView = gridView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent without adding it; attaching is done just below.
    View root = inflater.inflate(R.layout.activity_course_select, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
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

      missingId = "gridView";
      GridView gridView = rootView.findViewById(R.id.gridView);
      if (gridView == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCourseSelectBinding((LinearLayout) rootView, data, goback, gridView,
          title);
    }
    // Reached only through a break, so missingId holds the name set just before the failed lookup;
    // a null from R.id.goback gives "Missing required view with ID: goback".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
