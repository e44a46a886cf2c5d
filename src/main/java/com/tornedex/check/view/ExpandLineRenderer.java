/*
 * Draws the line chart as the library does and then, when custom points are on, marks the highest
 * and lowest entry of the first data set with a ring and its value. drawValues is the hook: after
 * the base pass it calls drawMaxMark and drawMinMark. Those find the entry with getMax or getMin,
 * map it to pixels through the transformer for its axis, and pass the position to drawPoint and
 * drawText. The flag starts off and is set through setCustomPoint, which ExpandLineChart forwards.
 * Sizes are in dp and are converted to pixels at draw time.
 */
package com.tornedex.check.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.tornedex.check.R;
import com.tornedex.common.base.BaseApplication;

import java.text.DecimalFormat;
import java.util.List;

public class ExpandLineRenderer extends LineChartRenderer {

    private boolean isCustomPoint;
    /**
     * These are radii in dp: a white disc of 6 dp under a 4 dp colored disc leaves a white ring 2
     * dp wide.
     */
    private static int INNER_POINT_SIZE = 4;
    private static int OUTER_POINT_SIZE = 6;
    private static int TEXT_SIZE = 12;
    private static int TEXT_SPACING = 8;

    public ExpandLineRenderer(ExpandLineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

    }

    @Override
    public void drawValues(Canvas c) {
        // The marks are drawn after the base pass, so they sit on top of the lines and value text.
        super.drawValues(c);
        if (isCustomPoint) {
            drawMaxMark(c);
            drawMinMark(c);
        }
    }

    private void drawMaxMark(Canvas c) {
        LineData lineData = mChart.getLineData();
        // Only the first data set is searched; sets added later get no marks.
        LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(0);
        if (lineDataSet == null || lineDataSet.getValues().size() == 0) {
            return;
        }
        Transformer trans = mChart.getTransformer(lineDataSet.getAxisDependency());
        // Searches all entries, including ones scrolled out of view.
        Entry entry = getMax(lineDataSet.getValues());
        if (entry != null) {
            drawPoint(entry, c, trans);
            drawText(entry, c, trans);
        }
    }

    private void drawMinMark(Canvas c) {
        LineData lineData = mChart.getLineData();
        LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(0);
        if (lineDataSet == null || lineDataSet.getValues().size() == 0) {
            return;
        }
        Transformer trans = mChart.getTransformer(lineDataSet.getAxisDependency());
        Entry entry = getMin(lineDataSet.getValues());
        if (entry != null) {
            drawPoint(entry, c, trans);
            drawText(entry, c, trans);
        }
    }

    private void drawPoint(Entry entry, Canvas c, Transformer trans) {
        MPPointD mpPointD = trans.getPixelForValues(entry.getX(), entry.getY());
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(Utils.convertDpToPixel(OUTER_POINT_SIZE));
        paint.setColor(BaseApplication.getContex().getResources().getColor(R.color.white));
        // The white disc goes first and the smaller colored disc is drawn over it, which is what
        // forms the ring.
        c.drawCircle((float) mpPointD.x, (float) mpPointD.y, Utils.convertDpToPixel(OUTER_POINT_SIZE), paint);
        paint.setStrokeWidth(Utils.convertDpToPixel(INNER_POINT_SIZE));
        paint.setColor(BaseApplication.getContex().getResources().getColor(R.color.forestgreen));
        c.drawCircle((float) mpPointD.x, (float) mpPointD.y, Utils.convertDpToPixel(INNER_POINT_SIZE), paint);
    }

    private void drawText(Entry entry, Canvas c, Transformer trans) {
        MPPointD mpPointD = trans.getPixelForValues(entry.getX(), entry.getY());
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(TEXT_SIZE));
        paint.setColor(BaseApplication.getContex().getResources().getColor(R.color.white));
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // The pattern #.# keeps at most one decimal and drops a trailing zero, so 12.0 prints 12
        // and 12.34 prints 12.3. The baseline sits 8 dp plus 6 / 2 = 3 dp (integer division) above
        // the point, 11 dp in all.
        c.drawText(decimalFormat.format(entry.getY()), (float) mpPointD.x,
                (float) (mpPointD.y - Utils.convertDpToPixel(TEXT_SPACING) - Utils.convertDpToPixel(OUTER_POINT_SIZE / 2)), paint);
    }

    private Entry getMax(List<Entry> data) {
        if (data == null || data.size() == 0) {
            return null;
        }
        int position = 0;
        float max = data.get(0).getY();
        for (int i = 1; i < data.size(); i++) {
            float temp = data.get(i).getY();
            // The strict comparison keeps the first of equal highest values; Y values 3, 5, 5
            // return the entry at index 1.
            if (temp > max) {
                max = temp;
                position = i;
            }
        }
        return data.get(position);
    }

    private Entry getMin(List<Entry> data) {
        if (data == null || data.size() == 0) {
            return null;
        }
        int position = 0;
        float min = data.get(0).getY();
        for (int i = 1; i < data.size(); i++) {
            float temp = data.get(i).getY();
            // Likewise keeps the first lowest value. If all values are equal, both searches return
            // index 0 and the two marks overlap.
            if (temp < min) {
                min = temp;
                position = i;
            }
        }
        return data.get(position);
    }

    /**
     * Only stores the flag; nothing is redrawn until the view is invalidated.
     */
    public void setCustomPoint(boolean customPoint) {
        isCustomPoint = customPoint;
    }
}
