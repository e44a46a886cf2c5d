/*
 * Binds ten required views of the activity_instrument_data_manage layout to final public fields,
 * among them a FrameLayout, two plain Views and three LinearLayouts. The private constructor only
 * stores what bind found. inflate creates the tree without letting the inflater attach it,
 * optionally adds it to the parent itself, then delegates to bind. bind checks the ids one by one
 * and throws on the first absent one, so a returned instance never holds a null view.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityInstrumentDataManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout curve;

    /**
     * Typed as plain View, so a view of any class under this id passes the lookup's implicit cast.
     */
    @NonNull
    public final View curveView;

    @NonNull
    public final FrameLayout dataManagementFrame;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final LinearLayout journal;

    @NonNull
    public final View journalView;

    @NonNull
    public final ImageView share;

    @NonNull
    public final LinearLayout tab;

    @NonNull
    public final TextView title;

    /**
     * Argument order must match the call at the end of bind. Parameters of the same type, such as
     * the three LinearLayouts or the two Views, would swap fields without a compile error if
     * reordered.
     */
    private ActivityInstrumentDataManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout curve,
            @NonNull View curveView, @NonNull FrameLayout dataManagementFrame, @NonNull ImageView delete,
            @NonNull ImageView goback, @NonNull LinearLayout journal, @NonNull View journalView,
            @NonNull ImageView share, @NonNull LinearLayout tab, @NonNull TextView title) {
        this.rootView = rootView;
        this.curve = curve;
        this.curveView = curveView;
        this.dataManagementFrame = dataManagementFrame;
        this.delete = delete;
        this.goback = goback;
        this.journal = journal;
        this.journalView = journalView;
        this.share = share;
        this.tab = tab;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstrumentDataManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstrumentDataManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment, if any, happens through
        // addView, so bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_instrument_data_manage, parent, false);
        // A null parent with attachToParent set to true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstrumentDataManageBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // The label shares the name missingId with the local variable. Labels live in their own
        // namespace, so break missingId only exits this block and leaves the variable holding the
        // last name set.
        missingId: {
            missingId = "curve";
            LinearLayout curve = rootView.findViewById(R.id.curve);
            if (curve == null) {
                break missingId;
            }

            missingId = "curveView";
            // curveView is matched as any View, so only a missing id, not a wrong type, can fail
            // this step.
            View curveView = rootView.findViewById(R.id.curveView);
            if (curveView == null) {
                break missingId;
            }

            missingId = "dataManagementFrame";
            FrameLayout dataManagementFrame = rootView.findViewById(R.id.dataManagementFrame);
            if (dataManagementFrame == null) {
                break missingId;
            }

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

            missingId = "journal";
            LinearLayout journal = rootView.findViewById(R.id.journal);
            if (journal == null) {
                break missingId;
            }

            missingId = "journalView";
            View journalView = rootView.findViewById(R.id.journalView);
            if (journalView == null) {
                break missingId;
            }

            missingId = "share";
            ImageView share = rootView.findViewById(R.id.share);
            if (share == null) {
                break missingId;
            }

            missingId = "tab";
            LinearLayout tab = rootView.findViewById(R.id.tab);
            if (tab == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // All ten lookups passed; the root itself must still be a LinearLayout for this cast.
            return new ActivityInstrumentDataManageBinding((LinearLayout) rootView, curve, curveView,
                    dataManagementFrame, delete, goback, journal, journalView, share, tab, title);
        }
        // The message ends with the name set last before the break. For example, it reads
        // dataManagementFrame when that id is missing, even though curve and curveView were found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
