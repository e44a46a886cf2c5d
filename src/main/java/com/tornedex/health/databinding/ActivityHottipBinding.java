/*
 * Gives typed access to the views of the activity_hottip layout: a LinearLayout root holding two
 * Buttons, an ImageView and five TextViews. Each inflate overload inflates the layout and passes
 * it to bind, which looks up all eight children by ID and builds the binding through the private
 * constructor only when every lookup succeeds. Fields are final, so a binding keeps the same view
 * references for its lifetime.
 */
package com.tornedex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.health.R;

public final class ActivityHottipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agree;

  @NonNull
  public final Button disagree;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final TextView privacyClause;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView userAgreement;

  private ActivityHottipBinding(@NonNull LinearLayout rootView, @NonNull Button agree,
      @NonNull Button disagree, @NonNull ImageView imageView33, @NonNull TextView privacyClause,
      @NonNull TextView textView45, @NonNull TextView textView60, @NonNull TextView textView66,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.imageView33 = imageView33;
    this.privacyClause = privacyClause;
    this.textView45 = textView45;
    this.textView60 = textView60;
    this.textView66 = textView66;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHottipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHottipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_hottip, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHottipBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is named in the exception.
    String missingId;
    missingView: {
      missingId = "agree";
      // Lookups search rootView and its descendants, so the views may be nested at any depth.
      Button agree = rootView.findViewById(R.id.agree);
      if (agree == null) {
        break missingView;
      }

      missingId = "disagree";
      Button disagree = rootView.findViewById(R.id.disagree);
      if (disagree == null) {
        break missingView;
      }

      missingId = "imageView33";
      ImageView imageView33 = rootView.findViewById(R.id.imageView33);
      if (imageView33 == null) {
        break missingView;
      }

      missingId = "privacyClause";
      TextView privacyClause = rootView.findViewById(R.id.privacyClause);
      if (privacyClause == null) {
        break missingView;
      }

      missingId = "textView45";
      TextView textView45 = rootView.findViewById(R.id.textView45);
      if (textView45 == null) {
        break missingView;
      }

      missingId = "textView60";
      TextView textView60 = rootView.findViewById(R.id.textView60);
      if (textView60 == null) {
        break missingView;
      }

      missingId = "textView66";
      TextView textView66 = rootView.findViewById(R.id.textView66);
      if (textView66 == null) {
        break missingView;
      }

      missingId = "userAgreement";
      TextView userAgreement = rootView.findViewById(R.id.userAgreement);
      if (userAgreement == null) {
        break missingView;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // after all eight lookups have passed.
      return new ActivityHottipBinding((LinearLayout) rootView, agree, disagree, imageView33,
          privacyClause, textView45, textView60, textView66, userAgreement);
    }
    // missingId keeps the name assigned just before the failing lookup; for example, a missing
    // userAgreement view yields "Missing required view with ID: userAgreement", since the seven
    // earlier lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
