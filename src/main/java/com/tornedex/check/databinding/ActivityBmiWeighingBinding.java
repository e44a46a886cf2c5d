/*
 * Binds the activity_bmi_weighing layout, including a GifImageView from the android-gif-drawable
 * library, to final fields. The inflate methods build the view tree and pass it to bind. bind
 * resolves each ID in order and either constructs the binding or throws a NullPointerException
 * naming the first missing view.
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

import pl.droidsonroids.gif.GifImageView;

public final class ActivityBmiWeighingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView course;

  @NonNull
  public final ImageView data;

  /**
   * Declared as GifImageView, so the view under R.id.gifState must be that class or a subclass.
   */
  @NonNull
  public final GifImageView gifState;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view8;

  /**
   * Only bind calls this, after all eight lookups have returned non-null.
   */
  private ActivityBmiWeighingBinding(@NonNull LinearLayout rootView, @NonNull TextView course,
      @NonNull ImageView data, @NonNull GifImageView gifState, @NonNull ImageView goback,
      @NonNull TextView textView52, @NonNull TextView textView53, @NonNull TextView title,
      @NonNull View view8) {
    this.rootView = rootView;
    this.course = course;
    this.data = data;
    this.gifState = gifState;
    this.goback = goback;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.title = title;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBmiWeighingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmiWeighingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_bmi_weighing, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBmiWeighingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Here course is looked up as a TextView; each binding resolves R.id.course against its own
      // root, so the declared type follows this layout alone.
      id = R.id.course;
      missingId = "course";
      TextView course = rootView.findViewById(id);
      if (course == null) {
        break missingId;
      }

      id = R.id.data;
      missingId = "data";
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = R.id.gifState;
      missingId = "gifState";
      // The generic findViewById casts on assignment, so a view with this ID but another class
      // throws ClassCastException.
      GifImageView gifState = rootView.findViewById(id);
      if (gifState == null) {
        break missingId;
      }

      id = R.id.goback;
      missingId = "goback";
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.textView52;
      missingId = "textView52";
      TextView textView52 = rootView.findViewById(id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      missingId = "textView53";
      TextView textView53 = rootView.findViewById(id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view8;
      missingId = "view8";
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityBmiWeighingBinding((LinearLayout) rootView, course, data, gifState, goback,
          textView52, textView53, title, view8);
    }
    // If gifState and title are both missing, the message names gifState, the earlier lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
