/*
 * Binds the views of the paper scanning layout to typed final fields, so callers reach each view
 * without repeated lookups or casts. Both inflate methods funnel into bind. bind looks up twenty
 * views under the root and calls the private constructor only once every lookup has returned a
 * view. The resulting object holds fixed references for its whole life. getRoot hands back the top
 * LinearLayout, which is what a screen installs as its content view.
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

public final class ActivityPaperScanningHcBinding implements ViewBinding {
  /**
   * Kept private and reached only via getRoot; it is typed LinearLayout because bind casts the
   * inflated root to that class.
   */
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
   * Typed as the camera library's SmartCameraView, so the layout entry with id scv_cameraview must
   * be that class or a subclass. Otherwise the assignment in bind fails with ClassCastException
   * rather than at the null check.
   */
  @NonNull
  public final SmartCameraView scvCameraview;

  @NonNull
  public final ImageView testc;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTestPaperName;

  @NonNull
  public final TextView tvTime;

  /**
   * Held as plain View, so only View methods apply to it without a further cast.
   */
  @NonNull
  public final View view4;

  /**
   * Private, so an instance exists only after bind has confirmed every argument is non-null; the
   * argument order must match the call in bind exactly.
   */
  private ActivityPaperScanningHcBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LL1,
      @NonNull LinearLayout LL3, @NonNull RelativeLayout RL1, @NonNull Button btnReclock,
      @NonNull Button btnScan, @NonNull ImageView data, @NonNull ImageView goback,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView6,
      @NonNull ImageView imageView9, @NonNull RelativeLayout scan,
      @NonNull SmartCameraView scvCameraview, @NonNull ImageView testc, @NonNull TextView tips,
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
    this.tips = tips;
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
  public static ActivityPaperScanningHcBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach: the root's XML layout attributes are then not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperScanningHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so parent only supplies
    // layout params and the call always returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_paper_scanning_hc, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperScanningHcBinding bind(@NonNull View rootView) {
    // The first view that is not found ends binding; its field name goes into the exception.
    String missingId;
    // A labeled block: each break skips the return at its end and lands on the throw after it, so
    // the only normal exit is a fully built binding.
    missingId: {
      // Lookups run in ASCII order of field names, uppercase first, so LL1 is checked before
      // btnReclock; the first absent view decides the message.
      missingId = "LL1";
      LinearLayout LL1 = rootView.findViewById(R.id.LL1);
      if (LL1 == null) {
        break missingId;
      }

      missingId = "LL3";
      LinearLayout LL3 = rootView.findViewById(R.id.LL3);
      if (LL3 == null) {
        break missingId;
      }

      missingId = "RL1";
      RelativeLayout RL1 = rootView.findViewById(R.id.RL1);
      if (RL1 == null) {
        break missingId;
      }

      missingId = "btnReclock";
      // Messages carry field names, not resource names: a layout lacking btn_reclock is reported
      // as btnReclock.
      Button btnReclock = rootView.findViewById(R.id.btn_reclock);
      if (btnReclock == null) {
        break missingId;
      }

      missingId = "btnScan";
      Button btnScan = rootView.findViewById(R.id.btn_scan);
      if (btnScan == null) {
        break missingId;
      }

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

      missingId = "imageView10";
      ImageView imageView10 = rootView.findViewById(R.id.imageView10);
      if (imageView10 == null) {
        break missingId;
      }

      missingId = "imageView11";
      ImageView imageView11 = rootView.findViewById(R.id.imageView11);
      if (imageView11 == null) {
        break missingId;
      }

      missingId = "imageView6";
      ImageView imageView6 = rootView.findViewById(R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      missingId = "imageView9";
      ImageView imageView9 = rootView.findViewById(R.id.imageView9);
      if (imageView9 == null) {
        break missingId;
      }

      missingId = "scan";
      RelativeLayout scan = rootView.findViewById(R.id.scan);
      if (scan == null) {
        break missingId;
      }

      missingId = "scvCameraview";
      SmartCameraView scvCameraview = rootView.findViewById(R.id.scv_cameraview);
      if (scvCameraview == null) {
        break missingId;
      }

      missingId = "testc";
      ImageView testc = rootView.findViewById(R.id.testc);
      if (testc == null) {
        break missingId;
      }

      missingId = "tips";
      TextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "titleLayout";
      RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "tvTestPaperName";
      TextView tvTestPaperName = rootView.findViewById(R.id.tv_testPaper_name);
      if (tvTestPaperName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "view4";
      View view4 = rootView.findViewById(R.id.view4);
      if (view4 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type passes every lookup and then
      // fails here with ClassCastException.
      return new ActivityPaperScanningHcBinding((LinearLayout) rootView, LL1, LL3, RL1, btnReclock,
          btnScan, data, goback, imageView10, imageView11, imageView6, imageView9, scan,
          scvCameraview, testc, tips, title, titleLayout, tvTestPaperName, tvTime, view4);
    }
    // Reached only via a break; for example, a missing tv_time yields "Missing required view with
    // ID: tvTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
