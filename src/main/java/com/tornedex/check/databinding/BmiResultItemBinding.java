/*
 * Binds the bmi_result_item layout to an object holding its root LinearLayout and eleven typed
 * children, including an ExpandGridView and an IntervalLineView. inflate creates the layout and
 * passes it to bind; bind looks up each child by ID in field order and either returns a fully
 * populated instance or throws a NullPointerException that names the first missing view. Because
 * of that check, a caller can use every field without null tests.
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
import com.tornedex.check.view.ExpandGridView;
import com.tornedex.check.view.IntervalLineView;

/**
 * All fields are final and filled once by the private constructor, so one instance stays tied to
 * one inflated view tree.
 */
public final class BmiResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gapStandard;

  /**
   * Declared as ExpandGridView, so the view with this ID must be that class; any other type fails
   * at the assignment from findViewById with ClassCastException.
   */
  @NonNull
  public final ExpandGridView gridView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final IntervalLineView intervalLineView;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout moreLinear;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remind;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private BmiResultItemBinding(@NonNull LinearLayout rootView, @NonNull TextView gapStandard,
      @NonNull ExpandGridView gridView, @NonNull ImageView image,
      @NonNull IntervalLineView intervalLineView, @NonNull ImageView moreImage,
      @NonNull LinearLayout moreLinear, @NonNull TextView name, @NonNull TextView remind,
      @NonNull TextView result, @NonNull TextView unit, @NonNull TextView value) {
    this.rootView = rootView;
    this.gapStandard = gapStandard;
    this.gridView = gridView;
    this.image = image;
    this.intervalLineView = intervalLineView;
    this.moreImage = moreImage;
    this.moreLinear = moreLinear;
    this.name = name;
    this.remind = remind;
    this.result = result;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static BmiResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmiResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; parent is
    // still passed so the root gets layout params built by that parent.
    View root = inflater.inflate(R.layout.bmi_result_item, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmiResultItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Every break jumps to the throw below, carrying the name most recently assigned to missingId.
    missingId: {
      // If gapStandard is present but gridView is absent, missingId has already moved on to
      // gridView, and that name ends the message.
      missingId = "gapStandard";
      TextView gapStandard = rootView.findViewById(R.id.gapStandard);
      if (gapStandard == null) {
        break missingId;
      }

      missingId = "gridView";
      ExpandGridView gridView = rootView.findViewById(R.id.gridView);
      if (gridView == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "intervalLineView";
      IntervalLineView intervalLineView = rootView.findViewById(R.id.intervalLineView);
      if (intervalLineView == null) {
        break missingId;
      }

      missingId = "moreImage";
      ImageView moreImage = rootView.findViewById(R.id.moreImage);
      if (moreImage == null) {
        break missingId;
      }

      missingId = "moreLinear";
      LinearLayout moreLinear = rootView.findViewById(R.id.moreLinear);
      if (moreLinear == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "remind";
      TextView remind = rootView.findViewById(R.id.remind);
      if (remind == null) {
        break missingId;
      }

      missingId = "result";
      TextView result = rootView.findViewById(R.id.result);
      if (result == null) {
        break missingId;
      }

      missingId = "unit";
      TextView unit = rootView.findViewById(R.id.unit);
      if (unit == null) {
        break missingId;
      }

      missingId = "value";
      TextView value = rootView.findViewById(R.id.value);
      if (value == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; rootView must be a LinearLayout or
      // the cast throws.
      return new BmiResultItemBinding((LinearLayout) rootView, gapStandard, gridView, image,
          intervalLineView, moreImage, moreLinear, name, remind, result, unit, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
