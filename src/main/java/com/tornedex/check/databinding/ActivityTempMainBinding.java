/*
 * Binds the activity_temp_main layout, the largest here, to 28 typed fields: 13 TextViews, 9
 * ImageViews and 6 LinearLayouts under a LinearLayout root. inflate creates the tree and always
 * passes its root to bind. bind checks every child by resource id in alphabetical order of field
 * name and only then calls the private constructor, so every public final field is non-null in a
 * returned instance. The first missing view in that order aborts binding with a
 * NullPointerException naming its field, and a view of the wrong widget type aborts it with a
 * ClassCastException.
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

public final class ActivityTempMainBinding implements ViewBinding {
    /**
     * Reached through getRoot, whose LinearLayout return type saves callers a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView durationTv;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ImageView headIv;

    /**
     * The numbered imageView and textView fields keep the resource ids exactly as written, with no
     * snake_case conversion.
     */
    @NonNull
    public final ImageView imageView25;

    @NonNull
    public final ImageView imageView35;

    @NonNull
    public final ImageView imageView38;

    @NonNull
    public final ImageView imageView39;

    @NonNull
    public final ImageView imageView40;

    @NonNull
    public final ImageView imageView41;

    /**
     * Declared as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
     * bind fails on its cast; the same holds for the other five Ll fields.
     */
    @NonNull
    public final LinearLayout latestRecordLl;

    @NonNull
    public final LinearLayout memberFamilyLl;

    @NonNull
    public final LinearLayout monitoringLl;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final LinearLayout networkLl;

    @NonNull
    public final LinearLayout reportLl;

    @NonNull
    public final TextView resultTv;

    @NonNull
    public final ImageView settingIv;

    @NonNull
    public final TextView temperatureTv;

    @NonNull
    public final TextView textView38;

    @NonNull
    public final TextView textView45;

    @NonNull
    public final TextView textView60;

    @NonNull
    public final TextView textView63;

    @NonNull
    public final TextView textView66;

    @NonNull
    public final TextView textView69;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final LinearLayout tipsLl;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView unitTv;

    /**
     * Takes the root plus the 28 views in the same alphabetical order as the fields; only bind
     * calls it.
     */
    private ActivityTempMainBinding(@NonNull LinearLayout rootView, @NonNull TextView durationTv,
            @NonNull ImageView goback, @NonNull ImageView headIv, @NonNull ImageView imageView25,
            @NonNull ImageView imageView35, @NonNull ImageView imageView38,
            @NonNull ImageView imageView39, @NonNull ImageView imageView40,
            @NonNull ImageView imageView41, @NonNull LinearLayout latestRecordLl,
            @NonNull LinearLayout memberFamilyLl, @NonNull LinearLayout monitoringLl,
            @NonNull TextView nameTv, @NonNull LinearLayout networkLl,
            @NonNull LinearLayout reportLl, @NonNull TextView resultTv,
            @NonNull ImageView settingIv, @NonNull TextView temperatureTv,
            @NonNull TextView textView38, @NonNull TextView textView45,
            @NonNull TextView textView60, @NonNull TextView textView63,
            @NonNull TextView textView66, @NonNull TextView textView69, @NonNull TextView timeTv,
            @NonNull LinearLayout tipsLl, @NonNull TextView title, @NonNull TextView unitTv) {
        this.rootView = rootView;
        this.durationTv = durationTv;
        this.goback = goback;
        this.headIv = headIv;
        this.imageView25 = imageView25;
        this.imageView35 = imageView35;
        this.imageView38 = imageView38;
        this.imageView39 = imageView39;
        this.imageView40 = imageView40;
        this.imageView41 = imageView41;
        this.latestRecordLl = latestRecordLl;
        this.memberFamilyLl = memberFamilyLl;
        this.monitoringLl = monitoringLl;
        this.nameTv = nameTv;
        this.networkLl = networkLl;
        this.reportLl = reportLl;
        this.resultTv = resultTv;
        this.settingIv = settingIv;
        this.temperatureTv = temperatureTv;
        this.textView38 = textView38;
        this.textView45 = textView45;
        this.textView60 = textView60;
        this.textView63 = textView63;
        this.textView66 = textView66;
        this.textView69 = textView69;
        this.timeTv = timeTv;
        this.tipsLl = tipsLl;
        this.title = title;
        this.unitTv = unitTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view that inflate created, or the view passed to bind, after its cast to
        // LinearLayout.
        return rootView;
    }

    @NonNull
    public static ActivityTempMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent LayoutParams, so the caller adds getRoot()
        // to its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTempMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets fitting LayoutParams; attachToRoot stays
        // false so that inflate returns the layout root, not the parent, for bind to use.
        View root = inflater.inflate(R.layout.activity_temp_main, parent, false);
        // When attaching, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTempMainBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String id;
        // Each step sets id and then breaks out of this block if its lookup returns null, so the
        // throw below always reports the field that failed first.
        missingId: {
            id = "durationTv";
            // Field names are camelCase forms of the resource ids: R.id.duration_tv becomes
            // durationTv, which is also the name an error reports.
            TextView durationTv = (TextView) rootView.findViewById(R.id.duration_tv);
            if (durationTv == null) {
                break missingId;
            }

            id = "goback";
            ImageView goback = (ImageView) rootView.findViewById(R.id.goback);
            if (goback == null) {
                break missingId;
            }

            id = "headIv";
            ImageView headIv = (ImageView) rootView.findViewById(R.id.head_iv);
            if (headIv == null) {
                break missingId;
            }

            id = "imageView25";
            // A wrong widget type under this id throws ClassCastException on the cast before the
            // null check is reached.
            ImageView imageView25 = (ImageView) rootView.findViewById(R.id.imageView25);
            if (imageView25 == null) {
                break missingId;
            }

            id = "imageView35";
            ImageView imageView35 = (ImageView) rootView.findViewById(R.id.imageView35);
            if (imageView35 == null) {
                break missingId;
            }

            id = "imageView38";
            ImageView imageView38 = (ImageView) rootView.findViewById(R.id.imageView38);
            if (imageView38 == null) {
                break missingId;
            }

            id = "imageView39";
            ImageView imageView39 = (ImageView) rootView.findViewById(R.id.imageView39);
            if (imageView39 == null) {
                break missingId;
            }

            id = "imageView40";
            ImageView imageView40 = (ImageView) rootView.findViewById(R.id.imageView40);
            if (imageView40 == null) {
                break missingId;
            }

            id = "imageView41";
            ImageView imageView41 = (ImageView) rootView.findViewById(R.id.imageView41);
            if (imageView41 == null) {
                break missingId;
            }

            id = "latestRecordLl";
            // The cast to LinearLayout requires the view behind latest_record_ll to be a
            // LinearLayout or a subclass.
            LinearLayout latestRecordLl = (LinearLayout) rootView.findViewById(R.id.latest_record_ll);
            if (latestRecordLl == null) {
                break missingId;
            }

            id = "memberFamilyLl";
            LinearLayout memberFamilyLl = (LinearLayout) rootView.findViewById(R.id.member_family_ll);
            if (memberFamilyLl == null) {
                break missingId;
            }

            id = "monitoringLl";
            LinearLayout monitoringLl = (LinearLayout) rootView.findViewById(R.id.monitoring_ll);
            if (monitoringLl == null) {
                break missingId;
            }

            id = "nameTv";
            TextView nameTv = (TextView) rootView.findViewById(R.id.name_tv);
            if (nameTv == null) {
                break missingId;
            }

            id = "networkLl";
            LinearLayout networkLl = (LinearLayout) rootView.findViewById(R.id.network_ll);
            if (networkLl == null) {
                break missingId;
            }

            id = "reportLl";
            LinearLayout reportLl = (LinearLayout) rootView.findViewById(R.id.report_ll);
            if (reportLl == null) {
                break missingId;
            }

            id = "resultTv";
            TextView resultTv = (TextView) rootView.findViewById(R.id.result_tv);
            if (resultTv == null) {
                break missingId;
            }

            id = "settingIv";
            ImageView settingIv = (ImageView) rootView.findViewById(R.id.setting_iv);
            if (settingIv == null) {
                break missingId;
            }

            id = "temperatureTv";
            TextView temperatureTv = (TextView) rootView.findViewById(R.id.temperature_tv);
            if (temperatureTv == null) {
                break missingId;
            }

            id = "textView38";
            // These ids already use camelCase, so field and resource id share the name textView38.
            TextView textView38 = (TextView) rootView.findViewById(R.id.textView38);
            if (textView38 == null) {
                break missingId;
            }

            id = "textView45";
            TextView textView45 = (TextView) rootView.findViewById(R.id.textView45);
            if (textView45 == null) {
                break missingId;
            }

            id = "textView60";
            TextView textView60 = (TextView) rootView.findViewById(R.id.textView60);
            if (textView60 == null) {
                break missingId;
            }

            id = "textView63";
            TextView textView63 = (TextView) rootView.findViewById(R.id.textView63);
            if (textView63 == null) {
                break missingId;
            }

            id = "textView66";
            TextView textView66 = (TextView) rootView.findViewById(R.id.textView66);
            if (textView66 == null) {
                break missingId;
            }

            id = "textView69";
            TextView textView69 = (TextView) rootView.findViewById(R.id.textView69);
            if (textView69 == null) {
                break missingId;
            }

            id = "timeTv";
            TextView timeTv = (TextView) rootView.findViewById(R.id.time_tv);
            if (timeTv == null) {
                break missingId;
            }

            id = "tipsLl";
            LinearLayout tipsLl = (LinearLayout) rootView.findViewById(R.id.tips_ll);
            if (tipsLl == null) {
                break missingId;
            }

            id = "title";
            // R.id.title also appears in other layouts; the search covers only this root's
            // subtree, so only this layout's title is bound.
            TextView title = (TextView) rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            id = "unitTv";
            // Last of the 28 checks; the constructor below runs only after all of them have
            // passed.
            TextView unitTv = (TextView) rootView.findViewById(R.id.unit_tv);
            if (unitTv == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; with 13 TextView and 9
            // ImageView parameters, swapping two of the same type still compiles but binds the
            // wrong views.
            return new ActivityTempMainBinding((LinearLayout) rootView, durationTv, goback, headIv,
                    imageView25, imageView35, imageView38, imageView39, imageView40, imageView41,
                    latestRecordLl, memberFamilyLl, monitoringLl, nameTv, networkLl, reportLl,
                    resultTv, settingIv, temperatureTv, textView38, textView45, textView60,
                    textView63, textView66, textView69, timeTv, tipsLl, title, unitTv);
        }
        // For example, a layout with every view but R.id.tips_ll gives "Missing required view with
        // ID: tipsLl".
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
