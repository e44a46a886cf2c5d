/*
 * Gives typed access to the views of the activity_health_card_edit layout: a LinearLayout root, a
 * RecyclerView, a TextView and the binding of the included title bar. Both inflate overloads end
 * in bind, which checks each required ID in a fixed order and calls the private constructor only
 * after all are found, so no field of a built instance is null.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;
import com.tornedex.common.databinding.IncludeTitleBinding;

public final class ActivityHealthCardEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView103;

    /**
     * Holds the IncludeTitleBinding made from the view with ID titlebar, not that view itself.
     */
    @NonNull
    public final IncludeTitleBinding titlebar;

    private ActivityHealthCardEditBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView103,
            @NonNull IncludeTitleBinding titlebar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textView103 = textView103;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHealthCardEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHealthCardEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater still uses parent to build the root's layout
        // params, and attaching is left to the next step so it happens once. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_health_card_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHealthCardEditBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                missingId = "recyclerView";
                break missingId;
            }

            id = R.id.textView103;
            TextView textView103 = rootView.findViewById(id);
            if (textView103 == null) {
                missingId = "textView103";
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                missingId = "titlebar";
                break missingId;
            }
            IncludeTitleBinding binding_titlebar = IncludeTitleBinding.bind(titlebar);

            // The cast expects the layout's root to be a LinearLayout and fails with
            // ClassCastException for any other root type.
            return new ActivityHealthCardEditBinding((LinearLayout) rootView, recyclerView,
                    textView103, binding_titlebar);
        }
        // Reached only by a break, so only the first missing view is reported: a tree without
        // textView103 gives "Missing required view with ID: textView103" even if titlebar is also
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
