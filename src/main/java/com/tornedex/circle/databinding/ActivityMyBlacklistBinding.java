/*
 * Binds the activity_my_blacklist layout: a ConstraintLayout root, a ListView, a
 * SmartRefreshLayout and a nested IncludeTitleBinding built from the included view with ID
 * include2. Both inflate overloads end in bind, which resolves the included view first, then the
 * list and the refresh layout. It throws on the first one missing.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tornedex.circle.R;
import com.tornedex.common.databinding.IncludeTitleBinding;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ActivityMyBlacklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding returned by IncludeTitleBinding.bind, not the included View.
   */
  @NonNull
  public final IncludeTitleBinding include2;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityMyBlacklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding include2, @NonNull ListView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.include2 = include2;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added to parent below only when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBlacklistBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.include2;
      missingId = "include2";
      // Found as a plain View; it is passed to IncludeTitleBinding.bind only after the null check,
      // so that call never receives null from here.
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // Runs before listView and refreshLayout are looked up, so an exception from it comes ahead
      // of any report about those views.
      IncludeTitleBinding binding_include2 = IncludeTitleBinding.bind(include2);

      id = R.id.list_view;
      missingId = "listView";
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityMyBlacklistBinding((ConstraintLayout) rootView, binding_include2, listView,
          refreshLayout);
    }
    // Example: a root lacking refreshLayout gives "Missing required view with ID: refreshLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
