/*
 * Line chart that swaps in ExpandLineRenderer right after the base setup, so max and min point
 * marks are available from construction; setCustomPoint switches them on or off.
 */
package com.tornedex.check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.github.mikephil.charting.charts.LineChart;

public class ExpandLineChart extends LineChart {

    public ExpandLineChart(Context context) {
        super(context);
    }

    public ExpandLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Replaces the default renderer, so it has to come after super.init(), which creates
        // mAnimator and installs the renderer being replaced.
        mRenderer = new ExpandLineRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setCustomPoint(boolean isCustomPoint) {
        // The cast relies on the renderer still being the one set in init; the setter only stores
        // a flag, so invalidate the view to see the change.
        if (mRenderer != null) {
            ((ExpandLineRenderer) mRenderer).setCustomPoint(isCustomPoint);
        }
    }
}
