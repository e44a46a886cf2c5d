/*
 * Binds the activity_count_down layout, which holds a SmartCameraView among its twenty required
 * children, into one object with a public final field per child. inflate builds the tree and
 * passes its root to bind. bind looks each child up by id in declaration order and stops at the
 * first absent one with a NullPointerException naming it. Otherwise it calls the private
 * constructor, so no field of a returned instance is null.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

import me.pqpo.smartcameralib.SmartCameraView;

public final class ActivityCountDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LL1;

  @NonNull
  public final LinearLayout LL3;

  @NonNull
  public final RelativeLayout RL1;

  @NonNull
  public final Button btnReclock;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RelativeLayout scan;

  /**
   * A SmartCameraView from the me.pqpo.smartcameralib library; the lookup in bind assumes the view
   * with id scv_cameraview is that class.
   */
  @NonNull
  public final SmartCameraView scvCameraview;

  @NonNull
  public final ImageView testc;

  @NonNull
  public final TextView tipsLevel;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTestPaperName;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed only as View, so the id view4 may belong to any widget.
   */
  @NonNull
  public final View view4;

  /**
   * Private; bind supplies all twenty views after checking each one, so the constructor does no
   * validation of its own.
   */
  private ActivityCountDownBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LL1,
      @NonNull LinearLayout LL3, @NonNull RelativeLayout RL1, @NonNull Button btnReclock,
      @NonNull Button btnScan, @NonNull ImageView data, @NonNull ImageView goback,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView6,
      @NonNull ImageView imageView9, @NonNull RelativeLayout scan,
      @NonNull SmartCameraView scvCameraview, @NonNull ImageView testc, @NonNull TextView tipsLevel,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvTestPaperName, @NonNull TextView tvTime, @NonNull View view4) {
    this.rootView = rootView;
    this.LL1 = LL1;
    this.LL3 = LL3;
    this.RL1 = RL1;
    this.btnReclock = btnReclock;
    this.btnScan = btnScan;
    this.data = data;
    this.goback = goback;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView6 = imageView6;
    this.imageView9 = imageView9;
    this.scan = scan;
    this.scvCameraview = scvCameraview;
    this.testc = testc;
    this.tipsLevel = tipsLevel;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvTestPaperName = tvTestPaperName;
    this.tvTime = tvTime;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller places getRoot() into a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root instead of the parent, which
    // is the view bind needs to search from.
    View root = inflater.inflate(R.layout.activity_count_down, parent, false);
    // The parent must be non-null when this flag is true, since it is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these ids. Each lookup uses findViewById on rootView,
   * which covers the root and all its descendants.
   */
  @NonNull
  public static ActivityCountDownBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every step breaks out of this block on a null lookup. Only the first absent view in this
    // order is reported, and later ones are not searched.
    missingId: {
      id = R.id.LL1;
      LinearLayout LL1 = rootView.findViewById(id);
      if (LL1 == null) {
        missingId = "LL1";
        break missingId;
      }

      id = R.id.LL3;
      LinearLayout LL3 = rootView.findViewById(id);
      if (LL3 == null) {
        missingId = "LL3";
        break missingId;
      }

      id = R.id.RL1;
      RelativeLayout RL1 = rootView.findViewById(id);
      if (RL1 == null) {
        missingId = "RL1";
        break missingId;
      }

      // Several ids use underscores: btn_reclock, btn_scan, scv_cameraview, tips_level,
      // title_layout, tv_testPaper_name and tv_time. The failure message uses the camel-case field
      // name, so "btnReclock" in a message corresponds to btn_reclock in the layout.
      id = R.id.btn_reclock;
      Button btnReclock = rootView.findViewById(id);
      if (btnReclock == null) {
        missingId = "btnReclock";
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        missingId = "btnScan";
        break missingId;
      }

      id = R.id.data;
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        missingId = "data";
        break missingId;
      }

      id = R.id.goback;
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        missingId = "goback";
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        missingId = "imageView10";
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        missingId = "imageView11";
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        missingId = "imageView6";
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        missingId = "imageView9";
        break missingId;
      }

      id = R.id.scan;
      RelativeLayout scan = rootView.findViewById(id);
      if (scan == null) {
        missingId = "scan";
        break missingId;
      }

      id = R.id.scv_cameraview;
      SmartCameraView scvCameraview = rootView.findViewById(id);
      if (scvCameraview == null) {
        missingId = "scvCameraview";
        break missingId;
      }

      id = R.id.testc;
      ImageView testc = rootView.findViewById(id);
      if (testc == null) {
        missingId = "testc";
        break missingId;
      }

      id = R.id.tips_level;
      TextView tipsLevel = rootView.findViewById(id);
      if (tipsLevel == null) {
        missingId = "tipsLevel";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        missingId = "titleLayout";
        break missingId;
      }

      // Example: with every earlier view present but tv_testPaper_name absent, missingId becomes
      // "tvTestPaperName", and tv_time and view4 are never looked up.
      id = R.id.tv_testPaper_name;
      TextView tvTestPaperName = rootView.findViewById(id);
      if (tvTestPaperName == null) {
        missingId = "tvTestPaperName";
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        missingId = "view4";
        break missingId;
      }

      // Runs only after all twenty lookups succeed. The root cast requires a LinearLayout and
      // otherwise throws ClassCastException.
      return new ActivityCountDownBinding((LinearLayout) rootView, LL1, LL3, RL1, btnReclock,
          btnScan, data, goback, imageView10, imageView11, imageView6, imageView9, scan,
          scvCameraview, testc, tipsLevel, title, titleLayout, tvTestPaperName, tvTime, view4);
    }
    // missingId is always set before any break, and the throw is reached only through a break, so
    // the message never contains null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
