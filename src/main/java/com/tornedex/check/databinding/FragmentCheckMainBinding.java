/*
 * Binds the fragment_check_main layout to one typed reference per required view, so callers reach
 * each view without repeated lookups. A binding comes from one of the two inflate overloads, which
 * build the view tree, or from bind applied to a root that already exists. Both paths end in bind,
 * which looks up every view and calls the private constructor only when all of them were found.
 * The layout root must be a DrawerLayout, and the included head layout is exposed as a nested
 * binding rather than a plain View.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class FragmentCheckMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is a separate reference from the public
   * drawerlayout field, which comes from its own ID lookup.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout addInstrument;

  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final LinearLayout healthWeekly;

  @NonNull
  public final LinearLayout instrumentBound;

  @NonNull
  public final LinearLayout memberFamily;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a View; bind creates it from the view found under
   * R.id.recyclerViewHead.
   */
  @NonNull
  public final LayoutHealthManageHeadBinding recyclerViewHead;

  @NonNull
  public final LinearLayout reminderSettings;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentCheckMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout addInstrument, @NonNull DrawerLayout drawerlayout,
      @NonNull ImageView edit, @NonNull LinearLayout healthWeekly,
      @NonNull LinearLayout instrumentBound, @NonNull LinearLayout memberFamily,
      @NonNull ImageView menuBtn, @NonNull LinearLayout menuLayout,
      @NonNull RecyclerView recyclerView, @NonNull LayoutHealthManageHeadBinding recyclerViewHead,
      @NonNull LinearLayout reminderSettings, @NonNull TextView textView25,
      @NonNull ImageView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.addInstrument = addInstrument;
    this.drawerlayout = drawerlayout;
    this.edit = edit;
    this.healthWeekly = healthWeekly;
    this.instrumentBound = instrumentBound;
    this.memberFamily = memberFamily;
    this.menuBtn = menuBtn;
    this.menuLayout = menuLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewHead = recyclerViewHead;
    this.reminderSettings = reminderSettings;
    this.textView25 = textView25;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout params for the root, and
   * the root is left detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentCheckMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent
    // instead of the new root; parent here only supplies layout params, and attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_check_main, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for views in field order, and each findViewById covers the whole tree under rootView,
   * including rootView itself. Example: if menu_btn is absent, missingName holds "menuBtn" when
   * the block is left, so the message reads "Missing required view with ID: menuBtn" and the views
   * after it are never searched.
   */
  @NonNull
  public static FragmentCheckMainBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its field name for the error below.
    String missingName;
    missingId: {
      missingName = "addInstrument";
      LinearLayout addInstrument = rootView.findViewById(R.id.addInstrument);
      if (addInstrument == null) {
        break missingId;
      }

      missingName = "drawerlayout";
      DrawerLayout drawerlayout = rootView.findViewById(R.id.drawerlayout);
      if (drawerlayout == null) {
        break missingId;
      }

      missingName = "edit";
      ImageView edit = rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      missingName = "healthWeekly";
      LinearLayout healthWeekly = rootView.findViewById(R.id.healthWeekly);
      if (healthWeekly == null) {
        break missingId;
      }

      missingName = "instrumentBound";
      LinearLayout instrumentBound = rootView.findViewById(R.id.instrumentBound);
      if (instrumentBound == null) {
        break missingId;
      }

      missingName = "memberFamily";
      LinearLayout memberFamily = rootView.findViewById(R.id.memberFamily);
      if (memberFamily == null) {
        break missingId;
      }

      missingName = "menuBtn";
      // The error text uses the field name, so an ID written with underscores, such as menu_btn,
      // is reported in its camel-case form.
      ImageView menuBtn = rootView.findViewById(R.id.menu_btn);
      if (menuBtn == null) {
        break missingId;
      }

      missingName = "menuLayout";
      LinearLayout menuLayout = rootView.findViewById(R.id.menu_layout);
      if (menuLayout == null) {
        break missingId;
      }

      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingName = "recyclerViewHead";
      // The included head is fetched as a plain View, checked for null like the others, and only
      // then turned into its own binding.
      View recyclerViewHead = rootView.findViewById(R.id.recyclerViewHead);
      if (recyclerViewHead == null) {
        break missingId;
      }
      LayoutHealthManageHeadBinding binding_recyclerViewHead = LayoutHealthManageHeadBinding.bind(recyclerViewHead);

      missingName = "reminderSettings";
      LinearLayout reminderSettings = rootView.findViewById(R.id.reminderSettings);
      if (reminderSettings == null) {
        break missingId;
      }

      missingName = "textView25";
      TextView textView25 = rootView.findViewById(R.id.textView25);
      if (textView25 == null) {
        break missingId;
      }

      missingName = "userHead";
      ImageView userHead = rootView.findViewById(R.id.user_head);
      if (userHead == null) {
        break missingId;
      }

      missingName = "userName";
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a DrawerLayout; any other root type throws a
      // ClassCastException here, after every lookup has already succeeded.
      return new FragmentCheckMainBinding((DrawerLayout) rootView, addInstrument, drawerlayout, edit,
          healthWeekly, instrumentBound, memberFamily, menuBtn, menuLayout, recyclerView,
          binding_recyclerViewHead, reminderSettings, textView25, userHead, userName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
