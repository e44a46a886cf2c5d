/*
 * Binds the four required views of the activity_instrument_bound layout (two ImageViews, a
 * ListView and a TextView) to final fields. inflate builds the tree and hands its root to bind,
 * and bind can also be called on an existing tree. Lookups run in a fixed order, and the first
 * absent id stops construction with a NullPointerException that names it.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityInstrumentBoundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView title;

    /**
     * Called only from bind, after every lookup has returned a non-null view.
     */
    private ActivityInstrumentBoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
            @NonNull ImageView goback, @NonNull ListView listView, @NonNull TextView title) {
        this.rootView = rootView;
        this.delete = delete;
        this.goback = goback;
        this.listView = listView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstrumentBoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstrumentBoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params because attachToRoot is false. The addView
        // below does the attaching, so the view passed to bind stays the layout root.
        View root = inflater.inflate(R.layout.activity_instrument_bound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstrumentBoundBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Each step records the name before its lookup. For example, if both delete and title are
        // absent, the first break fires at delete, and the message reads "Missing required view
        // with ID: delete".
        missingId: {
            missingId = "delete";
            ImageView delete = rootView.findViewById(R.id.delete);
            if (delete == null) {
                break missingId;
            }

            missingId = "goback";
            ImageView goback = rootView.findViewById(R.id.goback);
            if (goback == null) {
                break missingId;
            }

            missingId = "listView";
            ListView listView = rootView.findViewById(R.id.listView);
            if (listView == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root passed in is a LinearLayout.
            return new ActivityInstrumentBoundBinding((LinearLayout) rootView, delete, goback, listView, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
