/*
 * Wraps the detection-reminder screen's view tree in one object with final, typed references to
 * its LinearLayout root and twelve child views, including two Switch controls and a Material
 * FloatingActionButton. The inflate overloads build the tree from
 * R.layout.activity_detection_reminder and pass the root to bind. bind looks each child up by ID
 * in a fixed order and either builds the instance or throws on the first absent one. Nothing is
 * re-queried later, so the fields show the tree as it stood when bind ran.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tornedex.check.R;

public final class ActivityDetectionReminderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which callers typically hand to setContentView
   * or a parent container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final Switch switch24;

  @NonNull
  public final Switch switch4;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this constructor.
   */
  private ActivityDetectionReminderBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull FloatingActionButton fab, @NonNull ImageView goback, @NonNull Switch switch24,
      @NonNull Switch switch4, @NonNull TextView textView35, @NonNull TextView textView36,
      @NonNull TextView textView37, @NonNull TextView textView46, @NonNull TextView textView47,
      @NonNull TextView textView55, @NonNull TextView title) {
    this.rootView = rootView;
    this.data = data;
    this.fab = fab;
    this.goback = goback;
    this.switch24 = switch24;
    this.switch4 = switch4;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView55 = textView55;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectionReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectionReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater derive layout params from
    // the parent; the actual attach is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_detection_reminder, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectionReminderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw at its end, so a complete
    // lookup sequence is the only way to reach the constructor call.
    missingId: {
      missingId = "data";
      ImageView data = rootView.findViewById(R.id.data);
      if (data == null) {
        break missingId;
      }

      // Typed as the Material FloatingActionButton, so the layout's view with this ID must be that
      // class or a subclass, or the assignment throws ClassCastException.
      missingId = "fab";
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        break missingId;
      }

      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "switch24";
      Switch switch24 = rootView.findViewById(R.id.switch24);
      if (switch24 == null) {
        break missingId;
      }

      missingId = "switch4";
      Switch switch4 = rootView.findViewById(R.id.switch4);
      if (switch4 == null) {
        break missingId;
      }

      missingId = "textView35";
      TextView textView35 = rootView.findViewById(R.id.textView35);
      if (textView35 == null) {
        break missingId;
      }

      missingId = "textView36";
      TextView textView36 = rootView.findViewById(R.id.textView36);
      if (textView36 == null) {
        break missingId;
      }

      missingId = "textView37";
      TextView textView37 = rootView.findViewById(R.id.textView37);
      if (textView37 == null) {
        break missingId;
      }

      missingId = "textView46";
      TextView textView46 = rootView.findViewById(R.id.textView46);
      if (textView46 == null) {
        break missingId;
      }

      missingId = "textView47";
      TextView textView47 = rootView.findViewById(R.id.textView47);
      if (textView47 == null) {
        break missingId;
      }

      missingId = "textView55";
      TextView textView55 = rootView.findViewById(R.id.textView55);
      if (textView55 == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityDetectionReminderBinding((LinearLayout) rootView, data, fab, goback,
          switch24, switch4, textView35, textView36, textView37, textView46, textView47, textView55,
          title);
    }
    // missingId names the lookup that broke out; if only switch4 is absent, the message ends with
    // "switch4", and no later views such as textView35 are searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
