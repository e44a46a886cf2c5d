/*
 * Binds the nine required views of the activity_instrument_binding_success layout to typed fields,
 * so callers reach them without their own lookups. A caller either uses inflate, which builds the
 * view tree and passes its root to bind, or calls bind on a tree it already has. bind looks up
 * each id in a fixed order and creates an instance only when all nine are found; otherwise it
 * throws, naming the first missing view. All fields are final and set once in the private
 * constructor, so an instance keeps the same views for its whole life.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityInstrumentBindingSuccessBinding implements ViewBinding {
    /**
     * Outermost view of the layout; bind casts the passed root to LinearLayout, and getRoot hands
     * it back.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSure;

    @NonNull
    public final ImageView data;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ImageView imageView29;

    @NonNull
    public final ImageView imageView30;

    @NonNull
    public final LinearLayout nextStepLinear;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView40;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which passes views that were all found non-null.
     */
    private ActivityInstrumentBindingSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
            @NonNull ImageView data, @NonNull ImageView goback, @NonNull ImageView imageView29,
            @NonNull ImageView imageView30, @NonNull LinearLayout nextStepLinear, @NonNull TextView textView22,
            @NonNull TextView textView40, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.data = data;
        this.goback = goback;
        this.imageView29 = imageView29;
        this.imageView30 = imageView30;
        this.nextStepLinear = nextStepLinear;
        this.textView22 = textView22;
        this.textView40 = textView40;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstrumentBindingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstrumentBindingSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on purpose: a non-null parent only lends its layout params to the
        // root. Attaching here would make inflate return the parent, and bind would then run on
        // the wrong view.
        View root = inflater.inflate(R.layout.activity_instrument_binding_success, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstrumentBindingSuccessBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Labelled block: a failed lookup breaks past the return to the throw, so a partly built
        // binding is never created.
        missingId: {
            missingId = "btnSure";
            // findViewById searches rootView and its descendants. The generic result is cast to
            // Button on assignment, so a view of another type under this id throws
            // ClassCastException instead.
            Button btnSure = rootView.findViewById(R.id.btn_sure);
            if (btnSure == null) {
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

            missingId = "imageView29";
            ImageView imageView29 = rootView.findViewById(R.id.imageView29);
            if (imageView29 == null) {
                break missingId;
            }

            missingId = "imageView30";
            ImageView imageView30 = rootView.findViewById(R.id.imageView30);
            if (imageView30 == null) {
                break missingId;
            }

            missingId = "nextStepLinear";
            LinearLayout nextStepLinear = rootView.findViewById(R.id.nextStepLinear);
            if (nextStepLinear == null) {
                break missingId;
            }

            missingId = "textView22";
            TextView textView22 = rootView.findViewById(R.id.textView22);
            if (textView22 == null) {
                break missingId;
            }

            missingId = "textView40";
            TextView textView40 = rootView.findViewById(R.id.textView40);
            if (textView40 == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast also requires the root itself
            // to be a LinearLayout.
            return new ActivityInstrumentBindingSuccessBinding((LinearLayout) rootView, btnSure, data, goback,
                    imageView29, imageView30, nextStepLinear, textView22, textView40, title);
        }
        // Reports the field name, not the resource id: a missing btn_sure gives "Missing required
        // view with ID: btnSure". Only the first missing view in lookup order is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
