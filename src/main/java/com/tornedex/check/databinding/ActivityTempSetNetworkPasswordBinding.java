/*
 * Binds the activity_temp_set_network_password layout, whose children include an EditText, a next
 * button and two plain views, to typed, final fields. Inflating through either overload leads to
 * bind, which can also be called on an existing tree. bind resolves the thirteen children in
 * declaration order and stops at the first missing one, throwing with its field name. Otherwise it
 * wraps them, with the LinearLayout root, in the single instance that the fields and getRoot
 * expose.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityTempSetNetworkPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView49;

  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final Button nextBt;

  /**
   * Typed as EditText, so the view at pass_et must be an EditText or a subclass for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final EditText passEt;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView title;

  /**
   * view12 and view7 are typed as plain View, so any widget class at those ids passes the lookup.
   * Only their presence is required.
   */
  @NonNull
  public final View view12;

  @NonNull
  public final View view7;

  private ActivityTempSetNetworkPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goback, @NonNull ImageView imageView49, @NonNull ImageView imageView50,
      @NonNull TextView nameTv, @NonNull Button nextBt, @NonNull EditText passEt,
      @NonNull ImageView settingIv, @NonNull TextView textView79, @NonNull TextView textView90,
      @NonNull TextView textView91, @NonNull TextView title, @NonNull View view12,
      @NonNull View view7) {
    this.rootView = rootView;
    this.goback = goback;
    this.imageView49 = imageView49;
    this.imageView50 = imageView50;
    this.nameTv = nameTv;
    this.nextBt = nextBt;
    this.passEt = passEt;
    this.settingIv = settingIv;
    this.textView79 = textView79;
    this.textView90 = textView90;
    this.textView91 = textView91;
    this.title = title;
    this.view12 = view12;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempSetNetworkPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempSetNetworkPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than the parent. When
    // attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_temp_set_network_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempSetNetworkPasswordBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its field name.
    String missingId;
    // missingId always holds the field name of the lookup in progress, so a break reports exactly
    // that view. For example, if pass_et is absent, five lookups succeed first and the message
    // ends in "passEt".
    missingId: {
      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "imageView49";
      ImageView imageView49 = rootView.findViewById(R.id.imageView49);
      if (imageView49 == null) {
        break missingId;
      }

      missingId = "imageView50";
      ImageView imageView50 = rootView.findViewById(R.id.imageView50);
      if (imageView50 == null) {
        break missingId;
      }

      missingId = "nameTv";
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      missingId = "nextBt";
      Button nextBt = rootView.findViewById(R.id.next_bt);
      if (nextBt == null) {
        break missingId;
      }

      missingId = "passEt";
      EditText passEt = rootView.findViewById(R.id.pass_et);
      if (passEt == null) {
        break missingId;
      }

      missingId = "settingIv";
      ImageView settingIv = rootView.findViewById(R.id.setting_iv);
      if (settingIv == null) {
        break missingId;
      }

      missingId = "textView79";
      TextView textView79 = rootView.findViewById(R.id.textView79);
      if (textView79 == null) {
        break missingId;
      }

      missingId = "textView90";
      TextView textView90 = rootView.findViewById(R.id.textView90);
      if (textView90 == null) {
        break missingId;
      }

      missingId = "textView91";
      TextView textView91 = rootView.findViewById(R.id.textView91);
      if (textView91 == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "view12";
      View view12 = rootView.findViewById(R.id.view12);
      if (view12 == null) {
        break missingId;
      }

      missingId = "view7";
      View view7 = rootView.findViewById(R.id.view7);
      if (view7 == null) {
        break missingId;
      }

      // All thirteen children have been found. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new ActivityTempSetNetworkPasswordBinding((LinearLayout) rootView, goback, imageView49,
          imageView50, nameTv, nextBt, passEt, settingIv, textView79, textView90, textView91, title,
          view12, view7);
    }
    // Only a break reaches here, so missingId is set. Views after the first missing one are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
