/*
 * Gives typed access to the 26 child views of the layout_temp_monitor layout under a LinearLayout
 * root: 3 buttons, 4 image views, 7 linear layouts and 12 text views. The two inflate overloads
 * load the layout, optionally add it to a parent, and hand the root to bind. bind can also wrap a
 * root that was inflated elsewhere. bind checks the ids one by one in a fixed order and builds the
 * object through the private constructor only when all of them are present; otherwise it throws,
 * so no instance ever holds a null view.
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

public final class LayoutTempMonitorBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; the constructor stores whatever bind cast
     * to LinearLayout, so it is the same object bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from R.id.check_bt; like every public field here, it is final and non-null once
     * construction succeeds, so callers need no null checks.
     */
    @NonNull
    public final Button checkBt;

    @NonNull
    public final TextView estimateTempUnitTv;

    @NonNull
    public final TextView estimateTempValueTv;

    @NonNull
    public final TextView highestTempValueTv;

    /**
     * Bound to R.id.hight_temp_setting_bt; renaming that resource id makes the reference in bind
     * fail to compile until it is updated there too.
     */
    @NonNull
    public final Button hightTempSettingBt;

    @NonNull
    public final LinearLayout hightTempSettingLl;

    @NonNull
    public final ImageView imageView347;

    @NonNull
    public final ImageView imageView47;

    @NonNull
    public final ImageView imageView48;

    @NonNull
    public final Button lowTempSettingBt;

    @NonNull
    public final LinearLayout lowTempSettingLl;

    @NonNull
    public final LinearLayout monitorResultLl;

    @NonNull
    public final ImageView monitorStartIv;

    @NonNull
    public final LinearLayout monitorStartLl;

    @NonNull
    public final TextView monitorTempTipsTv;

    @NonNull
    public final TextView monitorTempValueTv;

    @NonNull
    public final LinearLayout networkConfigLl;

    @NonNull
    public final LinearLayout nursingAdviceLl;

    @NonNull
    public final LinearLayout tempCurveLl;

    @NonNull
    public final TextView textView287;

    @NonNull
    public final TextView textView814;

    @NonNull
    public final TextView textView84;

    @NonNull
    public final TextView textView85;

    @NonNull
    public final TextView textView86;

    @NonNull
    public final TextView textView87;

    @NonNull
    public final TextView textView89;

    /**
     * Takes the root plus the 26 views in field order; only bind calls it, and bind passes them in
     * the same order, so adding a view means updating the field, this signature and the call in
     * bind together.
     */
    private LayoutTempMonitorBinding(@NonNull LinearLayout rootView,
                                    @NonNull Button checkBt,
                                    @NonNull TextView estimateTempUnitTv,
                                    @NonNull TextView estimateTempValueTv,
                                    @NonNull TextView highestTempValueTv,
                                    @NonNull Button hightTempSettingBt,
                                    @NonNull LinearLayout hightTempSettingLl,
                                    @NonNull ImageView imageView347,
                                    @NonNull ImageView imageView47,
                                    @NonNull ImageView imageView48,
                                    @NonNull Button lowTempSettingBt,
                                    @NonNull LinearLayout lowTempSettingLl,
                                    @NonNull LinearLayout monitorResultLl,
                                    @NonNull ImageView monitorStartIv,
                                    @NonNull LinearLayout monitorStartLl,
                                    @NonNull TextView monitorTempTipsTv,
                                    @NonNull TextView monitorTempValueTv,
                                    @NonNull LinearLayout networkConfigLl,
                                    @NonNull LinearLayout nursingAdviceLl,
                                    @NonNull LinearLayout tempCurveLl,
                                    @NonNull TextView textView287,
                                    @NonNull TextView textView814,
                                    @NonNull TextView textView84,
                                    @NonNull TextView textView85,
                                    @NonNull TextView textView86,
                                    @NonNull TextView textView87,
                                    @NonNull TextView textView89
    ) {
        this.rootView = rootView;
        this.checkBt = checkBt;
        this.estimateTempUnitTv = estimateTempUnitTv;
        this.estimateTempValueTv = estimateTempValueTv;
        this.highestTempValueTv = highestTempValueTv;
        this.hightTempSettingBt = hightTempSettingBt;
        this.hightTempSettingLl = hightTempSettingLl;
        this.imageView347 = imageView347;
        this.imageView47 = imageView47;
        this.imageView48 = imageView48;
        this.lowTempSettingBt = lowTempSettingBt;
        this.lowTempSettingLl = lowTempSettingLl;
        this.monitorResultLl = monitorResultLl;
        this.monitorStartIv = monitorStartIv;
        this.monitorStartLl = monitorStartLl;
        this.monitorTempTipsTv = monitorTempTipsTv;
        this.monitorTempValueTv = monitorTempValueTv;
        this.networkConfigLl = networkConfigLl;
        this.nursingAdviceLl = nursingAdviceLl;
        this.tempCurveLl = tempCurveLl;
        this.textView287 = textView287;
        this.textView814 = textView814;
        this.textView84 = textView84;
        this.textView85 = textView85;
        this.textView86 = textView86;
        this.textView87 = textView87;
        this.textView89 = textView89;
    }

    /**
     * Returns the layout root, never the parent given to inflate.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no LayoutParams from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static LayoutTempMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTempMonitorBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing the parent lets the inflater build LayoutParams for the root, while attachToRoot
        // false makes it return the root itself rather than the parent.
        @NonNull View root = inflater.inflate(R.layout.layout_temp_monitor, parent, false);
        // Attaching happens here instead; attachToParent true with a null parent throws
        // NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after addView, a missing id throws only after the view is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutTempMonitorBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, breaks out with its name.
        int id;
        // Holds the field name of the view being looked up; the throw after the block reads it, so
        // it must be assigned before each lookup.
        String missingId;
        missingId: {
            // Lookup order follows the field order, so the first absent id in this sequence is the
            // one named in the error, even if later ones are also missing.
            id = R.id.check_bt;
            missingId = "checkBt";
            // findViewById is generic and its result is cast to Button at assignment; a view of
            // another class under check_bt throws ClassCastException instead of breaking out to
            // the error.
            Button checkBt = rootView.findViewById(id);
            if (checkBt == null) {
                break missingId;
            }

            id = R.id.estimate_temp_unit_tv;
            missingId = "estimateTempUnitTv";
            TextView estimateTempUnitTv = rootView.findViewById(id);
            if (estimateTempUnitTv == null) {
                break missingId;
            }

            id = R.id.estimate_temp_value_tv;
            missingId = "estimateTempValueTv";
            TextView estimateTempValueTv = rootView.findViewById(id);
            if (estimateTempValueTv == null) {
                break missingId;
            }

            id = R.id.highest_temp_value_tv;
            missingId = "highestTempValueTv";
            TextView highestTempValueTv = rootView.findViewById(id);
            if (highestTempValueTv == null) {
                break missingId;
            }

            id = R.id.hight_temp_setting_bt;
            missingId = "hightTempSettingBt";
            Button hightTempSettingBt = rootView.findViewById(id);
            if (hightTempSettingBt == null) {
                break missingId;
            }

            id = R.id.hight_temp_setting_ll;
            missingId = "hightTempSettingLl";
            LinearLayout hightTempSettingLl = rootView.findViewById(id);
            if (hightTempSettingLl == null) {
                break missingId;
            }

            id = R.id.imageView347;
            missingId = "imageView347";
            ImageView imageView347 = rootView.findViewById(id);
            if (imageView347 == null) {
                break missingId;
            }

            id = R.id.imageView47;
            missingId = "imageView47";
            ImageView imageView47 = rootView.findViewById(id);
            if (imageView47 == null) {
                break missingId;
            }

            id = R.id.imageView48;
            missingId = "imageView48";
            ImageView imageView48 = rootView.findViewById(id);
            if (imageView48 == null) {
                break missingId;
            }

            // The message shows the field name, not the resource name: a missing
            // low_temp_setting_bt is reported as lowTempSettingBt, while a missing imageView347 is
            // reported unchanged.
            id = R.id.low_temp_setting_bt;
            missingId = "lowTempSettingBt";
            Button lowTempSettingBt = rootView.findViewById(id);
            if (lowTempSettingBt == null) {
                break missingId;
            }

            id = R.id.low_temp_setting_ll;
            missingId = "lowTempSettingLl";
            LinearLayout lowTempSettingLl = rootView.findViewById(id);
            if (lowTempSettingLl == null) {
                break missingId;
            }

            id = R.id.monitor_result_ll;
            missingId = "monitorResultLl";
            LinearLayout monitorResultLl = rootView.findViewById(id);
            if (monitorResultLl == null) {
                break missingId;
            }

            // monitorStartIv is an ImageView while monitorStartLl, checked next, is a
            // LinearLayout; each lookup's declared type must match the class used in the layout.
            id = R.id.monitor_start_iv;
            missingId = "monitorStartIv";
            ImageView monitorStartIv = rootView.findViewById(id);
            if (monitorStartIv == null) {
                break missingId;
            }

            id = R.id.monitor_start_ll;
            missingId = "monitorStartLl";
            LinearLayout monitorStartLl = rootView.findViewById(id);
            if (monitorStartLl == null) {
                break missingId;
            }

            id = R.id.monitor_temp_tips_tv;
            missingId = "monitorTempTipsTv";
            TextView monitorTempTipsTv = rootView.findViewById(id);
            if (monitorTempTipsTv == null) {
                break missingId;
            }

            id = R.id.monitor_temp_value_tv;
            missingId = "monitorTempValueTv";
            TextView monitorTempValueTv = rootView.findViewById(id);
            if (monitorTempValueTv == null) {
                break missingId;
            }

            id = R.id.network_config_ll;
            missingId = "networkConfigLl";
            LinearLayout networkConfigLl = rootView.findViewById(id);
            if (networkConfigLl == null) {
                break missingId;
            }

            id = R.id.nursing_advice_ll;
            missingId = "nursingAdviceLl";
            LinearLayout nursingAdviceLl = rootView.findViewById(id);
            if (nursingAdviceLl == null) {
                break missingId;
            }

            id = R.id.temp_curve_ll;
            missingId = "tempCurveLl";
            LinearLayout tempCurveLl = rootView.findViewById(id);
            if (tempCurveLl == null) {
                break missingId;
            }

            // The numbered text views are checked in field order, not numeric order: textView814
            // comes before textView84, so with both missing, the error names textView814.
            id = R.id.textView287;
            missingId = "textView287";
            TextView textView287 = rootView.findViewById(id);
            if (textView287 == null) {
                break missingId;
            }

            id = R.id.textView814;
            missingId = "textView814";
            TextView textView814 = rootView.findViewById(id);
            if (textView814 == null) {
                break missingId;
            }

            id = R.id.textView84;
            missingId = "textView84";
            TextView textView84 = rootView.findViewById(id);
            if (textView84 == null) {
                break missingId;
            }

            id = R.id.textView85;
            missingId = "textView85";
            TextView textView85 = rootView.findViewById(id);
            if (textView85 == null) {
                break missingId;
            }

            id = R.id.textView86;
            missingId = "textView86";
            TextView textView86 = rootView.findViewById(id);
            if (textView86 == null) {
                break missingId;
            }

            id = R.id.textView87;
            missingId = "textView87";
            TextView textView87 = rootView.findViewById(id);
            if (textView87 == null) {
                break missingId;
            }

            id = R.id.textView89;
            missingId = "textView89";
            TextView textView89 = rootView.findViewById(id);
            if (textView89 == null) {
                break missingId;
            }

            // Arguments line up with the constructor parameters by position; several share a type
            // (twelve TextViews, seven LinearLayouts), so a swap would still compile and bind the
            // wrong view to a field.
            return new LayoutTempMonitorBinding((LinearLayout) rootView, checkBt, estimateTempUnitTv,
                    estimateTempValueTv, highestTempValueTv, hightTempSettingBt, hightTempSettingLl,
                    imageView347, imageView47, imageView48, lowTempSettingBt, lowTempSettingLl,
                    monitorResultLl, monitorStartIv, monitorStartLl, monitorTempTipsTv,
                    monitorTempValueTv, networkConfigLl, nursingAdviceLl, tempCurveLl, textView287,
                    textView814, textView84, textView85, textView86, textView87, textView89);
        }
        // Reached only via break. Example: if the layout lacks both monitor_result_ll and
        // textView89, the lookups stop at monitor_result_ll and the message is "Missing required
        // view with ID: monitorResultLl".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
