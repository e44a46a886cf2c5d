/*
 * Binds nine required views of the activity_instrument_testing layout, including two Buttons, a
 * FrameLayout and two plain Views, to final fields. Calls run from inflate to bind to the private
 * constructor. bind may also be called directly on an already inflated tree whose root is a
 * LinearLayout. Lookup stops at the first missing id and throws a NullPointerException naming that
 * field.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityInstrumentTestingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field name matches the id LabLinear exactly, capital L included, and bind reports that
     * spelling when the view is absent.
     */
    @NonNull
    public final LinearLayout LabLinear;

    @NonNull
    public final Button add;

    @NonNull
    public final ImageView data;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final Button testing;

    @NonNull
    public final FrameLayout testingFrame;

    @NonNull
    public final TextView title;

    @NonNull
    public final View viewAdd;

    @NonNull
    public final View viewTesting;

    /**
     * Stores the views bind already checked, so no null checks are repeated here.
     */
    private ActivityInstrumentTestingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LabLinear,
            @NonNull Button add, @NonNull ImageView data, @NonNull ImageView goback, @NonNull Button testing,
            @NonNull FrameLayout testingFrame, @NonNull TextView title, @NonNull View viewAdd,
            @NonNull View viewTesting) {
        this.rootView = rootView;
        this.LabLinear = LabLinear;
        this.add = add;
        this.data = data;
        this.goback = goback;
        this.testing = testing;
        this.testingFrame = testingFrame;
        this.title = title;
        this.viewAdd = viewAdd;
        this.viewTesting = viewTesting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstrumentTestingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstrumentTestingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself, which bind
        // needs.
        View root = inflater.inflate(R.layout.activity_instrument_testing, parent, false);
        // Attaching requires a non-null parent; passing null together with true fails inside
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstrumentTestingBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // A break from any step skips the return and lands on the throw after the block.
        missingId: {
            missingId = "LabLinear";
            LinearLayout LabLinear = rootView.findViewById(R.id.LabLinear);
            if (LabLinear == null) {
                break missingId;
            }

            missingId = "add";
            // Both add and testing must resolve to Button. A different widget type under either id
            // throws ClassCastException at assignment, not the NullPointerException below.
            Button add = rootView.findViewById(R.id.add);
            if (add == null) {
                break missingId;
            }

            missingId = "data";
            ImageView data = rootView.findViewById(R.id.data);
            if (data == null) {
                break missingId;
            }

            missingId = "goback";
            ImageView goback = rootView.findViewById(R.id.goback);
            if (goback == null) {
                break missingId;
            }

            missingId = "testing";
            Button testing = rootView.findViewById(R.id.testing);
            if (testing == null) {
                break missingId;
            }

            missingId = "testingFrame";
            FrameLayout testingFrame = rootView.findViewById(R.id.testingFrame);
            if (testingFrame == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "viewAdd";
            View viewAdd = rootView.findViewById(R.id.viewAdd);
            if (viewAdd == null) {
                break missingId;
            }

            missingId = "viewTesting";
            View viewTesting = rootView.findViewById(R.id.viewTesting);
            if (viewTesting == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
            return new ActivityInstrumentTestingBinding((LinearLayout) rootView, LabLinear, add, data, goback,
                    testing, testingFrame, title, viewAdd, viewTesting);
        }
        // For example, a tree holding every id except viewTesting passes eight checks, fails at
        // the last one, and produces "Missing required view with ID: viewTesting".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
