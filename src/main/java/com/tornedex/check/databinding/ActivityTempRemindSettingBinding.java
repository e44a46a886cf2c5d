/*
 * Holds a direct reference to each view in the activity_temp_remind_setting layout, so callers
 * reach widgets without repeated lookups. Both inflate overloads end in bind, and a caller may
 * also pass bind a view tree it inflated itself. bind resolves seventeen child views in a fixed
 * order and builds the only instance. The root must be a LinearLayout and every looked-up view
 * must exist; otherwise bind throws before any instance exists. All references are final, so an
 * instance keeps pointing at the tree it was bound to.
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

import com.tornedex.check.R;

public final class ActivityTempRemindSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view is kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final ImageView imageView64;

  /**
   * Both switches are typed as android.widget.Switch, so the views at mute_sw and shock_sw must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch muteSw;

  @NonNull
  public final LinearLayout ringingToneLl;

  @NonNull
  public final TextView ringingToneTv;

  @NonNull
  public final Switch shockSw;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final LinearLayout timeIntervalLl;

  @NonNull
  public final TextView timeIntervalTv;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityTempRemindSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull ImageView goback, @NonNull ImageView imageView61, @NonNull ImageView imageView64,
      @NonNull Switch muteSw, @NonNull LinearLayout ringingToneLl, @NonNull TextView ringingToneTv,
      @NonNull Switch shockSw, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull LinearLayout timeIntervalLl,
      @NonNull TextView timeIntervalTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.data = data;
    this.goback = goback;
    this.imageView61 = imageView61;
    this.imageView64 = imageView64;
    this.muteSw = muteSw;
    this.ringingToneLl = ringingToneLl;
    this.ringingToneTv = ringingToneTv;
    this.shockSw = shockSw;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.timeIntervalLl = timeIntervalLl;
    this.timeIntervalTv = timeIntervalTv;
    this.title = title;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityTempRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout parameters are resolved against it,
   * and attachToRoot is always false, so the inflater returns the layout root itself, which bind
   * expects. When attachToParent is true the root is added by hand, and parent must then be
   * non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityTempRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_temp_remind_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order inside the labeled block. Each success falls through to the next,
   * and only when all seventeen succeed does the block return an instance.
   */
  @NonNull
  public static ActivityTempRemindSettingBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its field name.
    String missingId;
    // Each step records the name to report before its lookup, so a break leaves missingId naming
    // the view that failed. For example, if mute_sw is absent, the first four lookups pass,
    // missingId is "muteSw" at the break, and the message names the field rather than the resource
    // id.
    missingId: {
      missingId = "data";
      ImageView data = rootView.findViewById(R.id.data);
      if (data == null) {
        break missingId;
      }

      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "imageView61";
      ImageView imageView61 = rootView.findViewById(R.id.imageView61);
      if (imageView61 == null) {
        break missingId;
      }

      missingId = "imageView64";
      ImageView imageView64 = rootView.findViewById(R.id.imageView64);
      if (imageView64 == null) {
        break missingId;
      }

      missingId = "muteSw";
      Switch muteSw = rootView.findViewById(R.id.mute_sw);
      if (muteSw == null) {
        break missingId;
      }

      missingId = "ringingToneLl";
      LinearLayout ringingToneLl = rootView.findViewById(R.id.ringing_tone_ll);
      if (ringingToneLl == null) {
        break missingId;
      }

      missingId = "ringingToneTv";
      TextView ringingToneTv = rootView.findViewById(R.id.ringing_tone_tv);
      if (ringingToneTv == null) {
        break missingId;
      }

      missingId = "shockSw";
      Switch shockSw = rootView.findViewById(R.id.shock_sw);
      if (shockSw == null) {
        break missingId;
      }

      missingId = "textView14";
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      missingId = "textView15";
      TextView textView15 = rootView.findViewById(R.id.textView15);
      if (textView15 == null) {
        break missingId;
      }

      missingId = "textView24";
      TextView textView24 = rootView.findViewById(R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      missingId = "textView25";
      TextView textView25 = rootView.findViewById(R.id.textView25);
      if (textView25 == null) {
        break missingId;
      }

      missingId = "textView4";
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "timeIntervalLl";
      LinearLayout timeIntervalLl = rootView.findViewById(R.id.time_interval_ll);
      if (timeIntervalLl == null) {
        break missingId;
      }

      missingId = "timeIntervalTv";
      TextView timeIntervalTv = rootView.findViewById(R.id.time_interval_tv);
      if (timeIntervalTv == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every lookup
      // passed.
      return new ActivityTempRemindSettingBinding((LinearLayout) rootView, data, goback,
          imageView61, imageView64, muteSw, ringingToneLl, ringingToneTv, shockSw, textView14,
          textView15, textView24, textView25, textView4, textView5, timeIntervalLl,
          timeIntervalTv, title);
    }
    // Reached only through a break, so missingId is always set. Checking stops at the first
    // failure, so any later missing views go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
