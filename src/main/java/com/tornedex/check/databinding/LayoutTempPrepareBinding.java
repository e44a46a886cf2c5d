/*
 * Wraps the layout_temp_prepare layout, whose LinearLayout root holds one image view and four text
 * views, in an object with a typed field for each. Both inflate overloads load the layout, attach
 * it to the parent only when asked, and pass the root to bind. bind resolves every id and throws
 * on the first one missing, so an instance never has a null view.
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

public final class LayoutTempPrepareBinding implements ViewBinding {
    /**
     * Same object that bind received, cast to LinearLayout, and exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView46;

    @NonNull
    public final TextView prepareOperationTipsTv;

    @NonNull
    public final TextView prepareTempTipsTv;

    @NonNull
    public final TextView prepareTempValueTv;

    @NonNull
    public final TextView textView78;

    /**
     * Only bind calls this, with the views in field order. prepareOperationTipsTv,
     * prepareTempTipsTv, prepareTempValueTv and textView78 are all TextViews, so the argument
     * order in bind is what keeps each field on the right view.
     */
    private LayoutTempPrepareBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView imageView46,
                                    @NonNull TextView prepareOperationTipsTv,
                                    @NonNull TextView prepareTempTipsTv,
                                    @NonNull TextView prepareTempValueTv,
                                    @NonNull TextView textView78
    ) {
        this.rootView = rootView;
        this.imageView46 = imageView46;
        this.prepareOperationTipsTv = prepareOperationTipsTv;
        this.prepareTempTipsTv = prepareTempTipsTv;
        this.prepareTempValueTv = prepareTempValueTv;
        this.textView78 = textView78;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTempPrepareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTempPrepareBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root, using parent only for
        // the root's LayoutParams.
        @NonNull View root = inflater.inflate(R.layout.layout_temp_prepare, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; bind runs after this, so a
            // missing id still throws after the root was added.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTempPrepareBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, breaks out with its name.
        int id;
        String missingId;
        missingId: {
            // imageView46 is checked first; if it is missing, the error names it regardless of
            // what else is absent.
            id = R.id.imageView46;
            missingId = "imageView46";
            ImageView imageView46 = rootView.findViewById(id);
            if (imageView46 == null) {
                break missingId;
            }

            id = R.id.prepare_operation_tips_tv;
            missingId = "prepareOperationTipsTv";
            TextView prepareOperationTipsTv = rootView.findViewById(id);
            if (prepareOperationTipsTv == null) {
                break missingId;
            }

            id = R.id.prepare_temp_tips_tv;
            missingId = "prepareTempTipsTv";
            TextView prepareTempTipsTv = rootView.findViewById(id);
            if (prepareTempTipsTv == null) {
                break missingId;
            }

            id = R.id.prepare_temp_value_tv;
            missingId = "prepareTempValueTv";
            TextView prepareTempValueTv = rootView.findViewById(id);
            if (prepareTempValueTv == null) {
                break missingId;
            }

            id = R.id.textView78;
            missingId = "textView78";
            TextView textView78 = rootView.findViewById(id);
            if (textView78 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new LayoutTempPrepareBinding((LinearLayout) rootView, imageView46,
                    prepareOperationTipsTv, prepareTempTipsTv, prepareTempValueTv, textView78);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
