/*
 * Wraps the ds-main screen's view tree in one object with final, typed references to its
 * LinearLayout root and twelve child views: image buttons, a SeekBar, a SurfaceView and several
 * TextViews. The inflate overloads build the tree from R.layout.activity_ds_main and pass the root
 * to bind. bind searches for each child by ID in declaration order. It either builds the instance
 * or throws with the name of the first view it could not find. The references are not refreshed,
 * so views added to or removed from the tree after binding are not reflected.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityDsMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView reduce;

  @NonNull
  public final SeekBar seekbar1;

  @NonNull
  public final SurfaceView sv;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textMiddle;

  @NonNull
  public final TextView textMirror;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView timer;

  /**
   * Private and reached only from bind, which has already ruled out null for every argument.
   */
  private ActivityDsMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull ImageView imgCamera, @NonNull ImageView imgImage, @NonNull ImageView imgSetting,
      @NonNull ImageView reduce, @NonNull SeekBar seekbar1, @NonNull SurfaceView sv,
      @NonNull TextView textLeft, @NonNull TextView textMiddle, @NonNull TextView textMirror,
      @NonNull TextView textRight, @NonNull TextView timer) {
    this.rootView = rootView;
    this.add = add;
    this.imgCamera = imgCamera;
    this.imgImage = imgImage;
    this.imgSetting = imgSetting;
    this.reduce = reduce;
    this.seekbar1 = seekbar1;
    this.sv = sv;
    this.textLeft = textLeft;
    this.textMiddle = textMiddle;
    this.textMirror = textMirror;
    this.textRight = textRight;
    this.timer = timer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater generate layout params from the
    // parent without adding the root; that happens in the next step.
    View root = inflater.inflate(R.layout.activity_ds_main, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // Every failed lookup breaks to the throw after this block, so the constructor is reached only
    // when all twelve views exist.
    missingId: {
      missingId = "add";
      ImageView add = rootView.findViewById(R.id.add);
      if (add == null) {
        break missingId;
      }

      missingId = "imgCamera";
      // Resource IDs use underscores, such as img_camera, while the reported names are camel case,
      // so a message naming imgCamera refers to the img_camera ID.
      ImageView imgCamera = rootView.findViewById(R.id.img_camera);
      if (imgCamera == null) {
        break missingId;
      }

      missingId = "imgImage";
      ImageView imgImage = rootView.findViewById(R.id.img_image);
      if (imgImage == null) {
        break missingId;
      }

      missingId = "imgSetting";
      ImageView imgSetting = rootView.findViewById(R.id.img_setting);
      if (imgSetting == null) {
        break missingId;
      }

      missingId = "reduce";
      ImageView reduce = rootView.findViewById(R.id.reduce);
      if (reduce == null) {
        break missingId;
      }

      missingId = "seekbar1";
      SeekBar seekbar1 = rootView.findViewById(R.id.seekbar1);
      if (seekbar1 == null) {
        break missingId;
      }

      missingId = "sv";
      SurfaceView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        break missingId;
      }

      missingId = "textLeft";
      TextView textLeft = rootView.findViewById(R.id.text_left);
      if (textLeft == null) {
        break missingId;
      }

      missingId = "textMiddle";
      TextView textMiddle = rootView.findViewById(R.id.text_middle);
      if (textMiddle == null) {
        break missingId;
      }

      missingId = "textMirror";
      TextView textMirror = rootView.findViewById(R.id.text_mirror);
      if (textMirror == null) {
        break missingId;
      }

      missingId = "textRight";
      TextView textRight = rootView.findViewById(R.id.text_right);
      if (textRight == null) {
        break missingId;
      }

      missingId = "timer";
      TextView timer = rootView.findViewById(R.id.timer);
      if (timer == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the layout's root, otherwise it throws
      // ClassCastException.
      return new ActivityDsMainBinding((LinearLayout) rootView, add, imgCamera, imgImage, imgSetting,
          reduce, seekbar1, sv, textLeft, textMiddle, textMirror, textRight, timer);
    }
    // missingId is the last name assigned before the break; if only timer is absent, all eleven
    // earlier views were found and the message ends with "timer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
