/*
 * Gives typed access to the activity_health_weekly layout: two ImageViews and one TextView under a
 * LinearLayout root. inflate produces the tree and passes it to bind, which resolves the three IDs
 * in order and throws on the first one missing instead of returning a partial binding.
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

public final class ActivityHealthWeeklyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView data;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final TextView title;

    private ActivityHealthWeeklyBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
            @NonNull ImageView goback, @NonNull TextView title) {
        this.rootView = rootView;
        this.data = data;
        this.goback = goback;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHealthWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHealthWeeklyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. It must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_health_weekly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHealthWeeklyBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookup order decides the message: with both data and title missing, only "data" is
        // reported.
        missingId: {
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

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                missingId = "title";
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityHealthWeeklyBinding((LinearLayout) rootView, data, goback, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
