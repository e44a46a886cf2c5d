/*
 * Binds the activity_temp_nursing_advice_details layout to eight typed child views plus its
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind finds
 * each child in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first field whose id was not found.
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
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;
import com.tornedex.check.view.ExpandListView;

public final class ActivityTempNursingAdviceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  /**
   * Typed as the app's own ExpandListView, so the view found under symptom_lv must be that class
   * or a subclass; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandListView symptomLv;

  @NonNull
  public final TextView symptomTitleTv;

  @NonNull
  public final TextView tempTipsDesTv;

  @NonNull
  public final TextView tempTipsTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view18;

  /**
   * Private, so only bind creates instances, and only once every lookup has returned a non-null
   * view.
   */
  private ActivityTempNursingAdviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView data, @NonNull ImageView goback, @NonNull ExpandListView symptomLv,
      @NonNull TextView symptomTitleTv, @NonNull TextView tempTipsDesTv,
      @NonNull TextView tempTipsTv, @NonNull TextView title, @NonNull View view18) {
    this.rootView = rootView;
    this.data = data;
    this.goback = goback;
    this.symptomLv = symptomLv;
    this.symptomTitleTv = symptomTitleTv;
    this.tempTipsDesTv = tempTipsDesTv;
    this.tempTipsTv = tempTipsTv;
    this.title = title;
    this.view18 = view18;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempNursingAdviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempNursingAdviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // happens below, so the bound root stays the inflated layout root.
    View root = inflater.inflate(R.layout.activity_temp_nursing_advice_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempNursingAdviceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view being looked up, reported when it is missing
    String missingId;
    // Ids such as data, goback, title and view18 are app-wide R.id constants that the other
    // bindings look up too; each binding searches only its own rootView subtree.
    missingId: {
      id = R.id.data;
      missingId = "data";
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = R.id.goback;
      missingId = "goback";
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.symptom_lv;
      missingId = "symptomLv";
      ExpandListView symptomLv = rootView.findViewById(id);
      if (symptomLv == null) {
        break missingId;
      }

      id = R.id.symptom_title_tv;
      missingId = "symptomTitleTv";
      TextView symptomTitleTv = rootView.findViewById(id);
      if (symptomTitleTv == null) {
        break missingId;
      }

      id = R.id.temp_tips_des_tv;
      missingId = "tempTipsDesTv";
      TextView tempTipsDesTv = rootView.findViewById(id);
      if (tempTipsDesTv == null) {
        break missingId;
      }

      id = R.id.temp_tips_tv;
      missingId = "tempTipsTv";
      TextView tempTipsTv = rootView.findViewById(id);
      if (tempTipsTv == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view18;
      missingId = "view18";
      View view18 = rootView.findViewById(id);
      if (view18 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast needs the layout root to be a
      // LinearLayout.
      return new ActivityTempNursingAdviceDetailsBinding((LinearLayout) rootView, data, goback,
          symptomLv, symptomTitleTv, tempTipsDesTv, tempTipsTv, title, view18);
    }
    // Example: a layout without symptom_title_tv produces a message ending in symptomTitleTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
