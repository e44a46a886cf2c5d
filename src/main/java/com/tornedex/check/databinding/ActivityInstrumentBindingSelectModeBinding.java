/*
 * Gives typed access to the activity_instrument_binding_select_mode layout: two ImageViews, a
 * ListView and a TextView under a LinearLayout root. inflate creates the tree and bind resolves
 * the four IDs in order, throwing on the first one missing. The same R.id constants are used by
 * other layouts' bindings, but each lookup is limited to this root's tree.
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

public final class ActivityInstrumentBindingSelectModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView data;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView title;

    private ActivityInstrumentBindingSelectModeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView data, @NonNull ImageView goback, @NonNull ListView listView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.data = data;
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
    public static ActivityInstrumentBindingSelectModeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstrumentBindingSelectModeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params while inflating. When attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_instrument_binding_select_mode, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstrumentBindingSelectModeBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Falling out of the block by break always leaves missingId set, and the return inside it
        // is reached only when all four views were found.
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

            // A ListView is required: a view with this ID of another type throws
            // ClassCastException here instead of returning null.
            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                missingId = "listView";
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                missingId = "title";
                break missingId;
            }

            // The cast requires a LinearLayout root, and the arguments follow the constructor's
            // parameter order.
            return new ActivityInstrumentBindingSelectModeBinding((LinearLayout) rootView, data,
                    goback, listView, title);
        }
        // With data and listView both absent, only "data" is reported because it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
