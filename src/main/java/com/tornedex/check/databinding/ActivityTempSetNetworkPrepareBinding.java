/*
 * Binds the activity_temp_set_network_prepare layout, including a GIF-capable image view, to
 * typed, final references. Either inflate overload inflates the layout and passes the root to
 * bind, which callers can also use directly on an existing tree. bind checks the seven children
 * one by one in declaration order, throws on the first that is missing, and otherwise builds the
 * instance around the LinearLayout root that getRoot returns.
 */
package com.tornedex.check.databinding;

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

import com.tornedex.check.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityTempSetNetworkPrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goback;

  /**
   * Typed as GifImageView from the android-gif-drawable library, so the view at imageView43 must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView imageView43;

  @NonNull
  public final Button nextBt;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView title;

  private ActivityTempSetNetworkPrepareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goback, @NonNull GifImageView imageView43, @NonNull Button nextBt,
      @NonNull ImageView settingIv, @NonNull TextView textView70, @NonNull TextView textView72,
      @NonNull TextView textView75, @NonNull TextView title) {
    this.rootView = rootView;
    this.goback = goback;
    this.imageView43 = imageView43;
    this.nextBt = nextBt;
    this.settingIv = settingIv;
    this.textView70 = textView70;
    this.textView72 = textView72;
    this.textView75 = textView75;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempSetNetworkPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempSetNetworkPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root. A true attachToParent adds it by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_temp_set_network_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempSetNetworkPrepareBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its field name.
    String missingId;
    // Each step names its view before looking it up, so a break reports the right one. If
    // imageView43 is missing, goback passes first and the message ends in "imageView43".
    missingId: {
      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "imageView43";
      GifImageView imageView43 = rootView.findViewById(R.id.imageView43);
      if (imageView43 == null) {
        break missingId;
      }

      missingId = "nextBt";
      Button nextBt = rootView.findViewById(R.id.next_bt);
      if (nextBt == null) {
        break missingId;
      }

      missingId = "settingIv";
      ImageView settingIv = rootView.findViewById(R.id.setting_iv);
      if (settingIv == null) {
        break missingId;
      }

      missingId = "textView70";
      TextView textView70 = rootView.findViewById(R.id.textView70);
      if (textView70 == null) {
        break missingId;
      }

      missingId = "textView72";
      TextView textView72 = rootView.findViewById(R.id.textView72);
      if (textView72 == null) {
        break missingId;
      }

      missingId = "textView75";
      TextView textView75 = rootView.findViewById(R.id.textView75);
      if (textView75 == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // All seven lookups passed. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityTempSetNetworkPrepareBinding((LinearLayout) rootView, goback, imageView43,
          nextBt, settingIv, textView70, textView72, textView75, title);
    }
    // Reached only through a break, so only the first missing view is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
