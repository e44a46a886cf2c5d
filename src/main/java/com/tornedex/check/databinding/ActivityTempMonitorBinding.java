/*
 * Binds the activity_temp_monitor layout, in which three sections are bound through separate
 * binding classes. For monitor_ll, prepare_ll and scan_ll, bind finds the view with that id and
 * passes it to the bind of LayoutTempMonitorBinding, LayoutTempPrepareBinding or
 * LayoutTempScanBinding, then stores the returned binding instead of the view. The other ten
 * children are looked up, checked for null and cast, and all thirteen results reach public final
 * fields through a private constructor that only bind calls. inflate builds the tree and feeds its
 * root into the same bind.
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

public final class ActivityTempMonitorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView connectIv;

    @NonNull
    public final TextView connectTv;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ImageView imageView44;

    @NonNull
    public final TextView macTv;

    /**
     * Holds the binding built from the view with id monitor_ll, not the view itself; prepareLl and
     * scanLl work the same way.
     */
    @NonNull
    public final LayoutTempMonitorBinding monitorLl;

    @NonNull
    public final LayoutTempPrepareBinding prepareLl;

    @NonNull
    public final TextView quantityTv;

    @NonNull
    public final LayoutTempScanBinding scanLl;

    @NonNull
    public final ImageView settingIv;

    /**
     * Declared as LinearLayout, so the view with id state_ll must be one or bind fails on its
     * cast.
     */
    @NonNull
    public final LinearLayout stateLl;

    @NonNull
    public final TextView textView71;

    @NonNull
    public final TextView title;

    private ActivityTempMonitorBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView connectIv, @NonNull TextView connectTv, @NonNull ImageView goback,
            @NonNull ImageView imageView44, @NonNull TextView macTv,
            @NonNull LayoutTempMonitorBinding monitorLl, @NonNull LayoutTempPrepareBinding prepareLl,
            @NonNull TextView quantityTv, @NonNull LayoutTempScanBinding scanLl,
            @NonNull ImageView settingIv, @NonNull LinearLayout stateLl,
            @NonNull TextView textView71, @NonNull TextView title) {
        this.rootView = rootView;
        this.connectIv = connectIv;
        this.connectTv = connectTv;
        this.goback = goback;
        this.imageView44 = imageView44;
        this.macTv = macTv;
        this.monitorLl = monitorLl;
        this.prepareLl = prepareLl;
        this.quantityTv = quantityTv;
        this.scanLl = scanLl;
        this.settingIv = settingIv;
        this.stateLl = stateLl;
        this.textView71 = textView71;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the outer root only; the three nested bindings are reached through their own
        // fields.
        return rootView;
    }

    @NonNull
    public static ActivityTempMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and nothing attached, so the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTempMonitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, which bind casts to
        // LinearLayout, rather than the parent.
        View root = inflater.inflate(R.layout.activity_temp_monitor, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTempMonitorBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String id;
        // Lookups, including the three nested sections, run in alphabetical order of field name,
        // and id is set first each time, so the first missing view in that order is the one
        // reported.
        missingId: {
            id = "connectIv";
            ImageView connectIv = (ImageView) rootView.findViewById(R.id.connect_iv);
            if (connectIv == null) {
                break missingId;
            }

            id = "connectTv";
            TextView connectTv = (TextView) rootView.findViewById(R.id.connect_tv);
            if (connectTv == null) {
                break missingId;
            }

            id = "goback";
            ImageView goback = (ImageView) rootView.findViewById(R.id.goback);
            if (goback == null) {
                break missingId;
            }

            id = "imageView44";
            ImageView imageView44 = (ImageView) rootView.findViewById(R.id.imageView44);
            if (imageView44 == null) {
                break missingId;
            }

            id = "macTv";
            TextView macTv = (TextView) rootView.findViewById(R.id.mac_tv);
            if (macTv == null) {
                break missingId;
            }

            id = "monitorLl";
            // Kept as a plain View with no cast, because it is only handed to the nested bind.
            View monitorLl = rootView.findViewById(R.id.monitor_ll);
            if (monitorLl == null) {
                break missingId;
            }
            // The nested bind runs straight after the null check and nothing here catches what it
            // throws, so any exception from it ends this bind before later lookups such as
            // quantityTv are tried.
            LayoutTempMonitorBinding binding_monitorLl = LayoutTempMonitorBinding.bind(monitorLl);

            id = "prepareLl";
            View prepareLl = rootView.findViewById(R.id.prepare_ll);
            if (prepareLl == null) {
                break missingId;
            }
            LayoutTempPrepareBinding binding_prepareLl = LayoutTempPrepareBinding.bind(prepareLl);

            id = "quantityTv";
            TextView quantityTv = (TextView) rootView.findViewById(R.id.quantity_tv);
            if (quantityTv == null) {
                break missingId;
            }

            id = "scanLl";
            View scanLl = rootView.findViewById(R.id.scan_ll);
            if (scanLl == null) {
                break missingId;
            }
            LayoutTempScanBinding binding_scanLl = LayoutTempScanBinding.bind(scanLl);

            id = "settingIv";
            ImageView settingIv = (ImageView) rootView.findViewById(R.id.setting_iv);
            if (settingIv == null) {
                break missingId;
            }

            id = "stateLl";
            LinearLayout stateLl = (LinearLayout) rootView.findViewById(R.id.state_ll);
            if (stateLl == null) {
                break missingId;
            }

            id = "textView71";
            TextView textView71 = (TextView) rootView.findViewById(R.id.textView71);
            if (textView71 == null) {
                break missingId;
            }

            id = "title";
            TextView title = (TextView) rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // The three nested bindings go in at the positions of their fields in alphabetical
            // order; the ImageView and TextView arguments must also match the parameter order,
            // since same-typed swaps still compile.
            return new ActivityTempMonitorBinding((LinearLayout) rootView, connectIv, connectTv,
                    goback, imageView44, macTv, binding_monitorLl, binding_prepareLl, quantityTv,
                    binding_scanLl, settingIv, stateLl, textView71, title);
        }
        // For example, a layout without R.id.scan_ll gives "Missing required view with ID:
        // scanLl", after the monitor and prepare sections have already been bound.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
