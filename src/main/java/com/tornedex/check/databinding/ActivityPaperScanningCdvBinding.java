/*
 * Binds the twenty required views of the activity_paper_scanning_cdv layout to final fields: seven
 * ImageViews, four TextViews, three RelativeLayouts, two LinearLayouts, two Buttons, one plain
 * View and a SmartCameraView. inflate creates the tree and hands its root to bind, and bind can
 * also take an existing tree whose root is a LinearLayout. bind resolves every id in a fixed
 * order, calls the private constructor only when all twenty are present, and otherwise throws a
 * NullPointerException naming the first missing field.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

import me.pqpo.smartcameralib.SmartCameraView;

public final class ActivityPaperScanningCdvBinding implements ViewBinding {
    /**
     * Root of the inflated layout, cast from the view given to bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout LL1;

    @NonNull
    public final LinearLayout LL3;

    @NonNull
    public final RelativeLayout RL1;

    @NonNull
    public final Button btnReclock;

    @NonNull
    public final Button btnScan;

    @NonNull
    public final ImageView data;

    @NonNull
    public final ImageView goback;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final RelativeLayout scan;

    /**
     * The only view here from a library rather than android.widget. If the layout puts a different
     * class under scv_cameraview, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SmartCameraView scvCameraview;

    @NonNull
    public final ImageView testc;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView tvTestPaperName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View view4;

    /**
     * Twenty views plus the root. The same-typed parameters, such as the seven ImageViews or the
     * three RelativeLayouts, must stay in the order bind passes them, since a swap compiles
     * without error.
     */
    private ActivityPaperScanningCdvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LL1,
            @NonNull LinearLayout LL3, @NonNull RelativeLayout RL1, @NonNull Button btnReclock,
            @NonNull Button btnScan, @NonNull ImageView data, @NonNull ImageView goback,
            @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView6,
            @NonNull ImageView imageView9, @NonNull RelativeLayout scan, @NonNull SmartCameraView scvCameraview,
            @NonNull ImageView testc, @NonNull TextView tips, @NonNull TextView title,
            @NonNull RelativeLayout titleLayout, @NonNull TextView tvTestPaperName, @NonNull TextView tvTime,
            @NonNull View view4) {
        this.rootView = rootView;
        this.LL1 = LL1;
        this.LL3 = LL3;
        this.RL1 = RL1;
        this.btnReclock = btnReclock;
        this.btnScan = btnScan;
        this.data = data;
        this.goback = goback;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView6 = imageView6;
        this.imageView9 = imageView9;
        this.scan = scan;
        this.scvCameraview = scvCameraview;
        this.testc = testc;
        this.tips = tips;
        this.title = title;
        this.titleLayout = titleLayout;
        this.tvTestPaperName = tvTestPaperName;
        this.tvTime = tvTime;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaperScanningCdvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaperScanningCdvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root for bind, while a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_paper_scanning_cdv, parent, false);
        // Attaching needs a non-null parent; with null here, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaperScanningCdvBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // The order of the steps below decides which name is reported. For example, if both
        // imageView6 and imageView10 are absent, the message names imageView10, because it is
        // checked first.
        missingId: {
            missingId = "LL1";
            LinearLayout LL1 = rootView.findViewById(R.id.LL1);
            if (LL1 == null) {
                break missingId;
            }

            missingId = "LL3";
            LinearLayout LL3 = rootView.findViewById(R.id.LL3);
            if (LL3 == null) {
                break missingId;
            }

            missingId = "RL1";
            RelativeLayout RL1 = rootView.findViewById(R.id.RL1);
            if (RL1 == null) {
                break missingId;
            }

            missingId = "btnReclock";
            // The id is btn_reclock, but a failure reports the field name btnReclock set just
            // above.
            Button btnReclock = rootView.findViewById(R.id.btn_reclock);
            if (btnReclock == null) {
                break missingId;
            }

            missingId = "btnScan";
            Button btnScan = rootView.findViewById(R.id.btn_scan);
            if (btnScan == null) {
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

            missingId = "imageView10";
            ImageView imageView10 = rootView.findViewById(R.id.imageView10);
            if (imageView10 == null) {
                break missingId;
            }

            missingId = "imageView11";
            ImageView imageView11 = rootView.findViewById(R.id.imageView11);
            if (imageView11 == null) {
                break missingId;
            }

            missingId = "imageView6";
            ImageView imageView6 = rootView.findViewById(R.id.imageView6);
            if (imageView6 == null) {
                break missingId;
            }

            missingId = "imageView9";
            ImageView imageView9 = rootView.findViewById(R.id.imageView9);
            if (imageView9 == null) {
                break missingId;
            }

            missingId = "scan";
            RelativeLayout scan = rootView.findViewById(R.id.scan);
            if (scan == null) {
                break missingId;
            }

            missingId = "scvCameraview";
            // Looked up like any other view; the generic findViewById result is cast to
            // SmartCameraView on assignment.
            SmartCameraView scvCameraview = rootView.findViewById(R.id.scv_cameraview);
            if (scvCameraview == null) {
                break missingId;
            }

            missingId = "testc";
            ImageView testc = rootView.findViewById(R.id.testc);
            if (testc == null) {
                break missingId;
            }

            missingId = "tips";
            TextView tips = rootView.findViewById(R.id.tips);
            if (tips == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "titleLayout";
            RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
            if (titleLayout == null) {
                break missingId;
            }

            missingId = "tvTestPaperName";
            // The resource id tv_testPaper_name differs in spelling from the reported name, so a
            // missing view here yields "Missing required view with ID: tvTestPaperName".
            TextView tvTestPaperName = rootView.findViewById(R.id.tv_testPaper_name);
            if (tvTestPaperName == null) {
                break missingId;
            }

            missingId = "tvTime";
            TextView tvTime = rootView.findViewById(R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            missingId = "view4";
            // view4 is the last check and accepts any View type, so only a missing id can fail it.
            View view4 = rootView.findViewById(R.id.view4);
            if (view4 == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed; the cast requires the root itself to
            // be a LinearLayout.
            return new ActivityPaperScanningCdvBinding((LinearLayout) rootView, LL1, LL3, RL1, btnReclock,
                    btnScan, data, goback, imageView10, imageView11, imageView6, imageView9, scan, scvCameraview,
                    testc, tips, title, titleLayout, tvTestPaperName, tvTime, view4);
        }
        // The message carries the last name assigned before the break, which is always the field
        // whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
