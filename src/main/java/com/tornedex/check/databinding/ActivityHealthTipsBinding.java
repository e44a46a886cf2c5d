/*
 * Gives typed access to the activity_health_tips layout: three ImageViews and four TextViews under
 * a LinearLayout root. inflate builds the view tree and hands it to bind, which resolves the seven
 * IDs one after another and throws at the first one not found. Every field of a returned instance
 * is therefore set. findViewById searches the root and all of its descendants, so these views may
 * sit at any depth in the layout.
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

public final class ActivityHealthTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView data;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ImageView reslutImage;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView textView35;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    private ActivityHealthTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
            @NonNull ImageView goback, @NonNull ImageView reslutImage,
            @NonNull TextView resultText, @NonNull TextView textView35, @NonNull TextView tips,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.data = data;
        this.goback = goback;
        this.reslutImage = reslutImage;
        this.resultText = resultText;
        this.textView35 = textView35;
        this.tips = tips;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHealthTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHealthTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here and attaching is done just below. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_health_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHealthTipsBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each lookup either falls through to the next one or breaks out with missingId set. The
        // return inside the block runs only when all seven views exist, and the throw after it
        // runs only on failure.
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

            id = R.id.reslut_image;
            ImageView reslutImage = rootView.findViewById(id);
            if (reslutImage == null) {
                // The message uses the field name, not the resource name, so a missing
                // R.id.reslut_image is reported as "reslutImage".
                missingId = "reslutImage";
                break missingId;
            }

            id = R.id.result_text;
            TextView resultText = rootView.findViewById(id);
            if (resultText == null) {
                missingId = "resultText";
                break missingId;
            }

            id = R.id.textView35;
            TextView textView35 = rootView.findViewById(id);
            if (textView35 == null) {
                missingId = "textView35";
                break missingId;
            }

            id = R.id.tips;
            TextView tips = rootView.findViewById(id);
            if (tips == null) {
                missingId = "tips";
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                missingId = "title";
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException. The argument
            // order has to match the constructor's parameters. Swapping two TextViews would still
            // compile but would fill the wrong fields.
            return new ActivityHealthTipsBinding((LinearLayout) rootView, data, goback,
                    reslutImage, resultText, textView35, tips, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
