/*
 * Binds the two text views of layout_markview, tvDate and tvValue, under a LinearLayout root.
 * inflate loads the layout without attaching it, adds it to the parent only when asked, and passes
 * the root to bind, which throws if either view is missing.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class LayoutMarkviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvValue;
    private LayoutMarkviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
                                  @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMarkviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMarkviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not the parent, comes back; a null parent with
        // attachToParent true fails on addView.
        View root = inflater.inflate(R.layout.layout_markview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMarkviewBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId:
        {
            // tv_date is checked before tv_value, so if both are missing, the error names tvDate.
            id = R.id.tv_date;
            missingId = "tvDate";
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_value;
            missingId = "tvValue";
            TextView tvValue = rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout or this cast throws ClassCastException.
            return new LayoutMarkviewBinding((LinearLayout) rootView, tvDate, tvValue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
