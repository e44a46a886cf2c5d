/* Stand-in for MPAndroidChart 3.0.x (not on Maven Central): an axis' range, labels, grid and limit lines. */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mFormatter;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private DashPathEffect mGridDashPathEffect;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private boolean mDrawLimitLinesBehindData;
    private Float mCustomMin, mCustomMax;
    /** The range in force, set by calculate(). */
    public float mAxisMinimum, mAxisMaximum;

    public void setValueFormatter(IAxisValueFormatter f) { mFormatter = f; }

    /** The formatter set, or one printing up to two decimals. */
    public IAxisValueFormatter getValueFormatter() {
        // A fixed two-decimal pattern here, while the library's default formatter takes its number
        // of decimals from the label step.
        return mFormatter != null ? mFormatter : (value, axis) -> new DecimalFormat("#.##").format(value);
    }

    public void setLabelCount(int count) { setLabelCount(count, false); }

    /** Between 2 and 25 labels; forced ones are spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getGridColor() { return mGridColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)}, phase);
    }

    public void addLimitLine(LimitLine l) { mLimitLines.add(l); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }
    public void setDrawLimitLinesBehindData(boolean enabled) { mDrawLimitLinesBehindData = enabled; }
    public boolean isDrawLimitLinesBehindDataEnabled() { return mDrawLimitLinesBehindData; }
    public void setAxisMinimum(float min) { mCustomMin = min; }
    public void setAxisMaximum(float max) { mCustomMax = max; }

    /** Sets the range in force from the data's, with spaceFraction of it added on each side not fixed by the app. */
    public void calculate(float dataMin, float dataMax, float spaceFraction) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0) {
            range = 2;
            dataMin -= 1;
            dataMax += 1;
        }
        mAxisMinimum = mCustomMin != null ? mCustomMin : dataMin - range * spaceFraction;
        mAxisMaximum = mCustomMax != null ? mCustomMax : dataMax + range * spaceFraction;
        if (mAxisMaximum <= mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1;
        }
    }

    /** The values that get a label and a grid line. */
    public float[] getLabelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        if (mForceLabels) {
            float[] v = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                v[i] = mAxisMinimum + i * range / (mLabelCount - 1);
            }
            return v;
        }
        // A round step (1, 2 or 5 times a power of ten) giving at most mLabelCount labels.
        double raw = range / (mLabelCount - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude;
        for (double m : new double[]{1, 2, 5, 10}) {
            step = m * magnitude;
            if (step >= raw) {
                break;
            }
        }
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(mAxisMinimum / step) * step; v <= mAxisMaximum + step * 1e-6; v += step) {
            values.add((float) v);
        }
        float[] r = new float[values.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = values.get(i);
        }
        return r;
    }
}
