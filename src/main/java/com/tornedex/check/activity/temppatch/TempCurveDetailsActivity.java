/*
 * Shows one temperature-patch record passed in the intent: its highest reading, a tip for its
 * result level, and a curve of its readings. initView builds the chart and its axes, then initData
 * reads the record and starts drawing. The readings file is used from local storage if it is
 * there; otherwise it is fetched through OssService, written to that same path and then parsed.
 * Parsed points feed three line series that share one LineData. xaxisDate holds the time labels,
 * and both the x-axis formatter and the marker read them by index.
 */
package com.tornedex.check.activity.temppatch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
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
import com.tornedex.check.bean.TempPatchData;
import com.tornedex.check.bean.TempPatchItem;
import com.tornedex.check.oss.OssService;
import com.tornedex.check.oss.OssTxtFile;
import com.tornedex.check.util.TempUtils;
import com.tornedex.check.view.LineChartMarkView;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 体温贴曲线
 */
public class TempCurveDetailsActivity extends BaseActivity {

    protected LineChart lineChart;
    private TextView value_tv;//最高体温
    private LinearLayout handy_record_ll;//手工登录
    private TextView tips_tv;

    protected XAxis xAxis;
    protected YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;
    private LimitLine limitLine;
    /**
     * Time labels indexed like the entries' x values; rebuilt on each load and read lazily by the
     * x-axis formatter, so it must be filled before the chart redraws.
     */
    protected List<String> xaxisDate = new ArrayList<>();
    private TempPatchData tempData;
    /**
     * Lower and upper bounds for the number of x labels that setXAxisCount forces.
     */
    private int MIN_POINT = 2;//x轴最少显示
    private int MAX_POINT = 6;//x轴最多显示
    /**
     * Fixed y range in degrees; with MAX_POINT forced labels it gives ticks every 2 degrees: 32,
     * 34, ..., 42.
     */
    private int MIN_VALUE = 32;//y轴最小显示
    private int MAX_VALUE = 42;//y轴最多显示
    /**
     * Drawn as a dashed reference line labelled 37.2℃.
     */
    private float LIMIT_LINE_VALUE = 37.2f;//标准线值

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_curve_details);
    }

    @Override
    public void initView() {
        lineChart = (LineChart) findViewById(R.id.lineChartView);
        handy_record_ll = (LinearLayout) findViewById(R.id.handy_record_ll);
        handy_record_ll.setOnClickListener(this);
        tips_tv = (TextView) findViewById(R.id.tips_tv);
        value_tv = (TextView) findViewById(R.id.value_tv);

        // initLineChart must run first: it assigns xAxis and leftYAxis, which the next two calls
        // use.
        initLineChart();
        initXAxis();
        // Six forced labels over 32 to 42 give 5 equal steps of 2; this replaces the zero minimum
        // set in initLineChart.
        initLeftYAxis(MAX_POINT, MIN_VALUE, MAX_VALUE, getString(R.string.centigrade_unit));
    }

    @Override
    public void initData() {
        // Reads the formatter installed by initXAxis, so this relies on initView having run.
        setMarkerView();
        /**
         * 获取传递参数信息
         */
        tempData = (TempPatchData) getIntent().getExtras().getSerializable("data");
        // Needs a Serializable "data" extra; without a record nothing is drawn and the chart keeps
        // its no-data text.
        if (null != tempData) {
            tempDetailDispay();
        }
    }

    @Override
    public void loadData(int what, String[] result, String errMsg, RequestMethod requestMethod) {

    }

    @Override
    public void click(int id) {
        // Does nothing until a record has been read; the record is passed along both whole and by
        // its id.
        if (id == R.id.handy_record_ll && tempData != null) {//手工登录
            Intent intent = new Intent(this, TempHandyRecordActivity.class);
            intent.putExtra("id", tempData.getId());
            intent.putExtra("data", tempData);
            startActivity(intent);
        }
    }

    /**
     * 显示体温曲线
     */
    public void showTempLineChart() {
        // A file already at the record's path skips the download; otherwise the file is fetched
        // and that path is read afterwards.
        if (OssTxtFile.localFileExist(tempData.getFilePath())) {
            localTempLineChart();
        } else {
            downFileFromOss();
        }
    }
    /**
     * 显示体温详情
     */
    private void tempDetailDispay() {
        // An unknown result code yields no level, and the tips text keeps what the layout set.
        value_tv.setText(TempUtils.dispaly(tempData.getMaxVal()));
        StandardEnum.TempLevel tempGradeByCode = StandardEnum.TempLevel.getTempGradeByCode(tempData.getResult());
        if(tempGradeByCode != null){
            tips_tv.setText(tempGradeByCode.getTips());
        }
        //温度折线图
        showTempLineChart();
    }

    /**
     * 加载本地文件图表数据
     */
    public void localTempLineChart() {
        // Checked again because this also runs after a download; if the file was not written,
        // nothing is drawn.
        if (OssTxtFile.localFileExist(tempData.getFilePath())) {
            List<Entry> valsTemp = new ArrayList<>();
            List<Entry> valsTempThree = new ArrayList<>();
            List<Entry> valsMark = new ArrayList<>();
            List<TempPatchItem> tempPatchItems = OssTxtFile.readToFile(tempData.getFilePath());
            // Cleared so a reload does not append labels after the old ones and shift them against
            // the x indices.
            xaxisDate.clear();
            // A null or empty item list leaves all three lists empty, so showLineChart and
            // addLineChart return at once and the chart keeps its no-data text.
            if (tempPatchItems != null && tempPatchItems.size() > 0) {
                for (int i = 0; i < tempPatchItems.size(); i++) {
                    // Each item's value, estimate and mark must parse as floats; the list index is
                    // the x value, so points are evenly spaced whatever their timestamps.
                    valsTemp.add(new Entry(i, Float.parseFloat(tempPatchItems.get(i).getValue())));
                    valsTempThree.add(new Entry(i, Float.parseFloat(tempPatchItems.get(i).getEstimateValue())));
                    valsMark.add(new Entry(i, Float.parseFloat(tempPatchItems.get(i).getMark())));
                    // Keeps the token after the first space of the time string as the axis label.
                    xaxisDate.add(tempPatchItems.get(i).getTime().split(" ")[1]);
                }
            }
            // Runs after xaxisDate is filled because the label count depends on its size.
            setXAxisCount();
            //显示曲线
            showLineChart(valsTempThree, mContext.getResources().getColor(R.color.yellow),  getString(R.string.temperature_and_unit));
            addLineChart(valsTemp, mContext.getResources().getColor(R.color.blue), "传感器" +getString(R.string.temperature_and_unit));
            addLineChart(valsMark, mContext.getResources().getColor(R.color.white), "标志");
        }
    }

    /**
     * 从阿里云下载文件
     */
    public void downFileFromOss() {
        OssService.newInstance(this).asyncGetFile(tempData.getFilePath(), new OssService.Callback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // Saves the downloaded content at the record's path so later opens read it
                // locally.
                OssTxtFile.writeToFile(result.getObjectContent(), tempData.getFilePath());
                // The chart and views are drawn through runOnUiThread instead of directly in the
                // callback, so drawing runs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        localTempLineChart();
                    }
                });
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {

            }
        });
    }


    /**
     * 初始化折线图
     */
    private void initLineChart() {
        lineChart.setBackground(mContext.getDrawable(R.color.white));
        lineChart.setDrawGridBackground(false); //不显示表格颜色
        lineChart.setDrawBorders(true);
        lineChart.setDragEnabled(true); //设置可拖拽
        lineChart.setScaleEnabled(false);//不可以缩放
        lineChart.setTouchEnabled(true); //设置可触控（触控后会显示y轴上的数值）
        lineChart.animateY(1000); //数据显示动画，从下往上依次显示
        lineChart.animateX(1000); //数据显示动画，从左往右一次显示
        lineChart.setBackgroundColor(Color.WHITE);//设置背景色为白色
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);//没有网格
        lineChart.setNoDataText(getString(R.string.no_data));
        lineChart.setExtraLeftOffset(10);//y轴距离x起点多少像素
        lineChart.setExtraRightOffset(20);
        // Axis and legend handles are kept in fields so later setup methods can configure them.
        xAxis = lineChart.getXAxis();//x坐标轴
        xAxis.setDrawGridLines(false);//不画网格
        xAxis.setDrawLabels(true);//绘制alabel
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴显示在下方
        leftYAxis = lineChart.getAxisLeft();//y坐标轴
        rightYaxis = lineChart.getAxisRight();
        rightYaxis.setDrawGridLines(false);
        rightYaxis.setEnabled(false);
        // 设置网格为虚线
        leftYAxis.setDrawGridLines(true);
        leftYAxis.enableGridDashedLine(10f, 10f, 0);
        leftYAxis.setAxisMinimum(0);
        rightYaxis.setAxisMinimum(0);
        legend = lineChart.getLegend();//图例
        legend.setForm(Legend.LegendForm.LINE);//图标
        legend.setTextSize(10f);//文字大小
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//垂直位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//水平位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL); //显示位置
        legend.setDrawInside(false);  //是否位于图区内部
        // The legend is styled but hidden, so the series names given to each LineDataSet are not
        // drawn as a legend.
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description); //不显示描述
    }

    /**
     * 这个是一条线的样式
     *
     * @param lineDataSet
     * @param color
     * @param modelType
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode modelType) {
        // Applies the style shared by every series; a null mode falls back to cubic curves, but
        // callers here pass LINEAR, so lines are straight between points.
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(1f);//线宽
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawCircles(false);//是否显示数据的节点
        lineDataSet.setValueTextSize(10f);//显示的数字大小
        lineDataSet.setDrawHorizontalHighlightIndicator(false);//设置后，点击后Y轴的横向灰色线条就不会显示
        lineDataSet.setHighLightColor(mContext.getResources().getColor(R.color.mainGreen)); //点击后选择 十字交叉点 的横线和竖线的颜色
        lineDataSet.setHighlightEnabled(true);//设置为true，点击后才显示那两条十字交叉的线
        lineDataSet.setDrawFilled(true); //设置为true，才可以设置渐变颜色

        lineDataSet.setFillDrawable(mContext.getResources().getDrawable(R.drawable.temp_curve_fill));//设置渐变颜色
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setDrawValues(false);//是否显示数值
        //设置成曲线，集合的数据只有两个的时候显示效果不明显。
        if (modelType == null) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(modelType);
        }
    }

    /**
     * 初始化X轴
     */
    public void initXAxis() {
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are asked for at float positions; truncating to int picks the entry
                // index, and positions outside the list get an empty label. With 10 points and 6
                // forced labels, positions 0, 1.8, 3.6, 5.4, 7.2 and 9 show indices 0, 1, 3, 5, 7
                // and 9.
                int index = (int) value;
                if (index < 0 || index >= xaxisDate.size()) {
                    return "";
                }
                return xaxisDate.get(index);
            }
        });
    }

    /**
     * 动态设置展示数据长度
     */
    public void setXAxisCount() {
        //标签数限制在MIN_POINT与MAX_POINT之间
        if (xaxisDate.size() < MIN_POINT) {
            // Forcing the count spreads labels evenly over the x range, even between points: 1
            // point still gets 2 labels, 4 points get 4, and 10 points get 6.
            xAxis.setLabelCount(MIN_POINT, true);
        } else if (xaxisDate.size() > MAX_POINT) {
            xAxis.setLabelCount(MAX_POINT, true);
        } else {
            xAxis.setLabelCount(xaxisDate.size(), true);
        }
    }

    /**
     * 初始化Y轴
     *
     * @param maxCount y轴显示数量
     * @param unit
     */
    public void initLeftYAxis(int maxCount, String unit) {
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds tick values to whole degrees, so 33.5 would read 34.
                return String.format("%.0f", value);
            }
        });
        leftYAxis.setLabelCount(maxCount);
    }

    /**
     * 初始化Y轴
     *
     * @param maxCount   y轴显示数量
     * @param minVal     Y轴最小值
     * @param maxVal     Y轴最大值
     * @param unit
     */
    public void initLeftYAxis(int maxCount, int minVal, int maxVal, String unit) {
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.format("%.0f", value);
            }
        });
        //设置原点最小值
        leftYAxis.setAxisMinimum(minVal);
        leftYAxis.setAxisMaximum(maxVal);
        // Forcing the count puts ticks exactly on the minimum and maximum with equal steps between
        // them.
        leftYAxis.setLabelCount(maxCount, true);
    }

    /**
     * 显示折线图
     *
     * @param entries
     * @param showColor
     * @param tagName   标签
     */
    public void showLineChart(List<Entry> entries, int showColor, String tagName) {
        // Empty input leaves the existing chart data as it is.
        if (entries == null || entries.size() == 0) {
            return;
        }
        LineDataSet lineDataSet = new LineDataSet(entries, tagName);//图标的名称
        initLineDataSet(lineDataSet, showColor, LineDataSet.Mode.LINEAR);
        LineData data = new LineData(lineDataSet);
        // Replaces any previous data, so this must draw the first series; addLineChart builds on
        // it.
        lineChart.setData(data);
        lineChart.setDrawMarkers(true);//显示markView
        addLimitLine();
        //刷新,放在最后
        lineChart.invalidate();
    }

    /**
     * 添加折线图
     *
     * @param entries
     * @param showColor
     * @param tagName   标签
     */
    public void addLineChart(List<Entry> entries, int showColor, String tagName) {
        if (entries == null || entries.size() == 0) {
            return;
        }
        LineDataSet lineDataSet = new LineDataSet(entries, tagName);//图标的名称
        initLineDataSet(lineDataSet, showColor, LineDataSet.Mode.LINEAR);

        // Needs data already set by showLineChart; after the set is appended, notifyDataSetChanged
        // recomputes the ranges before the redraw.
        LineData data =  (LineData)lineChart.getData();
        data.addDataSet(lineDataSet);

        lineChart.setDrawMarkers(true);//显示markView
        //刷新,放在最后
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();

    }

    /**
     * 添加标准线
     */
    private void addLimitLine() {
        limitLine = new LimitLine(LIMIT_LINE_VALUE, LIMIT_LINE_VALUE+ "℃");
        limitLine.setLineWidth(2f);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(mContext.getResources().getColor(R.color.roseRedColor));
        limitLine.setTextColor(mContext.getResources().getColor(R.color.roseRedColor));
        //虚线参数
        limitLine.enableDashedLine(10f, 10f, 0f);
        // Old limit lines are removed first so repeated loads do not stack duplicates.
        leftYAxis.removeAllLimitLines();
        // 添加限制线
        leftYAxis.addLimitLine(limitLine);
        //刷新,放在最后
        lineChart.invalidate();
    }
    private void removeLimitLine() {
        leftYAxis.removeAllLimitLines();
        //刷新,放在最后
        lineChart.invalidate();
    }

    /**
     * 设置markView
     */
    public void setMarkerView() {
        // Hands the marker the x-axis formatter, which reads xaxisDate.
        LineChartMarkView mv = new LineChartMarkView(mContext, xAxis.getValueFormatter());
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        //刷新,放在最后
        lineChart.invalidate();
    }
}
