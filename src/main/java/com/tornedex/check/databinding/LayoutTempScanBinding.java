/*
 * Gives typed access to the nextBt button, the scanGv GifImageView and the scanOperationTipsTv
 * text view in layout_temp_scan. inflate loads the layout without letting the inflater attach it,
 * adds it to the parent only on request, and passes the root to bind, which either finds all three
 * views or throws.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutTempScanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button nextBt;

    @NonNull
    public final GifImageView scanGv;

    @NonNull
    public final TextView scanOperationTipsTv;

    /**
     * Private; bind is the sole caller, so every instance holds all three views non-null.
     */
    private LayoutTempScanBinding(@NonNull LinearLayout rootView,
                                  @NonNull Button nextBt,
                                  @NonNull GifImageView scanGv,
                                  @NonNull TextView scanOperationTipsTv) {
        this.rootView = rootView;
        this.nextBt = nextBt;
        this.scanGv = scanGv;
        this.scanOperationTipsTv = scanOperationTipsTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTempScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTempScanBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies LayoutParams here; the inflater returns the layout root because
        // attachToRoot is false.
        @NonNull View root = inflater.inflate(R.layout.layout_temp_scan, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTempScanBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, breaks out with its name.
        int id;
        String missingId;
        missingId: {
            id = R.id.next_bt;
            missingId = "nextBt";
            Button nextBt = rootView.findViewById(id);
            if (nextBt == null) {
                break missingId;
            }

            id = R.id.scan_gv;
            missingId = "scanGv";
            // GifImageView comes from the pl.droidsonroids.gif library; the view under scan_gv
            // must be that class or the assignment throws ClassCastException.
            GifImageView scanGv = rootView.findViewById(id);
            if (scanGv == null) {
                break missingId;
            }

            id = R.id.scan_operation_tips_tv;
            missingId = "scanOperationTipsTv";
            TextView scanOperationTipsTv = rootView.findViewById(id);
            if (scanOperationTipsTv == null) {
                break missingId;
            }

            return new LayoutTempScanBinding((LinearLayout) rootView, nextBt, scanGv,
                    scanOperationTipsTv);
        }
        // Example: a layout without scan_operation_tips_tv yields "Missing required view with ID:
        // scanOperationTipsTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
