/*
 * Gives typed access to the views of the activity_home layout: a LinearLayout root, a FrameLayout,
 * an ImageView, a RadioGroup and five RadioButtons. Each inflate overload inflates the layout and
 * passes the result to bind, which resolves all eight children by ID before constructing the
 * binding, so a returned binding never holds a null field. The fields are final and set only by
 * the private constructor.
 */
package com.tornedex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.health.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView signIv;

  @NonNull
  public final RadioButton tabCheck;

  @NonNull
  public final RadioButton tabCircle;

  @NonNull
  public final RadioButton tabConsult;

  @NonNull
  public final RadioButton tabMine;

  @NonNull
  public final RadioButton tabStore;

  @NonNull
  public final RadioGroup tabsRg;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView signIv,
      @NonNull RadioButton tabCheck, @NonNull RadioButton tabCircle, @NonNull RadioButton tabConsult,
      @NonNull RadioButton tabMine, @NonNull RadioButton tabStore, @NonNull RadioGroup tabsRg) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.signIv = signIv;
    this.tabCheck = tabCheck;
    this.tabCircle = tabCircle;
    this.tabConsult = tabConsult;
    this.tabMine = tabMine;
    this.tabStore = tabStore;
    this.tabsRg = tabsRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and stays detached, so it
    // must be attached separately.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout's own root rather than the parent;
    // parent, when given, only contributes layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is named in the exception.
    String missingId;
    missingView: {
      missingId = "fragmentContainer";
      // findViewById searches rootView and all its descendants, so each child may sit at any depth
      // in the layout.
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingView;
      }

      missingId = "signIv";
      ImageView signIv = rootView.findViewById(R.id.sign_iv);
      if (signIv == null) {
        break missingView;
      }

      missingId = "tabCheck";
      RadioButton tabCheck = rootView.findViewById(R.id.tab_check);
      if (tabCheck == null) {
        break missingView;
      }

      missingId = "tabCircle";
      RadioButton tabCircle = rootView.findViewById(R.id.tab_circle);
      if (tabCircle == null) {
        break missingView;
      }

      missingId = "tabConsult";
      RadioButton tabConsult = rootView.findViewById(R.id.tab_consult);
      if (tabConsult == null) {
        break missingView;
      }

      missingId = "tabMine";
      RadioButton tabMine = rootView.findViewById(R.id.tab_mine);
      if (tabMine == null) {
        break missingView;
      }

      missingId = "tabStore";
      RadioButton tabStore = rootView.findViewById(R.id.tab_store);
      if (tabStore == null) {
        break missingView;
      }

      missingId = "tabsRg";
      RadioGroup tabsRg = rootView.findViewById(R.id.tabs_rg);
      if (tabsRg == null) {
        break missingView;
      }

      // Reached only after all eight lookups succeed; the cast requires the root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityHomeBinding((LinearLayout) rootView, fragmentContainer, signIv, tabCheck,
          tabCircle, tabConsult, tabMine, tabStore, tabsRg);
    }
    // For example, if sign_iv is absent, missingId still holds "signIv" from its last assignment,
    // and the message reads "Missing required view with ID: signIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
