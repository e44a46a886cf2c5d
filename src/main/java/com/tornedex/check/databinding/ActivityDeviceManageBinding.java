/*
 * Wraps the device-management screen's view tree in one object with final, typed references to its
 * LinearLayout root, eleven child views and one nested binding for an included title bar. The
 * inflate overloads build the tree from R.layout.activity_device_manage and pass the root to bind.
 * bind looks up each child by ID in a fixed order. The title bar's root is handed to
 * IncludeTitleBinding.bind, so callers reach its contents through that nested object. If any
 * lookup returns null, no instance is built and the name of the first missing view is thrown.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;
import com.tornedex.common.databinding.IncludeTitleBinding;

public final class ActivityDeviceManageBinding implements ViewBinding {
  /**
   * Returned by getRoot; holding it lets callers attach or display the whole tree through the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout drawerlayout;

  @NonNull
  public final LinearLayout dropDownLayout;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final LinearLayout memberFamilyDropDown;

  @NonNull
  public final ImageView memberHead;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout tipsLayout;

  /**
   * Holds a nested binding, not a View, so views inside the included title layout are reached
   * through it.
   */
  @NonNull
  public final IncludeTitleBinding titlebar;

  private ActivityDeviceManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerlayout, @NonNull LinearLayout dropDownLayout,
      @NonNull GridView gridView, @NonNull ImageView imageView14, @NonNull ImageView imageView25,
      @NonNull LinearLayout memberFamilyDropDown, @NonNull ImageView memberHead,
      @NonNull TextView memberName, @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tips,
      @NonNull LinearLayout tipsLayout, @NonNull IncludeTitleBinding titlebar) {
    this.rootView = rootView;
    this.drawerlayout = drawerlayout;
    this.dropDownLayout = dropDownLayout;
    this.gridView = gridView;
    this.imageView14 = imageView14;
    this.imageView25 = imageView25;
    this.memberFamilyDropDown = memberFamilyDropDown;
    this.memberHead = memberHead;
    this.memberName = memberName;
    this.swipeLayout = swipeLayout;
    this.tips = tips;
    this.tipsLayout = tipsLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater build layout params from the
    // parent; the root joins the parent only through the addView below.
    View root = inflater.inflate(R.layout.activity_device_manage, parent, false);
    // If attachToParent is true, parent has to be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // A null lookup breaks straight to the throw after this block, so the constructor runs only
    // when every required view was found.
    missingId: {
      missingId = "drawerlayout";
      LinearLayout drawerlayout = rootView.findViewById(R.id.drawerlayout);
      if (drawerlayout == null) {
        break missingId;
      }

      missingId = "dropDownLayout";
      LinearLayout dropDownLayout = rootView.findViewById(R.id.dropDownLayout);
      if (dropDownLayout == null) {
        break missingId;
      }

      missingId = "gridView";
      GridView gridView = rootView.findViewById(R.id.gridView);
      if (gridView == null) {
        break missingId;
      }

      missingId = "imageView14";
      ImageView imageView14 = rootView.findViewById(R.id.imageView14);
      if (imageView14 == null) {
        break missingId;
      }

      missingId = "imageView25";
      ImageView imageView25 = rootView.findViewById(R.id.imageView25);
      if (imageView25 == null) {
        break missingId;
      }

      missingId = "memberFamilyDropDown";
      LinearLayout memberFamilyDropDown = rootView.findViewById(R.id.memberFamilyDropDown);
      if (memberFamilyDropDown == null) {
        break missingId;
      }

      missingId = "memberHead";
      // The resource ID is member_head, but the name recorded for the error message is the
      // camel-case field name "memberHead", so messages do not match resource IDs one to one.
      ImageView memberHead = rootView.findViewById(R.id.member_head);
      if (memberHead == null) {
        break missingId;
      }

      missingId = "memberName";
      TextView memberName = rootView.findViewById(R.id.member_name);
      if (memberName == null) {
        break missingId;
      }

      missingId = "swipeLayout";
      SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipeLayout);
      if (swipeLayout == null) {
        break missingId;
      }

      missingId = "tips";
      TextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missingId;
      }

      missingId = "tipsLayout";
      LinearLayout tipsLayout = rootView.findViewById(R.id.tipsLayout);
      if (tipsLayout == null) {
        break missingId;
      }

      missingId = "titlebar";
      // Looked up as a plain View because it is the root of an included layout; its children are
      // resolved by the nested binding.
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only after the null check above, so IncludeTitleBinding.bind never receives a null
      // root from here.
      IncludeTitleBinding binding_titlebar = IncludeTitleBinding.bind(titlebar);

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityDeviceManageBinding((LinearLayout) rootView, drawerlayout, dropDownLayout,
          gridView, imageView14, imageView25, memberFamilyDropDown, memberHead, memberName,
          swipeLayout, tips, tipsLayout, binding_titlebar);
    }
    // missingId holds the name set before the failed lookup; if only titlebar is absent, the
    // message ends with "titlebar" and no nested binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
