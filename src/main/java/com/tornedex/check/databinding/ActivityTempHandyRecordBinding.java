/*
 * Binds the views of the activity_temp_handy_record layout to typed fields for callers to read and
 * fill. Both inflate overloads create the tree and pass its root to bind. bind looks up 34
 * required views by id, in string order of their field names, and builds the binding through the
 * private constructor only once every lookup succeeds. A missing view ends in a
 * NullPointerException that names its field, so callers either get a binding with every field
 * non-null or no binding at all. The binding sets no text, listeners or state on any view; it only
 * holds references.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

/**
 * Instances exist only through bind. The fields are final, so each keeps pointing at the view
 * found when the binding was made.
 */
public final class ActivityTempHandyRecordBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a LinearLayout. bind casts its argument to that type, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cooling1Tv through cooling6Tv match ids cooling1_tv through cooling6_tv. Errors use the field
   * form, so a missing cooling3_tv is reported as cooling3Tv.
   */
  @NonNull
  public final TextView cooling1Tv;

  @NonNull
  public final TextView cooling2Tv;

  @NonNull
  public final TextView cooling3Tv;

  @NonNull
  public final TextView cooling4Tv;

  @NonNull
  public final TextView cooling5Tv;

  @NonNull
  public final TextView cooling6Tv;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView104;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView54;

  @NonNull
  public final TextView medicine1Tv;

  @NonNull
  public final TextView medicine2Tv;

  @NonNull
  public final TextView medicine3Tv;

  @NonNull
  public final TextView medicine4Tv;

  /**
   * This is the only EditText in this binding. The lookup casts to EditText, so the view under
   * remarks_et must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText remarksEt;

  /**
   * saveIv is an ImageView like goback and the four imageView fields. The binding attaches no
   * listeners, so any click handling must be set by the caller.
   */
  @NonNull
  public final ImageView saveIv;

  /**
   * The twelve state fields are declared and looked up in string order, which puts state10Tv,
   * state11Tv and state12Tv ahead of state1Tv.
   */
  @NonNull
  public final TextView state10Tv;

  @NonNull
  public final TextView state11Tv;

  @NonNull
  public final TextView state12Tv;

  @NonNull
  public final TextView state1Tv;

  @NonNull
  public final TextView state2Tv;

  @NonNull
  public final TextView state3Tv;

  @NonNull
  public final TextView state4Tv;

  @NonNull
  public final TextView state5Tv;

  @NonNull
  public final TextView state6Tv;

  @NonNull
  public final TextView state7Tv;

  @NonNull
  public final TextView state8Tv;

  @NonNull
  public final TextView state9Tv;

  @NonNull
  public final TextView textView107;

  @NonNull
  public final TextView textView127;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView title;

  /**
   * Takes the root plus 34 views in the same order bind looks them up. Adding a view to the layout
   * means adding a field, a parameter here, an assignment, a lookup and an argument in the
   * matching position.
   */
  private ActivityTempHandyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cooling1Tv, @NonNull TextView cooling2Tv, @NonNull TextView cooling3Tv,
      @NonNull TextView cooling4Tv, @NonNull TextView cooling5Tv, @NonNull TextView cooling6Tv,
      @NonNull ImageView goback, @NonNull ImageView imageView104, @NonNull ImageView imageView24,
      @NonNull ImageView imageView4, @NonNull ImageView imageView54, @NonNull TextView medicine1Tv,
      @NonNull TextView medicine2Tv, @NonNull TextView medicine3Tv, @NonNull TextView medicine4Tv,
      @NonNull EditText remarksEt, @NonNull ImageView saveIv, @NonNull TextView state10Tv,
      @NonNull TextView state11Tv, @NonNull TextView state12Tv, @NonNull TextView state1Tv,
      @NonNull TextView state2Tv, @NonNull TextView state3Tv, @NonNull TextView state4Tv,
      @NonNull TextView state5Tv, @NonNull TextView state6Tv, @NonNull TextView state7Tv,
      @NonNull TextView state8Tv, @NonNull TextView state9Tv, @NonNull TextView textView107,
      @NonNull TextView textView127, @NonNull TextView textView37, @NonNull TextView textView97,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cooling1Tv = cooling1Tv;
    this.cooling2Tv = cooling2Tv;
    this.cooling3Tv = cooling3Tv;
    this.cooling4Tv = cooling4Tv;
    this.cooling5Tv = cooling5Tv;
    this.cooling6Tv = cooling6Tv;
    this.goback = goback;
    this.imageView104 = imageView104;
    this.imageView24 = imageView24;
    this.imageView4 = imageView4;
    this.imageView54 = imageView54;
    this.medicine1Tv = medicine1Tv;
    this.medicine2Tv = medicine2Tv;
    this.medicine3Tv = medicine3Tv;
    this.medicine4Tv = medicine4Tv;
    this.remarksEt = remarksEt;
    this.saveIv = saveIv;
    this.state10Tv = state10Tv;
    this.state11Tv = state11Tv;
    this.state12Tv = state12Tv;
    this.state1Tv = state1Tv;
    this.state2Tv = state2Tv;
    this.state3Tv = state3Tv;
    this.state4Tv = state4Tv;
    this.state5Tv = state5Tv;
    this.state6Tv = state6Tv;
    this.state7Tv = state7Tv;
    this.state8Tv = state8Tv;
    this.state9Tv = state9Tv;
    this.textView107 = textView107;
    this.textView127 = textView127;
    this.textView37 = textView37;
    this.textView97 = textView97;
    this.title = title;
  }

  /**
   * Narrows the ViewBinding return type so callers receive the root as a LinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving it to the caller to place the returned root.
   */
  @NonNull
  public static ActivityTempHandyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempHandyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root instead
    // of the parent. bind relies on getting that root; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_temp_handy_record, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree. findViewById searches rootView and its descendants, and
   * each local's declared type fixes the class the found view is cast to. If an id occurs more
   * than once in the tree, only one match is bound.
   */
  @NonNull
  public static ActivityTempHandyRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Every failed lookup breaks out of this block to the throw after it. Falling through to the
    // return therefore means all 34 views were found.
    missingId: {
      id = R.id.cooling1_tv;
      TextView cooling1Tv = rootView.findViewById(id);
      if (cooling1Tv == null) {
        missingId = "cooling1Tv";
        break missingId;
      }

      id = R.id.cooling2_tv;
      TextView cooling2Tv = rootView.findViewById(id);
      if (cooling2Tv == null) {
        missingId = "cooling2Tv";
        break missingId;
      }

      id = R.id.cooling3_tv;
      TextView cooling3Tv = rootView.findViewById(id);
      if (cooling3Tv == null) {
        missingId = "cooling3Tv";
        break missingId;
      }

      id = R.id.cooling4_tv;
      TextView cooling4Tv = rootView.findViewById(id);
      if (cooling4Tv == null) {
        missingId = "cooling4Tv";
        break missingId;
      }

      id = R.id.cooling5_tv;
      TextView cooling5Tv = rootView.findViewById(id);
      if (cooling5Tv == null) {
        missingId = "cooling5Tv";
        break missingId;
      }

      id = R.id.cooling6_tv;
      TextView cooling6Tv = rootView.findViewById(id);
      if (cooling6Tv == null) {
        missingId = "cooling6Tv";
        break missingId;
      }

      id = R.id.goback;
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        missingId = "goback";
        break missingId;
      }

      id = R.id.imageView104;
      ImageView imageView104 = rootView.findViewById(id);
      if (imageView104 == null) {
        missingId = "imageView104";
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = rootView.findViewById(id);
      if (imageView24 == null) {
        missingId = "imageView24";
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        missingId = "imageView4";
        break missingId;
      }

      id = R.id.imageView54;
      ImageView imageView54 = rootView.findViewById(id);
      if (imageView54 == null) {
        missingId = "imageView54";
        break missingId;
      }

      id = R.id.medicine1_tv;
      TextView medicine1Tv = rootView.findViewById(id);
      if (medicine1Tv == null) {
        missingId = "medicine1Tv";
        break missingId;
      }

      id = R.id.medicine2_tv;
      TextView medicine2Tv = rootView.findViewById(id);
      if (medicine2Tv == null) {
        missingId = "medicine2Tv";
        break missingId;
      }

      id = R.id.medicine3_tv;
      TextView medicine3Tv = rootView.findViewById(id);
      if (medicine3Tv == null) {
        missingId = "medicine3Tv";
        break missingId;
      }

      id = R.id.medicine4_tv;
      TextView medicine4Tv = rootView.findViewById(id);
      if (medicine4Tv == null) {
        missingId = "medicine4Tv";
        break missingId;
      }

      // A view under remarks_et that is not an EditText throws ClassCastException here instead of
      // taking the missing-view path.
      id = R.id.remarks_et;
      EditText remarksEt = rootView.findViewById(id);
      if (remarksEt == null) {
        missingId = "remarksEt";
        break missingId;
      }

      id = R.id.save_iv;
      ImageView saveIv = rootView.findViewById(id);
      if (saveIv == null) {
        missingId = "saveIv";
        break missingId;
      }

      // state10_tv is checked before state1_tv, so if both are missing, the message names
      // state10Tv.
      id = R.id.state10_tv;
      TextView state10Tv = rootView.findViewById(id);
      if (state10Tv == null) {
        missingId = "state10Tv";
        break missingId;
      }

      id = R.id.state11_tv;
      TextView state11Tv = rootView.findViewById(id);
      if (state11Tv == null) {
        missingId = "state11Tv";
        break missingId;
      }

      id = R.id.state12_tv;
      TextView state12Tv = rootView.findViewById(id);
      if (state12Tv == null) {
        missingId = "state12Tv";
        break missingId;
      }

      id = R.id.state1_tv;
      TextView state1Tv = rootView.findViewById(id);
      if (state1Tv == null) {
        missingId = "state1Tv";
        break missingId;
      }

      id = R.id.state2_tv;
      TextView state2Tv = rootView.findViewById(id);
      if (state2Tv == null) {
        missingId = "state2Tv";
        break missingId;
      }

      id = R.id.state3_tv;
      TextView state3Tv = rootView.findViewById(id);
      if (state3Tv == null) {
        missingId = "state3Tv";
        break missingId;
      }

      id = R.id.state4_tv;
      TextView state4Tv = rootView.findViewById(id);
      if (state4Tv == null) {
        missingId = "state4Tv";
        break missingId;
      }

      id = R.id.state5_tv;
      TextView state5Tv = rootView.findViewById(id);
      if (state5Tv == null) {
        missingId = "state5Tv";
        break missingId;
      }

      id = R.id.state6_tv;
      TextView state6Tv = rootView.findViewById(id);
      if (state6Tv == null) {
        missingId = "state6Tv";
        break missingId;
      }

      id = R.id.state7_tv;
      TextView state7Tv = rootView.findViewById(id);
      if (state7Tv == null) {
        missingId = "state7Tv";
        break missingId;
      }

      id = R.id.state8_tv;
      TextView state8Tv = rootView.findViewById(id);
      if (state8Tv == null) {
        missingId = "state8Tv";
        break missingId;
      }

      id = R.id.state9_tv;
      TextView state9Tv = rootView.findViewById(id);
      if (state9Tv == null) {
        missingId = "state9Tv";
        break missingId;
      }

      id = R.id.textView107;
      TextView textView107 = rootView.findViewById(id);
      if (textView107 == null) {
        missingId = "textView107";
        break missingId;
      }

      id = R.id.textView127;
      TextView textView127 = rootView.findViewById(id);
      if (textView127 == null) {
        missingId = "textView127";
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(id);
      if (textView37 == null) {
        missingId = "textView37";
        break missingId;
      }

      id = R.id.textView97;
      TextView textView97 = rootView.findViewById(id);
      if (textView97 == null) {
        missingId = "textView97";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed, so a wrong root type
      // surfaces as ClassCastException, not as a missing view.
      return new ActivityTempHandyRecordBinding((LinearLayout) rootView, cooling1Tv, cooling2Tv,
          cooling3Tv, cooling4Tv, cooling5Tv, cooling6Tv, goback, imageView104, imageView24,
          imageView4, imageView54, medicine1Tv, medicine2Tv, medicine3Tv, medicine4Tv, remarksEt,
          saveIv, state10Tv, state11Tv, state12Tv, state1Tv, state2Tv, state3Tv, state4Tv, state5Tv,
          state6Tv, state7Tv, state8Tv, state9Tv, textView107, textView127, textView37, textView97,
          title);
    }
    // Example: if R.id.goback and R.id.title are both absent, the six cooling lookups pass, goback
    // fails first, and the message reads "Missing required view with ID: goback".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
