/*
 * Holds the ListView and title TextView of the list_dialog layout under its LinearLayout root.
 * inflate loads the layout, attaches it only when asked, and calls bind, which finds both views or
 * throws, naming the first missing one.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ListDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView titleView;

    /**
     * Only reachable through bind, so both views are always non-null.
     */
    private ListDialogBinding(@NonNull LinearLayout rootView,
                              @NonNull ListView listView,
                              @NonNull TextView titleView) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root; parent contributes only
        // LayoutParams.
        @NonNull View root = inflater.inflate(R.layout.list_dialog, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListDialogBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, breaks out with its name.
        int id;
        String missingId;
        missingId: {
            // listView is checked before titleView; with both absent, the message names listView.
            id = R.id.listView;
            missingId = "listView";
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.titleView;
            missingId = "titleView";
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ListDialogBinding((LinearLayout) rootView, listView, titleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
