/*
 * Holds direct, typed references to the nine child views of the layout_health_manage_head layout
 * under its LinearLayout root. Both inflate overloads load that layout and pass its root to bind.
 * bind can also be called on its own with a root that was inflated elsewhere. bind finds each
 * required child by id and hands them all to the private constructor, or throws instead of
 * returning a partial object, so every instance has the root and all nine views set.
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
import com.tornedex.common.view.RecyclerViewHeader;

public final class LayoutHealthManageHeadBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot; it is the same object that bind received,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final TextView deviceCount;

    @NonNull
    public final LinearLayout deviceLayout;

    @NonNull
    public final RecyclerViewHeader header;

    @NonNull
    public final ImageView imageView70;

    @NonNull
    public final ImageView imageView71;

    @NonNull
    public final TextView textView104;

    @NonNull
    public final TextView textView113;

    @NonNull
    public final TextView textView116;

    /**
     * Private so that bind is the only way to build an instance, which guarantees that every field
     * was found non-null.
     */
    private LayoutHealthManageHeadBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout cardLayout,
                                          @NonNull TextView deviceCount,
                                          @NonNull LinearLayout deviceLayout,
                                          @NonNull RecyclerViewHeader header,
                                          @NonNull ImageView imageView70,
                                          @NonNull ImageView imageView71,
                                          @NonNull TextView textView104,
                                          @NonNull TextView textView113,
                                          @NonNull TextView textView116
    ) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.deviceCount = deviceCount;
        this.deviceLayout = deviceLayout;
        this.header = header;
        this.imageView70 = imageView70;
        this.imageView71 = imageView71;
        this.textView104 = textView104;
        this.textView113 = textView113;
        this.textView116 = textView116;
    }

    /**
     * Returns the layout's own root, not the parent passed to inflate; when attachToParent was
     * true, this is the child that was added to that parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHealthManageHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHealthManageHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams for the root;
        // attachToRoot is false so the inflater returns the layout root itself rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.layout_health_manage_head, parent, false);
        // Attaching is done by hand after inflation; a true flag with a null parent throws
        // NullPointerException here, so callers must pass a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHealthManageHeadBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each step sets missingId before its lookup, so a break leaves it naming the view that
        // was not found; lookups run in field order and stop at the first miss.
        missingId:
        {
            id = R.id.card_layout;
            missingId = "cardLayout";
            // findViewById searches rootView and its descendants, and the result is cast to the
            // declared type at assignment, so a view of a different class under this id throws
            // ClassCastException.
            LinearLayout cardLayout = rootView.findViewById(id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.device_count;
            missingId = "deviceCount";
            TextView deviceCount = rootView.findViewById(id);
            if (deviceCount == null) {
                break missingId;
            }

            id = R.id.device_layout;
            missingId = "deviceLayout";
            LinearLayout deviceLayout = rootView.findViewById(id);
            if (deviceLayout == null) {
                break missingId;
            }

            id = R.id.header;
            missingId = "header";
            RecyclerViewHeader header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imageView70;
            missingId = "imageView70";
            ImageView imageView70 = rootView.findViewById(id);
            if (imageView70 == null) {
                break missingId;
            }

            id = R.id.imageView71;
            missingId = "imageView71";
            ImageView imageView71 = rootView.findViewById(id);
            if (imageView71 == null) {
                break missingId;
            }

            id = R.id.textView104;
            missingId = "textView104";
            TextView textView104 = rootView.findViewById(id);
            if (textView104 == null) {
                break missingId;
            }

            id = R.id.textView113;
            missingId = "textView113";
            TextView textView113 = rootView.findViewById(id);
            if (textView113 == null) {
                break missingId;
            }

            id = R.id.textView116;
            missingId = "textView116";
            TextView textView116 = rootView.findViewById(id);
            if (textView116 == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new LayoutHealthManageHeadBinding((LinearLayout) rootView, cardLayout, deviceCount,
                    deviceLayout, header, imageView70, imageView71, textView104, textView113,
                        textView116);
        }
        // Reached only through a break. Example: if the layout lacks device_count, the message is
        // "Missing required view with ID: deviceCount", using the field name, not the resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
