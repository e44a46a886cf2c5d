/*
 * Binds the circle screen layout, whose root is a DrawerLayout holding a menu, a search field,
 * four tabs and a fragment container. inflate creates the tree and forwards it to bind. bind
 * resolves twenty-two views by id in a fixed order and passes them to the private constructor,
 * which stores them in final public fields. Any missing view ends bind with a NullPointerException
 * that names the first one absent. The only state is these fields, fixed once the binding is
 * built.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;

public final class FragmentCircleBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Only the type FrameLayout is checked for this container; what is placed inside it is left to
   * callers.
   */
  @NonNull
  public final FrameLayout circleFragmentContainer;

  @NonNull
  public final ImageView circlePostingBtn;

  /**
   * darenLine, guanzhuLine, huatiLine and tuijianLine are plain View fields, so any widget under
   * those ids is accepted. Each pairs by name with a TextView field: darenText, guanzhuText,
   * huatiText and tuijianText.
   */
  @NonNull
  public final View darenLine;

  @NonNull
  public final TextView darenText;

  /**
   * Looked up by id beneath the root, separately from rootView. If the root itself carries this
   * id, findViewById returns the root, and both fields then hold the same object.
   */
  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final View guanzhuLine;

  @NonNull
  public final TextView guanzhuText;

  @NonNull
  public final View huatiLine;

  @NonNull
  public final TextView huatiText;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout mineAttentLayout;

  @NonNull
  public final LinearLayout mineBlacklistLayout;

  @NonNull
  public final LinearLayout mineCircleLayout;

  @NonNull
  public final LinearLayout mineCollectLayout;

  /**
   * Typed as ImageView here, while the search-user binding holds a view of the same id name as a
   * TextView. Each binding checks types only against its own layout.
   */
  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final EditText searchContentText;

  @NonNull
  public final TextView title;

  @NonNull
  public final View tuijianLine;

  @NonNull
  public final TextView tuijianText;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * Receives views that bind has already resolved and null-checked; it only assigns them and
   * performs no lookups.
   */
  private FragmentCircleBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout circleFragmentContainer, @NonNull ImageView circlePostingBtn,
      @NonNull View darenLine, @NonNull TextView darenText, @NonNull DrawerLayout drawerlayout,
      @NonNull View guanzhuLine, @NonNull TextView guanzhuText, @NonNull View huatiLine,
      @NonNull TextView huatiText, @NonNull ImageView menuBtn, @NonNull LinearLayout menuLayout,
      @NonNull LinearLayout mineAttentLayout, @NonNull LinearLayout mineBlacklistLayout,
      @NonNull LinearLayout mineCircleLayout, @NonNull LinearLayout mineCollectLayout,
      @NonNull ImageView searchBtn, @NonNull EditText searchContentText, @NonNull TextView title,
      @NonNull View tuijianLine, @NonNull TextView tuijianText, @NonNull ImageView userHead,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.circleFragmentContainer = circleFragmentContainer;
    this.circlePostingBtn = circlePostingBtn;
    this.darenLine = darenLine;
    this.darenText = darenText;
    this.drawerlayout = drawerlayout;
    this.guanzhuLine = guanzhuLine;
    this.guanzhuText = guanzhuText;
    this.huatiLine = huatiLine;
    this.huatiText = huatiText;
    this.menuBtn = menuBtn;
    this.menuLayout = menuLayout;
    this.mineAttentLayout = mineAttentLayout;
    this.mineBlacklistLayout = mineBlacklistLayout;
    this.mineCircleLayout = mineCircleLayout;
    this.mineCollectLayout = mineCollectLayout;
    this.searchBtn = searchBtn;
    this.searchContentText = searchContentText;
    this.title = title;
    this.tuijianLine = tuijianLine;
    this.tuijianText = tuijianText;
    this.userHead = userHead;
    this.userName = userName;
  }

  /**
   * Returns the DrawerLayout type rather than plain View, so callers can use drawer methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here defers attaching; the parent still shapes the layout params, and
    // attachToParent alone decides the addView below.
    View root = inflater.inflate(R.layout.fragment_circle, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String name;
    // Each step updates id and name before calling findViewById, so a break leaves name on the
    // failed view. For example, with mineCollectLayout and userName both missing, the message
    // names mineCollectLayout because it comes earlier in the order.
    missingId: {
      id = R.id.circle_fragment_container;
      name = "circleFragmentContainer";
      FrameLayout circleFragmentContainer = rootView.findViewById(id);
      if (circleFragmentContainer == null) {
        break missingId;
      }

      id = R.id.circle_posting_btn;
      name = "circlePostingBtn";
      // The target type is inferred from the assignment, so a view under circle_posting_btn that
      // is not an ImageView throws ClassCastException instead of breaking out with a name.
      ImageView circlePostingBtn = rootView.findViewById(id);
      if (circlePostingBtn == null) {
        break missingId;
      }

      id = R.id.daren_line;
      name = "darenLine";
      View darenLine = rootView.findViewById(id);
      if (darenLine == null) {
        break missingId;
      }

      id = R.id.daren_text;
      name = "darenText";
      TextView darenText = rootView.findViewById(id);
      if (darenText == null) {
        break missingId;
      }

      // Unlike rootView, this DrawerLayout is found by its own id. If the layout lacks a view with
      // that id, bind fails even though the root is a DrawerLayout.
      id = R.id.drawerlayout;
      name = "drawerlayout";
      DrawerLayout drawerlayout = rootView.findViewById(id);
      if (drawerlayout == null) {
        break missingId;
      }

      id = R.id.guanzhu_line;
      name = "guanzhuLine";
      View guanzhuLine = rootView.findViewById(id);
      if (guanzhuLine == null) {
        break missingId;
      }

      id = R.id.guanzhu_text;
      name = "guanzhuText";
      TextView guanzhuText = rootView.findViewById(id);
      if (guanzhuText == null) {
        break missingId;
      }

      id = R.id.huati_line;
      name = "huatiLine";
      View huatiLine = rootView.findViewById(id);
      if (huatiLine == null) {
        break missingId;
      }

      id = R.id.huati_text;
      name = "huatiText";
      TextView huatiText = rootView.findViewById(id);
      if (huatiText == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      name = "menuBtn";
      ImageView menuBtn = rootView.findViewById(id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      name = "menuLayout";
      LinearLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.mine_attent_layout;
      name = "mineAttentLayout";
      LinearLayout mineAttentLayout = rootView.findViewById(id);
      if (mineAttentLayout == null) {
        break missingId;
      }

      id = R.id.mine_blacklist_layout;
      name = "mineBlacklistLayout";
      LinearLayout mineBlacklistLayout = rootView.findViewById(id);
      if (mineBlacklistLayout == null) {
        break missingId;
      }

      id = R.id.mine_circle_layout;
      name = "mineCircleLayout";
      LinearLayout mineCircleLayout = rootView.findViewById(id);
      if (mineCircleLayout == null) {
        break missingId;
      }

      id = R.id.mine_collect_layout;
      name = "mineCollectLayout";
      LinearLayout mineCollectLayout = rootView.findViewById(id);
      if (mineCollectLayout == null) {
        break missingId;
      }

      // search_btn must resolve to an ImageView in this layout; another view type under that id
      // throws ClassCastException at this assignment.
      id = R.id.search_btn;
      name = "searchBtn";
      ImageView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_content_text;
      name = "searchContentText";
      EditText searchContentText = rootView.findViewById(id);
      if (searchContentText == null) {
        break missingId;
      }

      id = R.id.title;
      name = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tuijian_line;
      name = "tuijianLine";
      View tuijianLine = rootView.findViewById(id);
      if (tuijianLine == null) {
        break missingId;
      }

      id = R.id.tuijian_text;
      name = "tuijianText";
      TextView tuijianText = rootView.findViewById(id);
      if (tuijianText == null) {
        break missingId;
      }

      id = R.id.user_head;
      name = "userHead";
      ImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      name = "userName";
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout only after all twenty-two lookups succeed; a different
      // root type throws ClassCastException here.
      return new FragmentCircleBinding((DrawerLayout) rootView, circleFragmentContainer,
          circlePostingBtn, darenLine, darenText, drawerlayout, guanzhuLine, guanzhuText, huatiLine,
          huatiText, menuBtn, menuLayout, mineAttentLayout, mineBlacklistLayout, mineCircleLayout,
          mineCollectLayout, searchBtn, searchContentText, title, tuijianLine, tuijianText, userHead,
          userName);
    }
    // Reached only by a break, so name always holds the view that failed. The id value is not
    // included in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
