/*
 * Binds the activity_circle_detail_new layout: its ConstraintLayout root, three TextViews, a
 * ListView, a SmartRefreshLayout, two plain Views and a nested IncludeTitleBinding for the
 * included title. Both inflate overloads end in bind, which looks each view up by ID in a fixed
 * order and stops at the first one missing. Fields are final and set once in the private
 * constructor, so an instance either has every view or is never created.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
public final class ActivityCircleDetailNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circleCollectionBtn;

  @NonNull
  public final TextView circleLikeBtn;

  @NonNull
  public final TextView circleTvCommentEdit;

  @NonNull
  public final ListView commentListview;

  @NonNull
  public final SmartRefreshLayout commentRefreshLayout;

  /**
   * Holds a nested binding built from the included view, not the included view itself.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private ActivityCircleDetailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circleCollectionBtn, @NonNull TextView circleLikeBtn,
      @NonNull TextView circleTvCommentEdit, @NonNull ListView commentListview,
      @NonNull SmartRefreshLayout commentRefreshLayout, @NonNull IncludeTitleBinding include,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.circleCollectionBtn = circleCollectionBtn;
    this.circleLikeBtn = circleLikeBtn;
    this.circleTvCommentEdit = circleTvCommentEdit;
    this.commentListview = commentListview;
    this.commentRefreshLayout = commentRefreshLayout;
    this.include = include;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when attachToParent is true the root is added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_circle_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleDetailNewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingId;
    // Any failed lookup breaks out of this labelled block to the throw at its end; the return
    // inside it runs only when all eight lookups succeed.
    missingId: {
      id = R.id.circle_collection_btn;
      missingId = "circleCollectionBtn";
      TextView circleCollectionBtn = rootView.findViewById(id);
      if (circleCollectionBtn == null) {
        break missingId;
      }

      id = R.id.circle_like_btn;
      missingId = "circleLikeBtn";
      TextView circleLikeBtn = rootView.findViewById(id);
      if (circleLikeBtn == null) {
        break missingId;
      }

      id = R.id.circle_tv_comment_edit;
      missingId = "circleTvCommentEdit";
      TextView circleTvCommentEdit = rootView.findViewById(id);
      if (circleTvCommentEdit == null) {
        break missingId;
      }

      id = R.id.comment_listview;
      missingId = "commentListview";
      ListView commentListview = rootView.findViewById(id);
      if (commentListview == null) {
        break missingId;
      }

      id = R.id.comment_refreshLayout;
      missingId = "commentRefreshLayout";
      SmartRefreshLayout commentRefreshLayout = rootView.findViewById(id);
      if (commentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.include;
      missingId = "include";
      // Found as a plain View and then passed to IncludeTitleBinding.bind, whose result is stored
      // instead of this view.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs before view2 and view3 are looked up, so an exception from this call comes ahead of
      // any report about those two views.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.view2;
      missingId = "view2";
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      missingId = "view3";
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      return new ActivityCircleDetailNewBinding((ConstraintLayout) rootView, circleCollectionBtn,
          circleLikeBtn, circleTvCommentEdit, commentListview, commentRefreshLayout,
          binding_include, view2, view3);
    }
    // missingId still holds the name set just before the failed lookup; for example, a layout
    // without circle_like_btn gives "Missing required view with ID: circleLikeBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
