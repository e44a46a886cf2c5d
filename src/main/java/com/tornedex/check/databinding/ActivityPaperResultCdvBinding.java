/*
 * Binds the nine required views of the activity_paper_result_cdv layout, three ImageViews and six
 * TextViews, to final fields. inflate creates the tree and passes its root to bind, which resolves
 * each id in declaration order and builds the binding only if all resolve. The first failure
 * throws a NullPointerException naming that field. The binding keeps the views for its lifetime
 * and returns the root through getRoot.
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

public final class ActivityPaperResultCdvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView data;

    @NonNull
    public final TextView error;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView result;

    @NonNull
    public final TextView textView65;

    @NonNull
    public final TextView textView67;

    /**
     * titel and title are separate fields bound to separate ids, and each is checked on its own.
     */
    @NonNull
    public final TextView titel;

    @NonNull
    public final TextView title;

    /**
     * Reached only through bind, with views already known to be non-null and of the declared
     * types.
     */
    private ActivityPaperResultCdvBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
            @NonNull TextView error, @NonNull ImageView goback, @NonNull ImageView image,
            @NonNull TextView result, @NonNull TextView textView65, @NonNull TextView textView67,
            @NonNull TextView titel, @NonNull TextView title) {
        this.rootView = rootView;
        this.data = data;
        this.error = error;
        this.goback = goback;
        this.image = image;
        this.result = result;
        this.textView65 = textView65;
        this.textView67 = textView67;
        this.titel = titel;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaperResultCdvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaperResultCdvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root; a non-null parent still shapes
        // its layout params.
        View root = inflater.inflate(R.layout.activity_paper_result_cdv, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaperResultCdvBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Setting missingId before each lookup makes the throw below name exactly the step that
        // broke out.
        missingId: {
            missingId = "data";
            ImageView data = rootView.findViewById(R.id.data);
            if (data == null) {
                break missingId;
            }

            missingId = "error";
            TextView error = rootView.findViewById(R.id.error);
            if (error == null) {
                break missingId;
            }

            missingId = "goback";
            ImageView goback = rootView.findViewById(R.id.goback);
            if (goback == null) {
                break missingId;
            }

            missingId = "image";
            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            missingId = "result";
            TextView result = rootView.findViewById(R.id.result);
            if (result == null) {
                break missingId;
            }

            missingId = "textView65";
            TextView textView65 = rootView.findViewById(R.id.textView65);
            if (textView65 == null) {
                break missingId;
            }

            missingId = "textView67";
            TextView textView67 = rootView.findViewById(R.id.textView67);
            if (textView67 == null) {
                break missingId;
            }

            missingId = "titel";
            // This lookup uses the id spelled titel, distinct from the title lookup that follows,
            // and both ids must exist.
            TextView titel = rootView.findViewById(R.id.titel);
            if (titel == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // All nine views resolved; a root that is not a LinearLayout throws ClassCastException
            // here.
            return new ActivityPaperResultCdvBinding((LinearLayout) rootView, data, error, goback,
                    image, result, textView65, textView67, titel, title);
        }
        // For example, if result is missing, data, error, goback and image are found first, and
        // the message reads "Missing required view with ID: result".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
