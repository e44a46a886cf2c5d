/*
 * Gives typed access to the views of the user-search layout. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up the list, the refresh layout, the search button
 * and the search text field by id, then hands them to the private constructor. Instances can only
 * come from bind, and every field is final, so a binding stays tied to one view tree. If any view
 * is missing, bind throws a NullPointerException that names it, and no partial binding is ever
 * returned.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tornedex.circle.R;

public final class ActivitySearchUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final EditText searchContentText;

  private ActivitySearchUserListBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView searchBtn,
      @NonNull EditText searchContentText) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.searchBtn = searchBtn;
    this.searchContentText = searchContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the new
    // root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build matching layout params, while the false keeps
    // attaching under the control of attachToParent. A call with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchUserListBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String name;
    // id and name are set before each lookup, so a break carries the view that was just tried. For
    // example, if both listView and searchBtn are absent, the message names listView because it is
    // checked first.
    missingId: {
      id = R.id.list_view;
      name = "listView";
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      name = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_btn;
      name = "searchBtn";
      TextView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_content_text;
      name = "searchContentText";
      EditText searchContentText = rootView.findViewById(id);
      if (searchContentText == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivitySearchUserListBinding((LinearLayout) rootView, listView, refreshLayout,
          searchBtn, searchContentText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
