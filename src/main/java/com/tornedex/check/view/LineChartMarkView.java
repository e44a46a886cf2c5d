/*
 * Marker shown over a touched point of an MPAndroidChart line chart. It lists each data set's y
 * value at the touched x on its own line, and the formatted x after a localized test-time label.
 * refreshContent rebuilds both texts each time the marker appears, using findInList to match
 * entries by x. Values go through either the optional y formatter or subZeroAndDot. getOffset then
 * places the view centred above the point. Both constructors require the x formatter, since it is
 * used on every refresh.
 */
package com.tornedex.check.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.tornedex.check.R;
import com.tornedex.common.base.BaseApplication;

import java.util.List;

public class LineChartMarkView extends MarkerView {


    /**
     * Both are looked up by id in layout_markview during construction.
     */
    private TextView tvDate, tvValue;

    private IAxisValueFormatter xAxisValueFormatter;
    /**
     * Optional; when null, values are printed through subZeroAndDot instead.
     */
    private IAxisValueFormatter yAxisValueFormatter;

    public LineChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_markview);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvValue = (TextView) findViewById(R.id.tv_value);
    }

    public LineChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter, IAxisValueFormatter yAxisValueFormatter) {
        super(context, R.layout.layout_markview);
        this.xAxisValueFormatter = xAxisValueFormatter;
        this.yAxisValueFormatter = yAxisValueFormatter;
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvValue = (TextView) findViewById(R.id.tv_value);
    }

    // 每次Marker框显示时都会回调这个方法
    @Override
    public void refreshContent(final Entry entry, Highlight highlight) {
        // Assumes the marker is attached to a LineChart, since the chart view is cast directly.
        LineChart currentChart = (LineChart) getChartView();
        LineData data = currentChart.getLineData();
        List<ILineDataSet> lineDataSets = data.getDataSets();
        if (lineDataSets == null || lineDataSets.size() == 0) {
            return;
        }
        String value = "";
        // Example: sets A and B hold y 12.5 and 7.0 at the touched x, giving "A: 12.5\nB: 7". Sets
        // with no entry at that x are left out.
        for (int i = 0; i < lineDataSets.size(); i++) {
            LineDataSet dateSet = (LineDataSet) lineDataSets.get(i);
            Entry itementry = findInList(dateSet.getValues(), entry.getX());
            if (itementry == null) {
                continue;
            }
            float data1 = itementry.getY();
            // A newline follows every set except the last index. If that set is skipped, the
            // trailing newline is removed after the loop.
            if (i == lineDataSets.size() - 1) {
                if (yAxisValueFormatter != null) {
                    value += (dateSet.getLabel() + ": " + yAxisValueFormatter.getFormattedValue(data1, null));
                } else {
                    value += (dateSet.getLabel() + ": " + String.valueOf(subZeroAndDot(data1 + "")));
                }
            } else {
                if (yAxisValueFormatter != null) {
                    value += (dateSet.getLabel() + ": " + yAxisValueFormatter.getFormattedValue(data1, null) + "\n");
                } else {
                    value += (dateSet.getLabel() + ": " + String.valueOf(subZeroAndDot(data1 + "")) + "\n");
                }
            }
        }
        if (value.endsWith("\n")) {
            value = value.substring(0, value.length() - 1);
        }
        tvValue.setText(value);
        // The date text comes from the application-wide test_time string followed by the formatted
        // x value.
        tvDate.setText(BaseApplication.getContex().getString(R.string.test_time) + ":" + xAxisValueFormatter.getFormattedValue(entry.getX(), null));
        // Calling the superclass last lets the marker measure and lay itself out after its texts
        // change.
        super.refreshContent(entry, highlight);
    }

    //在集合里面找到对应的 entry 如果找不到就返回空
    public Entry findInList(List<Entry> list, float xVal) {
        // Compares floats exactly and returns the first match, so an entry whose x differs
        // slightly is treated as absent.
        for (Entry entry : list) {
            if (entry.getX() == xVal) {
                return entry;
            }
        }
        return null;
    }

    public String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so integers like "100"
        // keep their zeros. Trailing zeros go first, then a dangling dot: "12.50" becomes "12.5"
        // and "12.0" becomes "12".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // directly above the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
