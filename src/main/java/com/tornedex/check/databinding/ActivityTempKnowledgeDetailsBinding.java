/*
 * Binds the activity_temp_knowledge_details layout to typed fields. inflate builds the tree and
 * passes its root to bind, which finds eight required children under that LinearLayout root and
 * hands them to a private constructor that stores them as public final fields. A missing child
 * stops bind with a NullPointerException naming its field, so a returned binding never holds a
 * null view. Lookups are limited to this root's subtree, so ids such as title that other layouts
 * also use do not collide.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityTempKnowledgeDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final ImageView data;

    @NonNull
    public final TextView error;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView menuBtn;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    /**
     * Private so that bind, after it has checked each view, is the only way to build an instance.
     */
    private ActivityTempKnowledgeDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView createTime, @NonNull ImageView data, @NonNull TextView error,
            @NonNull ImageView image, @NonNull ImageView menuBtn, @NonNull TextView textView,
            @NonNull TextView title, @NonNull WebView webView) {
        this.rootView = rootView;
        this.createTime = createTime;
        this.data = data;
        this.error = error;
        this.image = image;
        this.menuBtn = menuBtn;
        this.textView = textView;
        this.title = title;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTempKnowledgeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTempKnowledgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than the parent,
        // which bind needs for its LinearLayout cast.
        View root = inflater.inflate(R.layout.activity_temp_knowledge_details, parent, false);
        // A true attachToParent with a null parent fails here, since addView is called on parent
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTempKnowledgeDetailsBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String id;
        // Lookups run in alphabetical order of field name, and id is set before each one, so when
        // several views are missing only the first in that order is reported.
        missingId: {
            id = "createTime";
            // findViewById searches rootView and its descendants; a widget of another type under
            // this id fails on the cast with ClassCastException rather than on the null check.
            TextView createTime = (TextView) rootView.findViewById(R.id.createTime);
            if (createTime == null) {
                break missingId;
            }

            id = "data";
            ImageView data = (ImageView) rootView.findViewById(R.id.data);
            if (data == null) {
                break missingId;
            }

            id = "error";
            TextView error = (TextView) rootView.findViewById(R.id.error);
            if (error == null) {
                break missingId;
            }

            id = "image";
            ImageView image = (ImageView) rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            id = "menuBtn";
            // The reported name is the field name, not the resource id: a missing R.id.menu_btn is
            // reported as menuBtn.
            ImageView menuBtn = (ImageView) rootView.findViewById(R.id.menu_btn);
            if (menuBtn == null) {
                break missingId;
            }

            id = "textView";
            TextView textView = (TextView) rootView.findViewById(R.id.textView);
            if (textView == null) {
                break missingId;
            }

            id = "title";
            TextView title = (TextView) rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            id = "webView";
            WebView webView = (WebView) rootView.findViewById(R.id.webView);
            if (webView == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; five of them are TextViews,
            // so swapping two of those would still compile but bind the wrong views.
            return new ActivityTempKnowledgeDetailsBinding((LinearLayout) rootView, createTime, data,
                    error, image, menuBtn, textView, title, webView);
        }
        // For example, a layout lacking R.id.webView ends here with "Missing required view with
        // ID: webView".
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
