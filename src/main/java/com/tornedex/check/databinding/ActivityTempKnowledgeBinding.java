/*
 * Wraps the activity_temp_knowledge layout in typed view references. inflate builds the view tree
 * from the layout and hands its root to bind. bind looks up each required child by resource id
 * under that root, and a private constructor stores them in public final fields. Since bind is the
 * only caller of the constructor and it checks every lookup, no field of a returned instance is
 * null.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tornedex.check.R;
import com.youth.banner.Banner;

public final class ActivityTempKnowledgeBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ListView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView saveIv;

    @NonNull
    public final TextView title;

    private ActivityTempKnowledgeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
            @NonNull ImageView goback, @NonNull ListView listView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView saveIv,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.banner = banner;
        this.goback = goback;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.saveIv = saveIv;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTempKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from a container and is not attached,
        // so the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTempKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because with true inflate returns
        // the parent instead of the layout root, and bind would then search and cast the wrong
        // view; the parent is still passed so the root receives LayoutParams suited to it.
        View root = inflater.inflate(R.layout.activity_temp_knowledge, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTempKnowledgeBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String id;
        // Each lookup sets id before searching, so a break leaves id naming the first missing
        // view; lookups run in alphabetical order of field name.
        missingId: {
            id = "banner";
            Banner banner = (Banner) rootView.findViewById(R.id.banner);
            if (banner == null) {
                break missingId;
            }

            id = "goback";
            ImageView goback = (ImageView) rootView.findViewById(R.id.goback);
            if (goback == null) {
                break missingId;
            }

            id = "listView";
            ListView listView = (ListView) rootView.findViewById(R.id.listView);
            if (listView == null) {
                break missingId;
            }

            id = "refreshLayout";
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            id = "saveIv";
            // Field names are the camelCase form of the resource id, so a missing R.id.save_iv is
            // reported as saveIv.
            ImageView saveIv = (ImageView) rootView.findViewById(R.id.save_iv);
            if (saveIv == null) {
                break missingId;
            }

            id = "title";
            TextView title = (TextView) rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new ActivityTempKnowledgeBinding((LinearLayout) rootView, banner, goback,
                    listView, refreshLayout, saveIv, title);
        }
        // Reached only through a break, e.g. a layout without R.id.listView gives "Missing
        // required view with ID: listView".
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
