/*
 * Shows one temperature record chosen by the "id" intent extra. A POST request loads the record.
 * The screen then fills text rows that appear only when their field has text, and draws a line
 * chart from a text file of samples. That file is read from local storage, or first downloaded
 * from OSS, saved, and then read. Chart state is shared: xaxisDate holds one time label per sample
 * index, and both the x-axis formatter and the click marker read it. showLineChart must run before
 * addLineChart, because addLineChart appends to the chart's existing data.
 */
package com.tornedex.check.activity.temppatch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.oss.OssService;
import com.tornedex.check.oss.OssTxtFile;
import com.tornedex.check.util.TempUtils;
import com.tornedex.check.view.LineChartMarkView;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TempReportDetailsActivity extends BaseActivity {

    protected LineChart lineChart;
    private LinearLayout handy_record_ll;

    private TextView tips_tv;

    private LinearLayout medication_ll;
    private TextView medication_tv;
    private TextView value_tv;
    private LinearLayout cooling_ll;
    private TextView cooling_tv;

    private LinearLayout state_ll;
    private TextView state_tv;

    private LinearLayout remarks_ll;
    private TextView remarks_tv;


    protected XAxis xAxis;

    private YAxis rightYaxis;
    protected YAxis leftYAxis;

    private Legend legend;

    /**
     * Record id from the intent; when null or empty, onResume loads nothing.
     */
    private String id_2;
    private LimitLine limitLine;

    /**
     * Set from each successful detail response and read by the display, chart and click code; it
     * stays null until the first response parses.
     */
    private TempPatchData tempData;

    /**
     * One time label per sample index, cleared and refilled on each local draw.
     */
    protected List<String> xaxisDate = new ArrayList<>();

    /**
     * Bounds on how many x-axis labels setXAxisCount forces.
     */
    private int MIN_POINT = 2;
    private int MAX_POINT = 6;

    /**
     * Fixed y-axis range in degrees, applied by initLeftYAxis from initView.
     */
    private int MIN_VALUE = 32;
    private int MAX_VALUE = 42;

    /**
     * Height of the dashed reference line; its label is built by concatenation, giving "37.2℃".
     */
    private float LIMIT_LINE_VALUE = 37.2f;


    @Override
    public void setContent(Bundle save) {
        setContentView(R.layout.activity_temp_peport_details);

    }

    @Override
    public void initView() {
        lineChart =  findViewById(R.id.lineChartView);

        handy_record_ll = findViewById(R.id.handy_record_ll);
        // click() handles this row's id and ignores it until tempData has loaded.
        handy_record_ll.setOnClickListener(this);
        tips_tv = findViewById(R.id.tips_tv);
        value_tv = findViewById(R.id.value_tv);

        medication_ll = findViewById(R.id.medication_ll);
        cooling_ll = findViewById(R.id.cooling_ll);
        state_ll = findViewById(R.id.state_ll);
        remarks_ll = findViewById(R.id.remarks_ll);

        medication_tv = findViewById(R.id.medication_tv);
        cooling_tv = findViewById(R.id.cooling_tv);
        state_tv = findViewById(R.id.state_tv);
        remarks_tv = findViewById(R.id.remarks_tv);


        // initLineChart must come first because it fetches xAxis and leftYAxis, which the next two
        // calls use. Its leftYAxis minimum of 0 is then replaced: 6 forced labels over 32..42 give
        // a step of 2, so the labels are 32, 34, …, 42.
        initLineChart();
        initXAxis();
        initLeftYAxis(6,MIN_VALUE, MAX_VALUE,getString(R.string.centigrade_unit));


    }

    @Override
    public void initData() {
        // The marker takes the x-axis formatter, so initXAxis must already have installed it.
        setMarkerView();
        id_2 = getIntent().getStringExtra("id");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs on every resume, so the details are fetched again after returning from the
        // manual-record screen.
        if (id_2 != null && !id_2.equals("")) {
            loadData(id_2);
        }
    }

    /**
     * Draws straight from the cached file when it exists; otherwise the download callback draws
     * once the file is saved.
     */
    public void showTempLineChart() {

        //通过文件判断是否已经下载
        if (OssTxtFile.localFileExist(tempData.getFilePath())) {
            //通过文件画曲线
            localTempLineChart();
        } else {
            //下载曲线并画曲线
            downFileFromOss();

        }
    }

    //加载体温详情
    private void tempDetailDispay() {

        // The headline value is the record's maximum, formatted by TempUtils.
        value_tv.setText(TempUtils.dispaly(tempData.getMaxVal()));

        // Each optional row is only ever made visible here, and only for non-empty text; apart
        // from remarks, none is hidden again.
        String takingDrugs = tempData.getTakingDrugs();
        if (takingDrugs != null && !takingDrugs.equals("")) {
            medication_tv.setText(takingDrugs);
            medication_ll.setVisibility(View.VISIBLE);
        }

        String physicalCooling = tempData.getPhysicalCooling();
        if (physicalCooling != null && !physicalCooling.equals("")) {
            cooling_tv.setText(physicalCooling);
            cooling_ll.setVisibility(View.VISIBLE);
        }

        String babyStatus = tempData.getBabyStatus();
        if (babyStatus != null && !babyStatus.equals("")) {
            state_tv.setText(babyStatus);
            state_ll.setVisibility(View.VISIBLE);
        }

        String remarks = tempData.getRemarks();
        if (remarks != null && !remarks.equals("")) {
            remarks_tv.setText(remarks);
            remarks_ll.setVisibility(View.VISIBLE);
        } else if (remarks != null && remarks.equals("")) {
            remarks_tv.setText(remarks);
            remarks_ll.setVisibility(View.INVISIBLE);
        }

       // The tip text comes from the grade matching the result code; an unknown code gives null
       // and leaves the tip unchanged.
       StandardEnum.TempLevel tempGrade =  StandardEnum.TempLevel.getTempGradeByCode(tempData.getResult());
        if (tempGrade != null){
            tips_tv.setText(tempGrade.getTips());
        }

        showTempLineChart();

    }

    public void localTempLineChart() {

        // The existence check is repeated because the download callback also calls this method; if
        // saving failed, nothing is drawn.
        if (OssTxtFile.localFileExist(tempData.getFilePath())) {
            List<Entry> firstList = new ArrayList<>();
            List<Entry> value = new ArrayList<>();
            List<Entry> specialList = new ArrayList<>();
            // Each item yields three series at the same x index: the sensor value, the estimate
            // and a mark. Float.parseFloat throws on non-numeric text.
            List<TempPatchItem> list = OssTxtFile.readToFile(tempData.getFilePath());
            xaxisDate.clear();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    float x = i;
                    firstList.add(new Entry(x, Float.parseFloat(list.get(i).getValue())));
                    value.add(new Entry(x, Float.parseFloat(list.get(i).getEstimateValue())));
                    specialList.add(new Entry(x, Float.parseFloat(list.get(i).getMark())));
                    // Keeps the second space-separated token of the time; a time with no space
                    // throws ArrayIndexOutOfBoundsException.
                    xaxisDate.add(list.get(i).getTime().split(" ")[1]);
                }

            }
            setXAxisCount();
            // The estimate series goes first through showLineChart, which replaces the chart data;
            // the sensor and mark series are then appended to it.
            showLineChart(value, mContext.getResources().getColor(R.color.yellow), getString(R.string.temperature_and_unit));
            addLineChart(firstList, mContext.getResources().getColor(R.color.blue), "传感器"+getString(R.string.temperature_and_unit));
            addLineChart(specialList, mContext.getResources().getColor(R.color.white), "标志");
        }
    }

    public void downFileFromOss() {
        // onSuccess saves the file on the callback's thread, then switches to the UI thread,
        // because chart views are drawn there.
        OssService service = OssService.newInstance(this);
        service.asyncGetFile(tempData.getFilePath(), new OssService.Callback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                //保存下载的文件到本地
                OssTxtFile.writeToFile(result.getObjectContent(), tempData.getFilePath());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //画线
                        localTempLineChart();
                    }
                });


            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure only a toast is shown, so the chart keeps its no-data text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
            }
        });
    }


    private void initLineChart() {
        lineChart.setBackground(mContext.getDrawable(R.color.white));

        // 隐藏网格
        lineChart.setDrawGridBackground(false);
        // 显示边框
        lineChart.setDrawBorders(true);
        // 拖拽
        lineChart.setDragEnabled(true);
        // 双指放大,设为false
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(true);
        // 使曲线画出来的动画更好看
        lineChart.animateY(1000);
        lineChart.animateX(1000);

        //图标颜色
        lineChart.setBackgroundColor(Color.WHITE);
        // These repeat the earlier calls with final values: borders end up off and the grid
        // background stays hidden.
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);

        //无数据时显示的文字
        lineChart.setNoDataText(getString(R.string.no_data));

        //额外的左右偏移
        lineChart.setExtraLeftOffset(10f);
        lineChart.setExtraRightOffset(20f);


        xAxis = lineChart.getXAxis();
        //不显示x轴网格线
        xAxis.setDrawGridLines(false);
        //显示文字
        xAxis.setDrawLabels(true);
        //文字显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        leftYAxis = lineChart.getAxisLeft();

        rightYaxis = lineChart.getAxisRight();

        //不显示右Y轴网格线
        rightYaxis.setDrawGridLines(false);
        rightYaxis.setEnabled(false);

        leftYAxis.setDrawGridLines(true);
        // 虚线: 线段长度, 间隔长度, 起始偏移量
        leftYAxis.enableGridDashedLine(10f, 10f, 0f);
        // This zero minimum is overridden by initLeftYAxis right after this method returns.
        leftYAxis.setAxisMinimum(0f);
        rightYaxis.setAxisMinimum(0f);

        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(10f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        // The legend is configured but disabled, so series labels such as "标志" are never shown.
        legend.setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

    }

    /**
     * Styles a series for this chart; a null mode falls back to cubic Bézier, while both callers
     * here pass LINEAR.
     */
    private void initLineDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode) {
        dataSet.setColor(color);
        //曲线宽度
        dataSet.setLineWidth(1f);
        dataSet.setDrawCircleHole(false);
        //不画曲线上的点
        dataSet.setDrawCircles(false);

        //曲线上点显示值 的大小
        dataSet.setValueTextSize(10f);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighLightColor(mContext.getResources().getColor(R.color.mainGreen));
        //显示高亮
        dataSet.setHighlightEnabled(true);
        // 设置折线图填充
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(mContext.getResources().getDrawable(R.drawable.temp_curve_fill));
        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15.f);
        //不显示数据
        dataSet.setDrawValues(false);
        if (mode == null) {
            //这里是对折线的设置，圆滑或者棱角分明
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            dataSet.setMode(mode);
        }

    }

    public void initXAxis() {
        // Maps an x value to an index into xaxisDate, truncating fractions: 2.7 gives index 2.
        // Indexes out of range get an empty label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0 && index < xaxisDate.size()) {
                    return xaxisDate.get(index);
                } else {
                    return "";
                }
            }
        });
    }

    /**
     * 原因X坐标轴当数据很多时，不会显示当前个数的标签，
     * 而是，会过滤隐藏，经过以下方法设置才会显示全未过滤的数据
     * 标签数限制在 MIN_POINT 与 MAX_POINT 之间,其余按照当前个数
     */
    public void setXAxisCount() {
        // Forced counts spread labels evenly over the range. 1 sample forces 2 labels and 4
        // samples give 4. With 10 samples, 6 labels fall at 0, 1.8, 3.6, 5.4, 7.2 and 9, which the
        // formatter truncates to indexes 0, 1, 3, 5, 7 and 9.
        if (xaxisDate.size() < MIN_POINT) {
            xAxis.setLabelCount(MIN_POINT, true);
        } else if (xaxisDate.size() > MAX_POINT) {
            xAxis.setLabelCount(MAX_POINT, true);
        } else {
            xAxis.setLabelCount(xaxisDate.size(), true);
        }
    }

    /**
     * Overload that leaves the range alone and does not force the label count; the unit parameter
     * is not read in either overload.
     */
    public void initLeftYAxis(int labelCount, String unit) {
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                float x = value;
                return String.format("%.0f", x);
            }
        });
        leftYAxis.setLabelCount(labelCount);

    }

    public void initLeftYAxis(int labelCount, int MINVALUE, int MAXVALUE, String unit) {
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                float x = value;
                // Rounds to whole degrees, so 37.5 prints as "38".
                return String.format("%.0f", x);
            }
        });
        leftYAxis.setAxisMinimum(MINVALUE);
        leftYAxis.setAxisMaximum(MAXVALUE);


        leftYAxis.setLabelCount(labelCount, true);
    }


    public void showLineChart(List<Entry> lineDataValue, int color, String label) {
        if (lineDataValue == null || lineDataValue.size() == 0) {
            return;
        }
        // Replaces all chart data with this one series and re-adds the limit line; an empty list
        // returns early and leaves the chart unchanged.
        LineDataSet dataSet1 = new LineDataSet(lineDataValue, label);

        initLineDataSet(dataSet1, color, LineDataSet.Mode.LINEAR);

        LineData lineData = new LineData(dataSet1);
        lineChart.setData(lineData);
        lineChart.setDrawMarkers(true);
        addLimitLine();
        lineChart.invalidate();

    }

    public void addLineChart(List<Entry> lineDataValue, int color, String label) {
        if (lineDataValue == null || lineDataValue.size() == 0) {
            return;
        }
        LineDataSet dataSet1 = new LineDataSet(lineDataValue, label);

        initLineDataSet(dataSet1, color, LineDataSet.Mode.LINEAR);

        // Casts the data already on the chart, so showLineChart has to have set it first;
        // notifyDataSetChanged then recomputes the axis ranges for the new series.
        LineData lineData = (LineData) lineChart.getData();
        lineData.addDataSet(dataSet1);
        lineChart.setDrawMarkers(true);
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();

    }

    private void addLimitLine() {

        limitLine = new LimitLine(LIMIT_LINE_VALUE, LIMIT_LINE_VALUE + "℃");
        // 线的粗细
        limitLine.setLineWidth(2);
        limitLine.setTextSize(10);
        // 线的颜色
        limitLine.setLineColor(mContext.getResources().getColor(R.color.roseRedColor));
        //文字颜色
        limitLine.setTextColor(mContext.getResources().getColor(R.color.roseRedColor));
        // 虚线: 线段长度, 间隔长度, 起始偏移量
        limitLine.enableDashedLine(10f, 10f, 0f);
        // Clearing first keeps repeated draws from stacking duplicate limit lines.
        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(limitLine);

        lineChart.invalidate();

    }

    private void removeLimitLine() {
        leftYAxis.removeAllLimitLines();
        lineChart.invalidate();
    }

    public void setMarkerView() {
        // 设置当点击折线图的点的时候的显示标签
        LineChartMarkView mv = new LineChartMarkView(mContext, xAxis.getValueFormatter());
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.invalidate();
    }


    @Override
    public void click(int id) {
        // Passes the loaded record's own id, not the intent extra.
        if (id == R.id.handy_record_ll && tempData != null) {
            Intent intent = new Intent(this, TempHandyRecordActivity.class);
            intent.putExtra("id", tempData.getId());
            startActivity(intent);
        }
    }


    /**
     * Left empty; loading goes through loadData(String).
     */
    @Override
    public void loadData(int what, final String[] tags, String url, RequestMethod method)  {

    }


    public void loadData(String id) {

        JSONObject body = new JSONObject();

        try {
            body.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Request code 1, with a loading message shown while the POST runs.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectDetailTWT(), body, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // Status 0 means success, and "result" is parsed into tempData; any other
                    // status shows the server's errorMsg. A missing key throws JSONException,
                    // which shows the generic error toast.
                    if (response.getInt("status") == 0) {
                        JSONObject object = response.getJSONObject("result");
                        tempData = JsonUtils.stringToBenn(object.toString(), TempPatchData.class);

                        if (tempData != null) {
                            if (tempData != null) {
                                tempDetailDispay();
                            }
                        }

                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

}
