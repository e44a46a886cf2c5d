/*
 * Holds typed references to a layout with a ListView and a SmartRefreshLayout under a LinearLayout
 * root. The inflate overloads create the tree and delegate to bind. bind resolves both views by id
 * and constructs the binding. When either view is absent, bind throws a NullPointerException
 * naming the missing view rather than returning a partial result.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tornedex.circle.R;

public final class FragmentGuanzhuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentGuanzhuBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuanzhuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuanzhuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent, not this false argument, decides attachment; a true value with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_guanzhu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuanzhuBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String name;
    // name tracks the view being tried, so the exception reports "listView" before "refreshLayout"
    // when both are absent.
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

      // The cast is reached only when both views exist; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentGuanzhuBinding((LinearLayout) rootView, listView, refreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
