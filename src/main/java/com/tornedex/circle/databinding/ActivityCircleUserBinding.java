/*
 * Binds the activity_circle_user layout: a LinearLayout root holding four TextViews, an ImageView,
 * a ListView and a SmartRefreshLayout. Either inflate overload inflates the layout and passes the
 * root to bind; bind can also be called on a root inflated elsewhere. bind checks the seven IDs
 * one after another and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent field.
 */
package com.tornedex.circle.databinding;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tornedex.circle.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ActivityCircleUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circleFatieText;

  @NonNull
  public final TextView circleFensiText;

  @NonNull
  public final TextView circleFollowBtn;

  @NonNull
  public final ImageView circleHeadImg;

  @NonNull
  public final TextView circleHuozanText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityCircleUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circleFatieText, @NonNull TextView circleFensiText,
      @NonNull TextView circleFollowBtn, @NonNull ImageView circleHeadImg,
      @NonNull TextView circleHuozanText, @NonNull ListView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.circleFatieText = circleFatieText;
    this.circleFensiText = circleFensiText;
    this.circleFollowBtn = circleFollowBtn;
    this.circleHeadImg = circleHeadImg;
    this.circleHuozanText = circleHuozanText;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_circle_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleUserBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingId;
    // Breaking out of this block skips the return; the throw after it then uses whatever missingId
    // was last set to.
    missingId: {
      id = R.id.circle_fatie_text;
      missingId = "circleFatieText";
      TextView circleFatieText = rootView.findViewById(id);
      if (circleFatieText == null) {
        break missingId;
      }

      id = R.id.circle_fensi_text;
      missingId = "circleFensiText";
      TextView circleFensiText = rootView.findViewById(id);
      if (circleFensiText == null) {
        break missingId;
      }

      id = R.id.circle_follow_btn;
      missingId = "circleFollowBtn";
      TextView circleFollowBtn = rootView.findViewById(id);
      if (circleFollowBtn == null) {
        break missingId;
      }

      id = R.id.circle_head_img;
      missingId = "circleHeadImg";
      ImageView circleHeadImg = rootView.findViewById(id);
      if (circleHeadImg == null) {
        break missingId;
      }

      id = R.id.circle_huozan_text;
      missingId = "circleHuozanText";
      TextView circleHuozanText = rootView.findViewById(id);
      if (circleHuozanText == null) {
        break missingId;
      }

      // The ID list_view maps to the field listView; the error message uses the field form.
      id = R.id.list_view;
      missingId = "listView";
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // These two IDs are also looked up by other bindings in this package; findViewById searches
      // only under this rootView, so the shared IDs do not conflict.
      id = R.id.refreshLayout;
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, even
      // after all seven views were found.
      return new ActivityCircleUserBinding((LinearLayout) rootView, circleFatieText,
          circleFensiText, circleFollowBtn, circleHeadImg, circleHuozanText, listView,
          refreshLayout);
    }
    // Example: a layout with every view except circle_head_img fails the fourth lookup and throws
    // "Missing required view with ID: circleHeadImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
