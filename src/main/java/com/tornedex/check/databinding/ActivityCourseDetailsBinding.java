/*
 * Binds the activity_course_details layout's four required children, including a plain
 * android.widget.ListView, into public final fields. inflate creates the tree, and bind looks up
 * data, goback, listView and title in that order. bind throws a NullPointerException naming the
 * first one missing before any instance is built.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView title;

  private ActivityCourseDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull ImageView goback, @NonNull ListView listView, @NonNull TextView title) {
    this.rootView = rootView;
    this.data = data;
    this.goback = goback;
    this.listView = listView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand when asked. A true attachToParent
   * requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out of the labeled block below straight to the throw. With all four
   * views found, the root is cast to LinearLayout and wrapped.
   */
  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.data;
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        missingId = "data";
        break missingId;
      }

      id = R.id.goback;
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        missingId = "goback";
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        missingId = "listView";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      return new ActivityCourseDetailsBinding((LinearLayout) rootView, data, goback, listView,
          title);
    }
    // For example, a tree with data and goback but no listView yields "Missing required view with
    // ID: listView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
