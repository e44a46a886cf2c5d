/*
 * Binds the device details layout's twenty-six views under a LinearLayout root to final fields.
 * They are five LinearLayouts with an Ll suffix, four TextViews with a Tv suffix, thirteen
 * numbered TextViews, three ImageViews and the title TextView. Either inflate method inflates the
 * layout and passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind runs
 * one lookup per field and builds the object only when all succeed, so a constructed binding never
 * holds a null view.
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

public final class ActivityTempBaseDeviceDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view passed to bind, so it is the same object bind was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  /**
   * One of five LinearLayout fields; bind checks only that a view with R.id.device_ll exists, not
   * where it sits in the tree.
   */
  @NonNull
  public final LinearLayout deviceLl;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final TextView macTv;

  @NonNull
  public final LinearLayout modelLl;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final LinearLayout remindLl;

  /**
   * bind requires all thirteen numbered TextViews; deleting any one from the layout makes bind
   * throw for the whole screen, even if no code reads that field.
   */
  @NonNull
  public final TextView textView110;

  @NonNull
  public final TextView textView114;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView224;

  @NonNull
  public final TextView textView225;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout upgradeLl;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final LinearLayout wifiNameLl;

  @NonNull
  public final TextView wifiNameTv;

  /**
   * Twenty-seven parameters of only four types: most are TextViews, so swapping two of them still
   * compiles but binds the wrong view to a field; keep this order identical to the call in bind.
   */
  private ActivityTempBaseDeviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView data, @NonNull LinearLayout deviceLl, @NonNull ImageView goback,
      @NonNull ImageView imageView31, @NonNull TextView macTv, @NonNull LinearLayout modelLl,
      @NonNull TextView modelTv, @NonNull LinearLayout remindLl, @NonNull TextView textView110,
      @NonNull TextView textView114, @NonNull TextView textView115, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView224, @NonNull TextView textView225,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView34,
      @NonNull TextView textView35, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView title, @NonNull LinearLayout upgradeLl, @NonNull TextView versionTv,
      @NonNull LinearLayout wifiNameLl, @NonNull TextView wifiNameTv) {
    this.rootView = rootView;
    this.data = data;
    this.deviceLl = deviceLl;
    this.goback = goback;
    this.imageView31 = imageView31;
    this.macTv = macTv;
    this.modelLl = modelLl;
    this.modelTv = modelTv;
    this.remindLl = remindLl;
    this.textView110 = textView110;
    this.textView114 = textView114;
    this.textView115 = textView115;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView224 = textView224;
    this.textView225 = textView225;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.title = title;
    this.upgradeLl = upgradeLl;
    this.versionTv = versionTv;
    this.wifiNameLl = wifiNameLl;
    this.wifiNameTv = wifiNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempBaseDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempBaseDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root that bind casts;
    // attachment, if asked for, happens next.
    View root = inflater.inflate(R.layout.activity_temp_base_device_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempBaseDeviceDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found ends binding; its field name goes into the exception.
    String missingId;
    // Java's labeled break jumps to the end of this block; the return inside it is the only way
    // out that avoids the throw.
    missingId: {
      missingId = "data";
      ImageView data = rootView.findViewById(R.id.data);
      if (data == null) {
        break missingId;
      }

      // missingId is set before each lookup, so when one fails it still holds that lookup's name
      // rather than the previous one's.
      missingId = "deviceLl";
      LinearLayout deviceLl = rootView.findViewById(R.id.device_ll);
      if (deviceLl == null) {
        break missingId;
      }

      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "imageView31";
      ImageView imageView31 = rootView.findViewById(R.id.imageView31);
      if (imageView31 == null) {
        break missingId;
      }

      missingId = "macTv";
      TextView macTv = rootView.findViewById(R.id.mac_tv);
      if (macTv == null) {
        break missingId;
      }

      missingId = "modelLl";
      LinearLayout modelLl = rootView.findViewById(R.id.model_ll);
      if (modelLl == null) {
        break missingId;
      }

      missingId = "modelTv";
      TextView modelTv = rootView.findViewById(R.id.model_tv);
      if (modelTv == null) {
        break missingId;
      }

      missingId = "remindLl";
      LinearLayout remindLl = rootView.findViewById(R.id.remind_ll);
      if (remindLl == null) {
        break missingId;
      }

      missingId = "textView110";
      // Lookups follow string order of field names: textView110, textView114 and textView115 come
      // before textView14, and textView4 and textView5 come after textView35. So if textView15 and
      // textView224 are both missing, only textView15 is reported.
      TextView textView110 = rootView.findViewById(R.id.textView110);
      if (textView110 == null) {
        break missingId;
      }

      missingId = "textView114";
      TextView textView114 = rootView.findViewById(R.id.textView114);
      if (textView114 == null) {
        break missingId;
      }

      missingId = "textView115";
      TextView textView115 = rootView.findViewById(R.id.textView115);
      if (textView115 == null) {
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

      missingId = "textView224";
      TextView textView224 = rootView.findViewById(R.id.textView224);
      if (textView224 == null) {
        break missingId;
      }

      missingId = "textView225";
      TextView textView225 = rootView.findViewById(R.id.textView225);
      if (textView225 == null) {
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

      missingId = "textView34";
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      missingId = "textView35";
      TextView textView35 = rootView.findViewById(R.id.textView35);
      if (textView35 == null) {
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

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "upgradeLl";
      LinearLayout upgradeLl = rootView.findViewById(R.id.upgrade_ll);
      if (upgradeLl == null) {
        break missingId;
      }

      missingId = "versionTv";
      TextView versionTv = rootView.findViewById(R.id.version_tv);
      if (versionTv == null) {
        break missingId;
      }

      missingId = "wifiNameLl";
      // Resource names use snake_case and fields camelCase: R.id.wifi_name_ll binds to wifiNameLl,
      // and that camelCase form is what the exception reports.
      LinearLayout wifiNameLl = rootView.findViewById(R.id.wifi_name_ll);
      if (wifiNameLl == null) {
        break missingId;
      }

      missingId = "wifiNameTv";
      TextView wifiNameTv = rootView.findViewById(R.id.wifi_name_tv);
      if (wifiNameTv == null) {
        break missingId;
      }

      // Only reached after all twenty-six lookups succeed; the cast makes a non-LinearLayout root
      // fail here with ClassCastException.
      return new ActivityTempBaseDeviceDetailsBinding((LinearLayout) rootView, data, deviceLl,
          goback, imageView31, macTv, modelLl, modelTv, remindLl, textView110, textView114,
          textView115, textView14, textView15, textView224, textView225, textView24, textView25,
          textView34, textView35, textView4, textView5, title, upgradeLl, versionTv, wifiNameLl,
          wifiNameTv);
    }
    // Example: a layout without version_tv but with every view before it yields "Missing required
    // view with ID: versionTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
