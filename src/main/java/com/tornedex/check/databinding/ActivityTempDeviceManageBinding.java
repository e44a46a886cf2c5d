/*
 * Binds the views of the activity_temp_device_manage layout to typed fields. Both inflate
 * overloads build the tree and pass its root to bind. bind finds all 15 required views by id, in
 * string order of their field names, and only then calls the private constructor. When a lookup
 * fails, bind throws a NullPointerException naming the field, so a returned binding never holds a
 * null view.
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

public final class ActivityTempDeviceManageBinding implements ViewBinding {
  /**
   * The root is returned by getRoot as a LinearLayout. bind casts its argument to that type, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseMacTv;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView169;

  @NonNull
  public final ImageView imageView626;

  @NonNull
  public final ImageView imageView66;

  @NonNull
  public final ImageView imageView69;

  @NonNull
  public final TextView macTv;

  @NonNull
  public final LinearLayout tempBaseLl;

  @NonNull
  public final LinearLayout tempLl;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextView textView118;

  @NonNull
  public final TextView title;

  /**
   * view19 and view20 are typed as plain View, so a widget of any class under those ids satisfies
   * the lookup.
   */
  @NonNull
  public final View view19;

  @NonNull
  public final View view20;

  private ActivityTempDeviceManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseMacTv, @NonNull ImageView data, @NonNull ImageView goback,
      @NonNull ImageView imageView169, @NonNull ImageView imageView626, @NonNull ImageView imageView66,
      @NonNull ImageView imageView69, @NonNull TextView macTv, @NonNull LinearLayout tempBaseLl,
      @NonNull LinearLayout tempLl, @NonNull TextView textView108, @NonNull TextView textView118,
      @NonNull TextView title, @NonNull View view19, @NonNull View view20) {
    this.rootView = rootView;
    this.baseMacTv = baseMacTv;
    this.data = data;
    this.goback = goback;
    this.imageView169 = imageView169;
    this.imageView626 = imageView626;
    this.imageView66 = imageView66;
    this.imageView69 = imageView69;
    this.macTv = macTv;
    this.tempBaseLl = tempBaseLl;
    this.tempLl = tempLl;
    this.textView108 = textView108;
    this.textView118 = textView118;
    this.title = title;
    this.view19 = view19;
    this.view20 = view20;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, leaving placement of the returned root to the caller.
   */
  @NonNull
  public static ActivityTempDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself rather than the
    // parent. bind needs that root; attaching is then done by the addView below.
    View root = inflater.inflate(R.layout.activity_temp_device_manage, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids beneath rootView. A view found under an id but of a
   * different class than the local's type throws ClassCastException rather than taking the
   * missing-view path.
   */
  @NonNull
  public static ActivityTempDeviceManageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.base_mac_tv;
      TextView baseMacTv = rootView.findViewById(id);
      if (baseMacTv == null) {
        missingId = "baseMacTv";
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

      // The image lookups follow string order of the field names, so imageView626 is checked
      // before imageView66.
      id = R.id.imageView169;
      ImageView imageView169 = rootView.findViewById(id);
      if (imageView169 == null) {
        missingId = "imageView169";
        break missingId;
      }

      id = R.id.imageView626;
      ImageView imageView626 = rootView.findViewById(id);
      if (imageView626 == null) {
        missingId = "imageView626";
        break missingId;
      }

      id = R.id.imageView66;
      ImageView imageView66 = rootView.findViewById(id);
      if (imageView66 == null) {
        missingId = "imageView66";
        break missingId;
      }

      id = R.id.imageView69;
      ImageView imageView69 = rootView.findViewById(id);
      if (imageView69 == null) {
        missingId = "imageView69";
        break missingId;
      }

      id = R.id.mac_tv;
      TextView macTv = rootView.findViewById(id);
      if (macTv == null) {
        missingId = "macTv";
        break missingId;
      }

      id = R.id.temp_base_ll;
      LinearLayout tempBaseLl = rootView.findViewById(id);
      if (tempBaseLl == null) {
        missingId = "tempBaseLl";
        break missingId;
      }

      id = R.id.temp_ll;
      LinearLayout tempLl = rootView.findViewById(id);
      if (tempLl == null) {
        missingId = "tempLl";
        break missingId;
      }

      id = R.id.textView108;
      TextView textView108 = rootView.findViewById(id);
      if (textView108 == null) {
        missingId = "textView108";
        break missingId;
      }

      id = R.id.textView118;
      TextView textView118 = rootView.findViewById(id);
      if (textView118 == null) {
        missingId = "textView118";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.view19;
      View view19 = rootView.findViewById(id);
      if (view19 == null) {
        missingId = "view19";
        break missingId;
      }

      id = R.id.view20;
      View view20 = rootView.findViewById(id);
      if (view20 == null) {
        missingId = "view20";
        break missingId;
      }

      // The root is cast to LinearLayout only after all 15 lookups succeed.
      return new ActivityTempDeviceManageBinding((LinearLayout) rootView, baseMacTv, data, goback,
          imageView169, imageView626, imageView66, imageView69, macTv, tempBaseLl, tempLl,
          textView108, textView118, title, view19, view20);
    }
    // Example: with only R.id.temp_ll absent, every earlier lookup succeeds and the message reads
    // "Missing required view with ID: tempLl".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
