/*
 * Extends the library line chart with a fixed look and a few calls that load data, date labels, a
 * limit line and a marker. The base chart runs init while it is being constructed; init styles the
 * view and stores the X axis and both Y axes in public fields that every later method uses.
 * showLineChart replaces the chart data with one linear data set, and addLineChart appends another
 * set to that data. Both store the date list that the formatter from initXAxis reads at draw time
 * to label the X axis by index. Call initXAxis before setMarkerView, because setMarkerView hands
 * the marker whatever formatter the X axis holds at that moment.
 */
package com.tornedex.check.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.tornedex.check.R;

import java.util.ArrayList;
import java.util.List;

public class CustomLineChart extends LineChart {
    private int MIN_POINT = 2;
    /**
     * When there are more dates than this, the X axis thins its labels; (7 + 1) / 2 = 4 is the
     * divisor used in the formatter.
     */
    private int MAX_POINT = 7;
    private LimitLine limitLine;// 限定线
    private Legend legend;
    public YAxis rightYaxis;
    public XAxis xAxis;
    public YAxis leftYAxis;
    /**
     * Holds the date label for each X index, so an entry with x = i is labelled xaxisDate.get(i).
     * setXaxisDate keeps the caller's list by reference, so later changes to that list show on the
     * next draw.
     */
    protected List<String> xaxisDate = new ArrayList<>();

    public CustomLineChart(Context context) {
        super(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /*
     *  初始化表格的样式
     */
    @Override
    public void init() {
        // The base constructor calls this before this class's field initializers run. Fields
        // assigned here have no initializers, so their values survive; the initialized fields
        // above get their values only after this method returns.
        super.init();
        this.setBackground(getContext().getDrawable(R.color.white));
        this.setDrawGridBackground(false);
        this.setDrawBorders(true);

        // 可拖拽
        setDragEnabled(true);
        // 不可缩放
        setScaleEnabled(false);
        // 可接受触摸手势
        setTouchEnabled(true);
        //设置动画
        animateY(1000);
        animateX(1000);
        this.setBackgroundColor(Color.WHITE);
        // Borders end up off, because this later call overrides setDrawBorders(true) above.
        setDrawBorders(false);
        //设置背景网格
        setDrawGridBackground(false);
        //设置空数据时显示的字体
        setNoDataText(getContext().getString(R.string.no_data));
        // 从y轴起始距y抽左边距离
        setExtraLeftOffset(10);
        // 从y轴结尾距y抽右边距离
        setExtraRightOffset(20);

        //初始化坐标轴
        xAxis = getXAxis();
        //X轴不绘制网格
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(getResources().getColor(R.color.subTextColor));
        xAxis.setTextSize(8f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.transparent));
        // 将X轴放到底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //坐标轴
        rightYaxis = getAxisRight();
        //不绘制网格，不绘制坐标轴
        rightYaxis.setDrawGridLines(false);
        rightYaxis.setEnabled(false);
        leftYAxis = getAxisLeft();
        // 设置网格样式
        leftYAxis.setDrawGridLines(true);
        leftYAxis.enableGridDashedLine(5f, 5f, 0f);
        //设置可以绘制
        leftYAxis.setEnabled(true);
        //不绘制坐标轴
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawLabels(true);
        leftYAxis.setTextColor(getResources().getColor(R.color.subTextColor));
        leftYAxis.setTextSize(8);
        //限制线绘制在图表后面
        leftYAxis.setDrawLimitLinesBehindData(true);
        // 设置y轴最小值
        leftYAxis.setAxisMinimum(0f);
        // Both Y axes start at 0 until initLeftYAxis sets a different range for the left one.
        rightYaxis.setAxisMinimum(0f);

        //图例样式
        legend = getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(10f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);
        //修改描述
        Description description = new Description();
        description.setEnabled(false);
        setDescription(description);
    }

    /*
     *    设置曲线的样式
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Applies one shared style to a data set: a thin line, ringed points with a white hole, no
        // value text and a vertical-only highlight line. A null mode falls back to cubic Bezier,
        // but both callers here pass LINEAR.
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(0.5f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(color);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setCircleColorHole(getResources().getColor(R.color.white));
        lineDataSet.setCircleHoleRadius(2f);
        lineDataSet.setValueTextSize(10f);

        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighLightColor(getResources().getColor(R.color.lightgray));
        lineDataSet.setHighlightEnabled(true);
        //设置绘制的顶点与图例的高与宽
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setDrawValues(false);
        if (mode == null) {
            //设置显示贝塞尔曲线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }


    }

    /**
     * Must run after init has set xAxis. The formatter reads xaxisDate on every call, so it picks
     * up later setXaxisDate calls without being installed again.
     */
    public void initXAxis() {
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The cast truncates toward zero, so 2.9 maps to index 2. Indexes outside the list
                // get an empty label.
                int count = (int) value;
                if (count >= 0 && count < xaxisDate.size()) {
                    // With 7 or fewer dates every index is labelled. Above that, an axis label
                    // shows only if its index is a multiple of itemSpace; the marker asks with no
                    // axis and always gets the date. For example, 12 dates give
                    // 12 / ((7 + 1) / 2) = 12 / 4 = 3.
                    if (xaxisDate.size() > MAX_POINT && axis != null) {
                        int itemSpace = xaxisDate.size() / ((MAX_POINT + 1) / 2);
                        // Depends only on the index, so every draw shows the same labels.
                        if (count % itemSpace == 0) {
                            return xaxisDate.get(count);
                        } else {
                            return "";
                        }
                    } else {
                        return xaxisDate.get(count);
                    }
                }
                return "";
            }
        });

    }

    /**
     * Replaces the date list used for every data set and requests one forced label per date.
     */
    private void setXaxisDate(List<String> XaxisList) {
        this.xaxisDate = XaxisList;
        setXAxisCount();
    }

    /**
     * 设置X轴的标签数
     */
    private void setXAxisCount() {
        // With force set, the axis draws exactly this many labels spread evenly from its minimum
        // to its maximum. A label therefore lands on each index only when the X range runs from 0
        // to size - 1.
        xAxis.setLabelCount(xaxisDate.size(), true);
    }

    /**
     *  Y轴显示的样式
     * @param count labelcount 需要显示的线数
     * @param minValue 最小Y轴显示网格线
     * @param maxValue 最大Y轴显示网格线
     */
    public void initLeftYAxis(int count, int minValue, int maxValue) {

        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds to a whole number, so 12.6 shows as 13.
                return String.format("%.0f", value);
            }
        });
        //设置最小可以显示的值
        leftYAxis.setAxisMinimum(minValue);
        leftYAxis.setAxisMaximum(maxValue);
        // A forced count places labels evenly from min to max inclusive; for example, count 5 with
        // 0 and 100 gives 0, 25, 50, 75, 100.
        leftYAxis.setLabelCount(count, true);
    }

    public void showLineChart(List<Entry> data, List<String> xAxisDate, int color, String label) {
        // Null or empty data leaves the current chart as it was.
        if (data == null || data.size() == 0) {
            return;
        }
        LineDataSet lineDataSet = new LineDataSet(data, label);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(lineDataSet);
        // Replaces every data set already shown.
        setData(lineData);
        setDrawMarkers(true);
        setXaxisDate(xAxisDate);
        this.invalidate();
    }

    public void addLineChart(List<Entry> data, List<String> xAxisDate, int color, String label) {
        if (data == null || data.size() == 0) {
            return;
        }
        LineDataSet lineDataSet = new LineDataSet(data, label);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        // Precondition: the chart already holds line data, for example from showLineChart.
        LineData lineData = (LineData) getData();
        lineData.addDataSet(lineDataSet);
        setDrawMarkers(true);
        // Recomputes the axis ranges from all data sets, including the new one, before the redraw.
        notifyDataSetChanged();
        setXaxisDate(xAxisDate);
        this.invalidate();
    }

    public void clearLineChart() {
        // Does nothing if no data was ever set; otherwise it removes the shown values and turns
        // markers off.
        if (getData() != null) {
            clearValues();
            setDrawMarkers(false);
        }
    }

    public LineDataSet getLineDataSet(int index) {
        LineDataSet lineDataSet = null;
        // Returns null when there is no data or when index is past the last data set.
        if (getData() != null && index < ((LineData) getData()).getDataSets().size()) {
            lineDataSet = (LineDataSet) ((LineData) getData()).getDataSetByIndex(index);
        }
        return lineDataSet;
    }

    public void addLimitLine(float limit, int color) {
        // The label is the value followed by ℃, so 37.5 becomes 37.5℃.
        limitLine = new LimitLine(limit, limit + "℃");
        limitLine.setLineWidth(2f);
        limitLine.setTextSize(10f);
        // color is a color resource id and is resolved here, not a color int.
        limitLine.setLineColor(getContext().getResources().getColor(color));
        limitLine.setTextColor(getContext().getResources().getColor(color));
        limitLine.enableDashedLine(10f, 10f, 0f);
        // Clearing first keeps this the only limit line on the left axis.
        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(limitLine);
        invalidate();
    }

    public void removeLimitLine() {
        leftYAxis.removeAllLimitLines();
        invalidate();
    }

    public void setMarkerView() {
        // Passes the X formatter that is in place now, so run initXAxis first if the marker should
        // show dates.
        LineChartMarkView mv = new LineChartMarkView(getContext(), xAxis.getValueFormatter());
        mv.setChartView(this);
        setMarker(mv);
        invalidate();
    }
}
