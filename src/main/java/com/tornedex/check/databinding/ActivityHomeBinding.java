/*
 * Gives typed access to the activity_home layout: a FrameLayout, an ImageView, a RadioGroup and
 * four RadioButtons under a LinearLayout root. inflate produces the tree and bind resolves each of
 * the seven IDs in a fixed order, throwing on the first one missing so that a built binding has
 * every field set. Each view is found by ID anywhere under the root, and this code does not depend
 * on how the buttons are nested.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved from R.id.fragment_container. The field name is the camel-case form used in error
     * messages.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView signIv;

    @NonNull
    public final RadioButton tabCheck;

    @NonNull
    public final RadioButton tabCircle;

    @NonNull
    public final RadioButton tabMine;

    @NonNull
    public final RadioButton tabStore;

    /**
     * Looked up after its four RadioButtons. findViewById searches the whole tree from the root,
     * so this order does not depend on nesting.
     */
    @NonNull
    public final RadioGroup tabsRg;

    private ActivityHomeBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageView signIv,
            @NonNull RadioButton tabCheck, @NonNull RadioButton tabCircle,
            @NonNull RadioButton tabMine, @NonNull RadioButton tabStore,
            @NonNull RadioGroup tabsRg) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.signIv = signIv;
        this.tabCheck = tabCheck;
        this.tabCircle = tabCircle;
        this.tabMine = tabMine;
        this.tabStore = tabStore;
        this.tabsRg = tabsRg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent supply layout params without attaching. The addView below
        // then attaches the root once when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each check breaks out with missingId set, and reaching the return means all seven views
        // were found.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                missingId = "fragmentContainer";
                break missingId;
            }

            id = R.id.sign_iv;
            ImageView signIv = rootView.findViewById(id);
            if (signIv == null) {
                // Resource sign_iv is reported as "signIv" when it is absent.
                missingId = "signIv";
                break missingId;
            }

            id = R.id.tab_check;
            RadioButton tabCheck = rootView.findViewById(id);
            if (tabCheck == null) {
                missingId = "tabCheck";
                break missingId;
            }

            id = R.id.tab_circle;
            RadioButton tabCircle = rootView.findViewById(id);
            if (tabCircle == null) {
                missingId = "tabCircle";
                break missingId;
            }

            id = R.id.tab_mine;
            RadioButton tabMine = rootView.findViewById(id);
            if (tabMine == null) {
                missingId = "tabMine";
                break missingId;
            }

            id = R.id.tab_store;
            RadioButton tabStore = rootView.findViewById(id);
            if (tabStore == null) {
                missingId = "tabStore";
                break missingId;
            }

            id = R.id.tabs_rg;
            RadioGroup tabsRg = rootView.findViewById(id);
            if (tabsRg == null) {
                missingId = "tabsRg";
                break missingId;
            }

            // Throws ClassCastException unless the layout's root is a LinearLayout. The four
            // RadioButtons are passed in the same order as the constructor's parameters.
            return new ActivityHomeBinding((LinearLayout) rootView, fragmentContainer, signIv,
                    tabCheck, tabCircle, tabMine, tabStore, tabsRg);
        }
        // Only the first missing view appears in the message: if tab_check and tabs_rg are both
        // absent, the message names "tabCheck".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
