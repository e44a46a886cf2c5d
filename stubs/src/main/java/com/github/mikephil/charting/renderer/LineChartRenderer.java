/* Stand-in for MPAndroidChart 3.0.x (not on Maven Central): draws the lines, fills, circles, values and highlight of a line chart. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws each data set's line, optional fill, circles, values and highlight cross from the entries
 * the animator has revealed so far. Each entry is mapped to pixels through the chart's transformer
 * for that axis.
 */
public class LineChartRenderer {
    protected LineChart mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    /** The entries shown so far by the x animation. */
    private List<Entry> visible(LineDataSet set) {
        List<Entry> values = set.getValues();
        return values.subList(0, Math.round(values.size() * mAnimator.getPhaseX()));
    }

    private float px(Transformer t, Entry e) {
        return t.pixelX(e.getX());
    }

    /** The y pixel of an entry, grown from its axis' minimum by the y animation. */
    private float py(Transformer t, Entry e) {
        float min = t.getYMin();
        return t.pixelY(min + (e.getY() - min) * mAnimator.getPhaseY());
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        RectF content = mViewPortHandler.getContentRect();
        for (ILineDataSet iSet : data.getDataSets()) {
            LineDataSet set = (LineDataSet) iSet;
            List<Entry> values = visible(set);
            if (values.isEmpty()) {
                continue;
            }
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            Path line = new Path();
            Entry prev = values.get(0);
            line.moveTo(px(t, prev), py(t, prev));
            for (int i = 1; i < values.size(); i++) {
                Entry cur = values.get(i);
                float x0 = px(t, prev), y0 = py(t, prev), x1 = px(t, cur), y1 = py(t, cur);
                if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = (x0 + x1) / 2;
                    line.cubicTo(mid, y0, mid, y1, x1, y1);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Tangents from the neighbouring points, a fifth of their distance long.
                    Entry before = values.get(Math.max(0, i - 2));
                    Entry after = values.get(Math.min(values.size() - 1, i + 1));
                    line.cubicTo(x0 + (x1 - px(t, before)) * 0.2f, y0 + (y1 - py(t, before)) * 0.2f,
                            x1 - (px(t, after) - x0) * 0.2f, y1 - (py(t, after) - y0) * 0.2f, x1, y1);
                } else {
                    line.lineTo(x1, y1);
                }
                prev = cur;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(px(t, prev), content.bottom);
                fill.lineTo(px(t, values.get(0)), content.bottom);
                fill.close();
                int saveId = c.save();
                c.clipPath(fill);
                if (set.getFillDrawable() != null) {
                    set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    set.getFillDrawable().draw(c);
                } else {
                    // Without a fill drawable, this stub tints the clipped area with the line
                    // colour at alpha 0x55. MPAndroidChart instead uses the data set's own fill
                    // colour and fill alpha, which can be set.
                    c.drawColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
                }
                c.restoreToCount(saveId);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            c.drawPath(line, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (Entry e : values) {
                    mPaint.setColor(set.getCircleColor());
                    c.drawCircle(px(t, e), py(t, e), Utils.convertDpToPixel(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(set.getCircleColorHole());
                        c.drawCircle(px(t, e), py(t, e), Utils.convertDpToPixel(set.getCircleHoleRadius()), mPaint);
                    }
                }
            }
        }
    }

    /** Each entry's formatted value above its point, for data sets that draw values. */
    public void drawValues(Canvas c) {
        List<ILineDataSet> sets = mChart.getLineData().getDataSets();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = (LineDataSet) sets.get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            float lift = Utils.convertDpToPixel(set.isDrawCirclesEnabled() ? set.getCircleRadius() + 2 : 3);
            for (Entry e : visible(set)) {
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler);
                c.drawText(text, px(t, e), py(t, e) - lift, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** The cross lines through the highlighted entry, when its data set allows highlighting. */
    public void drawHighlighted(Canvas c, Highlight h) {
        // This takes a single highlight, whereas MPAndroidChart's renderer takes an array. An
        // index outside the data sets gives null here, and nothing is drawn.
        ILineDataSet iSet = mChart.getLineData().getDataSetByIndex(h.getDataSetIndex());
        if (!(iSet instanceof LineDataSet) || !((LineDataSet) iSet).isHighlightEnabled()) {
            return;
        }
        LineDataSet set = (LineDataSet) iSet;
        RectF content = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mPaint.setColor(set.getHighLightColor());
        c.drawLine(h.getDrawX(), content.top, h.getDrawX(), content.bottom, mPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(content.left, h.getDrawY(), content.right, h.getDrawY(), mPaint);
        }
    }
}
