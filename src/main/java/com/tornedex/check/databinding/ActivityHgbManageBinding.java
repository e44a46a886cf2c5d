/*
 * Gives typed access to the activity_hgb_manage layout: three ImageViews, three LinearLayouts, a
 * CustomLineChart, eight TextViews and the included title bar's binding, all under a LinearLayout
 * root. inflate builds the tree and bind resolves the seventeen IDs in the order of the fields,
 * wrapping the titlebar view in IncludeTitleBinding once it is found. Any missing view aborts bind
 * with a NullPointerException naming it, so a built binding never holds null. The private
 * constructor only stores what bind has already checked.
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
import com.tornedex.check.view.CustomLineChart;
import com.tornedex.common.databinding.IncludeTitleBinding;

public final class ActivityHgbManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView72;

    @NonNull
    public final ImageView imageView74;

    @NonNull
    public final ImageView imageView75;

    @NonNull
    public final LinearLayout input;

    /**
     * Typed as the app's CustomLineChart. Because findViewById's result is cast on assignment, the
     * layout must declare that class or a subclass of it, or bind throws ClassCastException.
     */
    @NonNull
    public final CustomLineChart lineChart;

    @NonNull
    public final LinearLayout measure;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final TextView project;

    @NonNull
    public final TextView result;

    @NonNull
    public final TextView textView111;

    @NonNull
    public final TextView textView117;

    @NonNull
    public final TextView textView119;

    @NonNull
    public final TextView textView120;

    @NonNull
    public final TextView time;

    /**
     * Holds the IncludeTitleBinding made from the titlebar view, not the raw view.
     */
    @NonNull
    public final IncludeTitleBinding titlebar;

    @NonNull
    public final TextView unit;

    @NonNull
    public final TextView value;

    /**
     * Parameters follow the field order and bind passes them in the same order. Many neighbours
     * share the TextView type, so a misordered call still compiles but assigns views to the wrong
     * fields.
     */
    private ActivityHgbManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView72,
            @NonNull ImageView imageView74, @NonNull ImageView imageView75,
            @NonNull LinearLayout input, @NonNull CustomLineChart lineChart,
            @NonNull LinearLayout measure, @NonNull LinearLayout more, @NonNull TextView project,
            @NonNull TextView result, @NonNull TextView textView111, @NonNull TextView textView117,
            @NonNull TextView textView119, @NonNull TextView textView120, @NonNull TextView time,
            @NonNull IncludeTitleBinding titlebar, @NonNull TextView unit,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.imageView72 = imageView72;
        this.imageView74 = imageView74;
        this.imageView75 = imageView75;
        this.input = input;
        this.lineChart = lineChart;
        this.measure = measure;
        this.more = more;
        this.project = project;
        this.result = result;
        this.textView111 = textView111;
        this.textView117 = textView117;
        this.textView119 = textView119;
        this.textView120 = textView120;
        this.time = time;
        this.titlebar = titlebar;
        this.unit = unit;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHgbManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHgbManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params and attaching follows separately. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hgb_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHgbManageBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Seventeen checks run in sequence and the first failure breaks straight to the throw.
        // Views after that point are never looked up.
        missingId: {
            id = R.id.imageView72;
            ImageView imageView72 = rootView.findViewById(id);
            if (imageView72 == null) {
                missingId = "imageView72";
                break missingId;
            }

            id = R.id.imageView74;
            ImageView imageView74 = rootView.findViewById(id);
            if (imageView74 == null) {
                missingId = "imageView74";
                break missingId;
            }

            id = R.id.imageView75;
            ImageView imageView75 = rootView.findViewById(id);
            if (imageView75 == null) {
                missingId = "imageView75";
                break missingId;
            }

            id = R.id.input;
            LinearLayout input = rootView.findViewById(id);
            if (input == null) {
                missingId = "input";
                break missingId;
            }

            // The resource is line_chart but the reported name is the field's, so a missing chart
            // gives "lineChart".
            id = R.id.line_chart;
            CustomLineChart lineChart = rootView.findViewById(id);
            if (lineChart == null) {
                missingId = "lineChart";
                break missingId;
            }

            id = R.id.measure;
            LinearLayout measure = rootView.findViewById(id);
            if (measure == null) {
                missingId = "measure";
                break missingId;
            }

            id = R.id.more;
            LinearLayout more = rootView.findViewById(id);
            if (more == null) {
                missingId = "more";
                break missingId;
            }

            id = R.id.project;
            TextView project = rootView.findViewById(id);
            if (project == null) {
                missingId = "project";
                break missingId;
            }

            id = R.id.result;
            TextView result = rootView.findViewById(id);
            if (result == null) {
                missingId = "result";
                break missingId;
            }

            id = R.id.textView111;
            TextView textView111 = rootView.findViewById(id);
            if (textView111 == null) {
                missingId = "textView111";
                break missingId;
            }

            id = R.id.textView117;
            TextView textView117 = rootView.findViewById(id);
            if (textView117 == null) {
                missingId = "textView117";
                break missingId;
            }

            id = R.id.textView119;
            TextView textView119 = rootView.findViewById(id);
            if (textView119 == null) {
                missingId = "textView119";
                break missingId;
            }

            id = R.id.textView120;
            TextView textView120 = rootView.findViewById(id);
            if (textView120 == null) {
                missingId = "textView120";
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                missingId = "time";
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                missingId = "titlebar";
                break missingId;
            }
            // The title bar is found as a plain View and wrapped here, before unit and value are
            // checked. If one of those is then missing, bind still throws and this wrapper is
            // discarded.
            IncludeTitleBinding binding_titlebar = IncludeTitleBinding.bind(titlebar);

            id = R.id.unit;
            TextView unit = rootView.findViewById(id);
            if (unit == null) {
                missingId = "unit";
                break missingId;
            }

            id = R.id.value;
            TextView value = rootView.findViewById(id);
            if (value == null) {
                missingId = "value";
                break missingId;
            }

            // The cast requires a LinearLayout root. Here binding_titlebar takes the titlebar
            // position, and the raw view is not passed.
            return new ActivityHgbManageBinding((LinearLayout) rootView, imageView72, imageView74,
                    imageView75, input, lineChart, measure, more, project, result, textView111,
                    textView117, textView119, textView120, time, binding_titlebar, unit, value);
        }
        // Only the first absent view is named: a layout missing both measure and value reports
        // "Missing required view with ID: measure".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
