/* Stand-in for MPAndroidChart 3.0.x (not on Maven Central): a line chart view. It keeps its data sets, axes, limit lines,
   legend and marker, draws them on a canvas, and highlights the entry nearest to a touch. No pinch zoom. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
    protected LineData mData;
    protected LineChartRenderer mRenderer;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft, mAxisRight;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    protected Legend mLegend;
    protected Description mDescription;
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    private Highlight mHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    private boolean mDrawGridBackground, mDrawBorders;
    private boolean mTouchEnabled = true, mDragEnabled = true;
    /** Kept for the app's calls; this stand-in has no pinch zoom. */
    private boolean mScaleEnabled = true;
    private float mExtraLeftOffset, mExtraRightOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Creates the components and the renderer; the data is kept. */
    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mLegend = new Legend();
        mDescription = new Description();
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public LineData getData() { return mData; }
    public LineData getLineData() { return mData; }

    /** Ranges and offsets are worked out from the data on every draw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        mHighlight = null;
        invalidate();
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public void setDescription(Description desc) { mDescription = desc; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setNoDataText(String text) { mNoDataText = text; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setExtraLeftOffset(float offsetDp) { mExtraLeftOffset = offsetDp; }
    public void setExtraRightOffset(float offsetDp) { mExtraRightOffset = offsetDp; }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void animateX(int durationMillis) { mAnimator.animateX(durationMillis); }
    public void animateY(int durationMillis) { mAnimator.animateY(durationMillis); }

    private static float dp(float v) {
        return Utils.convertDpToPixel(v);
    }

    private Paint textPaint(float sizeDp, int color) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(color);
        return mPaint;
    }

    private Paint linePaint(int color, float widthPx) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(widthPx);
        return mPaint;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float labelWidth(YAxis axis) {
        if (!showsLabels(axis)) {
            return 0;
        }
        Paint p = textPaint(axis.getTextSize(), axis.getTextColor());
        float w = 0;
        for (float v : axis.getLabelValues()) {
            w = Math.max(w, p.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return w + dp(10);
    }

    private void calculateOffsets() {
        float[] mm = mData.getMinMax();
        mXAxis.calculate(mm[0], mm[1], 0f);
        mAxisLeft.calculate(mm[2], mm[3], 0.1f);
        mAxisRight.calculate(mm[2], mm[3], 0.1f);
        float xLabels = showsLabels(mXAxis) ? dp(mXAxis.getTextSize() + 6) : 0;
        float legend = mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() ? dp(mLegend.getTextSize() + 8) : 0;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean legendBottom = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(
                getPaddingLeft() + dp(10 + mExtraLeftOffset) + labelWidth(mAxisLeft),
                getPaddingTop() + dp(10) + (xBottom ? 0 : xLabels) + (legendBottom ? 0 : legend),
                getPaddingRight() + dp(10 + mExtraRightOffset) + labelWidth(mAxisRight),
                getPaddingBottom() + dp(10) + (xBottom ? xLabels : 0) + (legendBottom ? legend : 0));
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Data with no entries also gets the no-data text here, while the library shows it only
        // when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            Paint p = textPaint(12, Color.rgb(120, 120, 120));
            p.setTextAlign(Paint.Align.CENTER);
            c.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, p);
            return;
        }
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mPaint.reset();
            mPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(content, mPaint);
        }
        drawGrid(c, content);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(c, mAxisLeft, content);
        }
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(c, mAxisRight, content);
        }
        mRenderer.drawData(c);
        drawAxisLines(c, content);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(c, mAxisLeft, content);
        }
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(c, mAxisRight, content);
        }
        mRenderer.drawValues(c);
        Entry selected = selectedEntry();
        if (selected != null) {
            mRenderer.drawHighlighted(c, mHighlight);
        }
        drawLabels(c, content);
        drawLegend(c, content);
        if (mDrawBorders) {
            c.drawRect(content, linePaint(Color.BLACK, dp(1)));
        }
        if (selected != null && mDrawMarkers && mMarker != null) {
            mMarker.refreshContent(selected, mHighlight);
            mMarker.draw(c, mHighlight.getDrawX(), mHighlight.getDrawY());
        }
    }

    private void drawGrid(Canvas c, RectF content) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            Paint p = linePaint(mXAxis.getGridColor(), dp(1));
            p.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : mXAxis.getLabelValues()) {
                float x = mLeftAxisTransformer.pixelX(v);
                c.drawLine(x, content.top, x, content.bottom, p);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                Paint p = linePaint(axis.getGridColor(), dp(1));
                p.setPathEffect(axis.getGridDashPathEffect());
                for (float v : axis.getLabelValues()) {
                    float y = getTransformer(axis.getAxisDependency()).pixelY(v);
                    c.drawLine(content.left, y, content.right, y, p);
                }
            }
        }
    }

    private void drawAxisLines(Canvas c, RectF content) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            c.drawLine(content.left, y, content.right, y, linePaint(mXAxis.getAxisLineColor(), dp(1)));
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            c.drawLine(content.left, content.top, content.left, content.bottom, linePaint(mAxisLeft.getAxisLineColor(), dp(1)));
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            c.drawLine(content.right, content.top, content.right, content.bottom, linePaint(mAxisRight.getAxisLineColor(), dp(1)));
        }
    }

    /** Each limit line inside the axis range, with its label above its right end. */
    private void drawLimitLines(Canvas c, YAxis axis, RectF content) {
        if (!axis.isEnabled()) {
            return;
        }
        // Every limit line in range is drawn, even one switched off with setEnabled(false), while
        // the library skips disabled limit lines.
        for (LimitLine l : axis.getLimitLines()) {
            if (l.getLimit() < axis.mAxisMinimum || l.getLimit() > axis.mAxisMaximum) {
                continue;
            }
            float y = getTransformer(axis.getAxisDependency()).pixelY(l.getLimit());
            Paint p = linePaint(l.getLineColor(), dp(l.getLineWidth()));
            p.setPathEffect(l.getDashPathEffect());
            android.graphics.Path path = new android.graphics.Path();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            c.drawPath(path, p);
            if (l.getLabel() != null) {
                p = textPaint(l.getTextSize(), l.getTextColor());
                p.setTextAlign(Paint.Align.RIGHT);
                c.drawText(l.getLabel(), content.right - dp(4), y - dp(4), p);
            }
        }
    }

    private void drawLabels(Canvas c, RectF content) {
        if (showsLabels(mXAxis)) {
            Paint p = textPaint(mXAxis.getTextSize(), mXAxis.getTextColor());
            p.setTextAlign(Paint.Align.CENTER);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + dp(4) + p.getTextSize() : content.top - dp(4);
            for (float v : mXAxis.getLabelValues()) {
                c.drawText(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), mLeftAxisTransformer.pixelX(v), y, p);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (showsLabels(axis)) {
                boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
                Paint p = textPaint(axis.getTextSize(), axis.getTextColor());
                p.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? content.left - dp(5) : content.right + dp(5);
                for (float v : axis.getLabelValues()) {
                    float y = getTransformer(axis.getAxisDependency()).pixelY(v) + p.getTextSize() / 3;
                    c.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x, y, p);
                }
            }
        }
    }

    /** One form and label per data set, in a row at the legend's corner. */
    private void drawLegend(Canvas c, RectF content) {
        if (!mLegend.isEnabled()) {
            return;
        }
        Paint p = textPaint(mLegend.getTextSize(), mLegend.getTextColor());
        List<ILineDataSet> sets = mData.getDataSets();
        float width = 0;
        for (ILineDataSet s : sets) {
            width += dp(((LineDataSet) s).getFormSize() + 14) + p.measureText(String.valueOf(s.getLabel()));
        }
        boolean inside = mLegend.isDrawInsideEnabled();
        boolean bottom = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM;
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT
                ? (inside ? content.left : getPaddingLeft()) + dp(4)
                : (inside ? content.right : getWidth() - getPaddingRight()) - dp(4) - width;
        float y = bottom ? (inside ? content.bottom : getHeight() - getPaddingBottom()) - dp(4)
                : (inside ? content.top : getPaddingTop()) + dp(4) + p.getTextSize();
        for (ILineDataSet s : sets) {
            LineDataSet set = (LineDataSet) s;
            float form = dp(set.getFormSize());
            float mid = y - p.getTextSize() / 3;
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                c.drawLine(x, mid, x + form, mid, linePaint(set.getColor(), dp(set.getFormLineWidth())));
            } else {
                mPaint.reset();
                mPaint.setColor(set.getColor());
                c.drawRect(x, mid - form / 2, x + form, mid + form / 2, mPaint);
            }
            x += form + dp(6);
            p = textPaint(mLegend.getTextSize(), mLegend.getTextColor());
            c.drawText(String.valueOf(set.getLabel()), x, y, p);
            x += p.measureText(String.valueOf(set.getLabel())) + dp(8);
        }
    }

    /** The highlighted entry, with the highlight's drawing position brought up to date; null when none. */
    private Entry selectedEntry() {
        if (mHighlight == null || mData == null) {
            return null;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getValues()) {
            if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                Transformer t = getTransformer(set.getAxisDependency());
                mHighlight.setDraw(t.pixelX(e.getX()), t.pixelY(e.getY()));
                return e;
            }
        }
        return null;
    }

    /** Selects the entry nearest to the touch in x (then in y); a second touch on the selected one clears it. */
    private void highlightTouch(float touchX, float touchY, boolean mayToggle) {
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Transformer t = getTransformer(sets.get(i).getAxisDependency());
            for (Entry e : sets.get(i).getValues()) {
                float dx = Math.abs(t.pixelX(e.getX()) - touchX);
                float dy = Math.abs(t.pixelY(e.getY()) - touchY);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = i;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best == null) {
            return;
        }
        boolean same = mHighlight != null && mHighlight.getDataSetIndex() == bestSet
                && mHighlight.getX() == best.getX() && mHighlight.getY() == best.getY();
        if (same && mayToggle) {
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else if (!same) {
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, mHighlight);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getEntryCount() == 0) {
            return false;
        }
        // Selection happens as the finger goes down, while the library highlights on a single tap,
        // once the finger lifts.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            highlightTouch(event.getX(), event.getY(), true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mDragEnabled) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            highlightTouch(event.getX(), event.getY(), false);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
