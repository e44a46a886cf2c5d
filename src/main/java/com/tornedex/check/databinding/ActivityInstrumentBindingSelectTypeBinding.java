/*
 * Gives typed access to the activity_instrument_binding_select_type layout: two ImageViews, a
 * ListView and a TextView under a LinearLayout root. Its fields and lookup sequence match the
 * select-mode binding, but bind runs against the tree of a different layout resource. inflate
 * hands that tree to bind, which throws on the first missing ID, so a built binding has every
 * field set.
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

public final class ActivityInstrumentBindingSelectTypeBinding implements ViewBinding {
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

    private ActivityInstrumentBindingSelectTypeBinding(@NonNull LinearLayout rootView,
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
    public static ActivityInstrumentBindingSelectTypeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstrumentBindingSelectTypeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false uses parent only to create layout params, and attaching happens
        // below. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_instrument_binding_select_type, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstrumentBindingSelectTypeBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each check breaks out with missingId set on failure. Only after all four succeed does
        // the constructor run.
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

            // The found view must be a ListView or a subclass of it, or the cast on assignment
            // throws ClassCastException.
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

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityInstrumentBindingSelectTypeBinding((LinearLayout) rootView, data,
                    goback, listView, title);
        }
        // Only the first missing view is named: a tree without goback and title reports "Missing
        // required view with ID: goback".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
