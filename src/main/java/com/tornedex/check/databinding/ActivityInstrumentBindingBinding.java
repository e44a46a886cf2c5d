/*
 * Gives typed access to the activity_instrument_binding layout: two ImageViews, a GifImageView, a
 * ListView, a Button, a LinearLayout and two TextViews under a LinearLayout root. inflate builds
 * the tree and passes it to bind, which resolves the eight IDs in field order. The private
 * constructor runs only once every lookup has succeeded, so a missing view ends in a
 * NullPointerException and never in a partly filled binding.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityInstrumentBindingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView data;

    /**
     * Typed as GifImageView from the pl.droidsonroids.gif library. The view with ID gifState must
     * be that class or a subclass of it, or the cast on assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final GifImageView gifState;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ListView listView;

    @NonNull
    public final Button nextState;

    @NonNull
    public final LinearLayout nextStepLinear;

    @NonNull
    public final TextView textState;

    @NonNull
    public final TextView title;

    /**
     * Eight parameters in field order, which bind reproduces exactly. ImageView and TextView
     * arguments of the same type could be swapped without a compile error.
     */
    private ActivityInstrumentBindingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView data, @NonNull GifImageView gifState, @NonNull ImageView goback,
            @NonNull ListView listView, @NonNull Button nextState,
            @NonNull LinearLayout nextStepLinear, @NonNull TextView textState,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.data = data;
        this.gifState = gifState;
        this.goback = goback;
        this.listView = listView;
        this.nextState = nextState;
        this.nextStepLinear = nextStepLinear;
        this.textState = textState;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstrumentBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstrumentBindingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params and attaching is done separately. attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_instrument_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstrumentBindingBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups run in the order of the fields. The first null breaks out of the block and skips
        // every later lookup.
        missingId: {
            id = R.id.data;
            ImageView data = rootView.findViewById(id);
            if (data == null) {
                missingId = "data";
                break missingId;
            }

            id = R.id.gifState;
            GifImageView gifState = rootView.findViewById(id);
            if (gifState == null) {
                missingId = "gifState";
                break missingId;
            }

            id = R.id.goback;
            ImageView goback = rootView.findViewById(id);
            if (goback == null) {
                missingId = "goback";
                break missingId;
            }

            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                missingId = "listView";
                break missingId;
            }

            // The field is a Button, so the view with ID nextState must be a Button or a subclass
            // of it.
            id = R.id.nextState;
            Button nextState = rootView.findViewById(id);
            if (nextState == null) {
                missingId = "nextState";
                break missingId;
            }

            id = R.id.nextStepLinear;
            LinearLayout nextStepLinear = rootView.findViewById(id);
            if (nextStepLinear == null) {
                missingId = "nextStepLinear";
                break missingId;
            }

            id = R.id.textState;
            TextView textState = rootView.findViewById(id);
            if (textState == null) {
                missingId = "textState";
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                missingId = "title";
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ActivityInstrumentBindingBinding((LinearLayout) rootView, data, gifState,
                    goback, listView, nextState, nextStepLinear, textState, title);
        }
        // Only the first absent view is named: a tree missing gifState and title reports "Missing
        // required view with ID: gifState".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
