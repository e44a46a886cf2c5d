/*
 * Shows a trend line chart for one body-measurement item at a time, with a horizontal item picker
 * and day/week/month tabs. A tap on an item or tab updates the shared fields code, type, startTime
 * and endTime, then calls one of two loadData overloads. The ketone item fetches raw readings over
 * a time window ending now, and every other item fetches per-period averages by type. Each
 * successful response refills jsonList and passes its entries to showLineChart, after which
 * setXAxisCount, setLeftYAxisRange and setLimitLine restyle the axes. The X-axis formatter and the
 * Y range read jsonList by entry index, so the list must always match the plotted entries.
 */
package com.tornedex.check.fragment.weight;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.tornedex.check.R;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.BmiTable;
import com.tornedex.check.util.DataTools;
import com.tornedex.check.view.ExpandLineChart;
import com.tornedex.check.view.LineChartMarkView;
import com.tornedex.common.adapter.CommonRecyclerViewAdapter;
import com.tornedex.common.adapter.RecyclerViewHolder;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * rootView and mContext are inherited, and every method below that touches views expects initView
 * to have run already.
 */
public class WeightCurveFragment extends BaseFragment {

    /**
     * Day, week and month tabs; click shows the underline of the active tab only.
     */
    private LinearLayout dayLayout;
    private LinearLayout weekLayout;
    private LinearLayout monthLayout;
    private View dayUnderline;
    private View weekUnderline;
    private View monthUnderline;
    /**
     * Caption naming what the curve shows; it is rewritten on every item or tab change.
     */
    private TextView tips;

    private RecyclerView recycler_view;
    private CommonRecyclerViewAdapter commonRecyclerViewAdapter;
    /**
     * Items offered in the picker, in display order. The adapter position indexes both this array
     * and normal, so the two must keep the same length and order.
     */
    private BmiTable.Item[] array = {BmiTable.Item.WEIGHT, BmiTable.Item.KETONE_BODY, BmiTable.Item.BMI, BmiTable.Item.RATIO_OF_FAT,
            BmiTable.Item.WEIGHT_OF_MUSCLE, BmiTable.Item.BMR, BmiTable.Item.WEIGHT_T_CONTROL, BmiTable.Item.FAT_TO_CONTROL,
            BmiTable.Item.MUSCLE_TO_CONTROL};
    /**
     * Icon for each item when it is not selected; the selected item uses its own getSrcId icon
     * instead.
     */
    private int[] normal = {R.mipmap.trend_weight_normal, R.mipmap.trend_weight_no_fat_normal, R.mipmap.trend_bmi_normal,
            R.mipmap.trend_fat_normal, R.mipmap.trend_muscle_normal, R.mipmap.trend_calories_normal,
            R.mipmap.trend_weight_to_control_normal, R.mipmap.trend_fat_to_control_normal, R.mipmap.trend_muscle_to_control_normal};
    /**
     * Adapter position of the highlighted item; it starts at 0, the weight entry of array.
     */
    private int bmiProjectSelect = 0;


    /**
     * Key of the item being charted. Comparing it with the ketone key chooses the request, the
     * axis labels and the Y range throughout the class.
     */
    private String code = BmiTable.Item.WEIGHT.getKey();
    /**
     * Period tab, one of "D", "W" or "M". It is sent as-is in the averages request and picks the
     * window length for ketone requests.
     */
    private String type = "D";
    /**
     * Window used only by ketone requests. These defaults are computed once, when the fragment
     * object is built; tab clicks, item clicks and a return to view recompute them to end at the
     * current time.
     */
    private String startTime = DataTools.getLastDateTime();
    private String endTime = DataTools.getNowTime();
    /**
     * Bounds for the X-axis label count in setXAxisCount. MAX_POINT also decides in
     * updateLineChart when a ketone curve counts as dense.
     */
    private int MIN_POINT = 3, MAX_POINT = 7;

    protected ExpandLineChart lineChart;
    protected XAxis xAxis;
    protected YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;
    /**
     * Raw records behind the plotted entries, where record i is the entry with x = i. It is
     * cleared when a response reports status 0 and refilled alongside the new entries, then read
     * by the X formatter and setLeftYAxisRange.
     */
    final List<JSONObject> jsonList = new ArrayList<>();

    private LineChartMarkView lineChartMarkView;
    /**
     * Latest target-weight line; the axis holds at most one, because addLimitLine removes the
     * others before adding it.
     */
    private LimitLine limitLine;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bmi_curve, null);
        return view;
    }

    @Override
    public void initView() {
        // The init steps run in a fixed order. initLineChart assigns lineChart, xAxis and
        // leftYAxis, the two formatter setups need those axes, and initMarkerView reads the
        // formatters already installed. Reordering them would hit null axes or give the marker no
        // formatters.
        dayLayout = rootView.findViewById(R.id.day);
        dayLayout.setOnClickListener(this);
        weekLayout = rootView.findViewById(R.id.week);
        weekLayout.setOnClickListener(this);
        monthLayout = rootView.findViewById(R.id.month);
        monthLayout.setOnClickListener(this);
        dayUnderline = rootView.findViewById(R.id.dayUnderline);
        weekUnderline = rootView.findViewById(R.id.weekUnderline);
        monthUnderline = rootView.findViewById(R.id.monthUnderline);
        tips = rootView.findViewById(R.id.tips);
        // Matches the defaults: type "D" and the weight item.
        tips.setText("提示：日平均值数据曲线");
        tips.setVisibility(View.VISIBLE);

        //RecyclerView
        initRecyclerView();

        //LineChart
        initLineChart();
        //X坐标轴
        initXAxisFormatter();
        //左边纵坐标
        initLeftYAxisFormatter();
        //可点击显示数据
        initMarkerView();
    }

    private void initRecyclerView() {
        //初始化RecyclerView
        recycler_view = rootView.findViewById(R.id.recycler_view);
        // Horizontal orientation keeps all items in one scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter gets its own list copied from array, while bindView indexes normal with the
        // same position.
        commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<BmiTable.Item>(mContext, new ArrayList<>(Arrays.asList(array)), R.layout.bmi_project_select_item) {
            @Override
            public void bindView(RecyclerViewHolder holder, BmiTable.Item item, int position) {
                TextView text = (TextView) holder.getView(R.id.text);
                text.setText(item.getName());
                ImageView imageView = (ImageView) holder.getView(R.id.image);
                imageView.setBackground(mContext.getResources().getDrawable(item.getSrcId()));
                // A new listener is attached on every bind, capturing this row's item and
                // position.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebinding every row makes the old selection lose its highlight and the
                        // new one gain it in the check further down.
                        bmiProjectSelect = position;
                        commonRecyclerViewAdapter.notifyDataSetChanged();

                        code = item.getKey();
                        // Ketone gets the current tab's window ending now; every other item is
                        // requested by type.
                        if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
                            // Example: with type "M" the window starts at getLastOneMonthDateTime,
                            // and "D" or any other value falls back to getLastDateTime.
                            startTime = type.equals("W") ? DataTools.getLastWeekDateTime() : type.equals("M") ? DataTools.getLastOneMonthDateTime() : DataTools.getLastDateTime();
                            endTime = DataTools.getNowTime();
                            loadData(code, startTime, endTime);
                            tips.setText(type.equals("W") ? "提示：酮体最近一周数据曲线" : type.equals("M") ? "提示：酮体最近一个月数据曲线" : "提示：酮体最近一天数据曲线");
                            tips.setVisibility(View.VISIBLE);
                        } else {
                            // The tab is left as it is, so switching items keeps the current D/W/M
                            // period.
                            loadData(code, type);
                            tips.setText(type.equals("W") ? "提示：周平均值数据曲线" : type.equals("M") ? "提示：月平均值数据曲线" : "提示：日平均值数据曲线");
                            tips.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The selected row gets the green text and item.getSrcId icon; every other row
                // gets gray text and normal[position].
                if (position == bmiProjectSelect) {
                    text.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                    imageView.setBackground(mContext.getResources().getDrawable(item.getSrcId()));
                } else {
                    text.setTextColor(mContext.getResources().getColor(R.color.lightgray));
                    imageView.setBackground(mContext.getResources().getDrawable(normal[position]));
                }
            }
        };
        recycler_view.setAdapter(commonRecyclerViewAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时
        if (!hidden) {
            //加载数据
            if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
                // The ketone window is recomputed so a fragment shown again charts up to the
                // present, not up to the last click. The averages request carries no window.
                startTime = type.equals("W") ? DataTools.getLastWeekDateTime() : type.equals("M") ? DataTools.getLastOneMonthDateTime() : DataTools.getLastDateTime();
                endTime = DataTools.getNowTime();
                loadData(code, startTime, endTime);
            } else {
                loadData(code, type);
            }
        }
    }

    @Override
    public void initData() {
        // The first load uses the field defaults: the weight item, type "D", and a window computed
        // when the object was created.
        if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
            loadData(code, startTime, endTime);
        } else {
            loadData(code, type);
        }
    }

    /**
     * 表格样式设置
     */
    private void initLineChart() {
        //图表
        lineChart = rootView.findViewById(R.id.lineChartView);
        lineChart.setDrawGridBackground(false);                    //禁止绘制图表背景的矩形
        lineChart.setDrawBorders(false);                    //禁止绘制图表边框的线
        lineChart.setDragEnabled(true);                    //设置是否可以通过拖动移动图表
        lineChart.setScaleEnabled(false);                    //设置是否可以缩放图表。xy轴可同时缩放；setScaleXEnabled和 setScaleYEnabled可独自设置
        lineChart.setTouchEnabled(true);                    //设置是否可以触摸
        // Animations run along both axes over 1000 ms each.
        lineChart.animateY(1000);
        lineChart.animateX(1000);
        lineChart.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        lineChart.setNoDataText("暂无数据");//没有数据时显示的文字
        lineChart.setExtraLeftOffset(25);  //这里的单位是dp
        lineChart.setExtraRightOffset(25);  //这里的单位是dp

        //图表x轴
        xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(true);                //绘制网格线
        xAxis.setGridColor(mContext.getResources().getColor(R.color.forestgreen));
        xAxis.setDrawLabels(true);                //绘制标签
        xAxis.setTextColor(mContext.getResources().getColor(R.color.forestgreen));
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.transparent));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);    //X轴显示位置

        //图表右侧纵坐标
        rightYaxis = lineChart.getAxisRight();
        rightYaxis.setDrawGridLines(false);
        rightYaxis.setEnabled(false);               // 隐藏右侧 Y 坐标轴

        //图表左侧纵坐标
        leftYAxis = lineChart.getAxisLeft();
        leftYAxis.setDrawGridLines(false); //不绘制网格线
        leftYAxis.enableGridDashedLine(10, 10, 0);
        leftYAxis.setEnabled(true);    //启用左边的坐标轴
        leftYAxis.setDrawAxisLine(false);
        // Left-axis labels are never drawn, so its formatter matters mainly to the marker view,
        // which receives it in initMarkerView.
        leftYAxis.setDrawLabels(false);
        leftYAxis.setDrawLimitLinesBehindData(true);
        // This floor of 0 holds only until setLeftYAxisRange sets new bounds after data arrives.
        leftYAxis.setAxisMinimum(0);
        rightYaxis.setAxisMinimum(0);

        //图例
        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);     //图例的形状
        legend.setTextSize(12);        //图例字体大小
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);    //图例在垂直方向上对齐方式
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);    //图例在水平方向上的对齐方式
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);    //图例方向
        legend.setDrawInside(false); // 绘制在图表以外
        legend.setEnabled(false);  // 关闭 Legend

        // 不显示描述
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
    }

    /**
     * 线条样式设置
     *
     * @param dataSet 数据信息
     * @param color   线的颜色
     */
    private void initLineDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode, boolean isPoint) {
        // 基本属性
        dataSet.setColor(color);    //设置线的颜色
        dataSet.setLineWidth(2f);

        // 设置是否绘制点上的圆圈
        if (isPoint) {
            // isPoint true marks a dense curve: circles and value labels are both off, and
            // setMarkerView(true) then lets a tap show values instead.
            dataSet.setDrawCircleHole(false);
            dataSet.setDrawCircles(false);
        } else {
            dataSet.setDrawCircleHole(true);  // 绘制空心的点
            dataSet.setDrawCircles(true);
        }
        // These circle settings take effect only when circles are drawn: a ring of radius 6 in the
        // line color around a hole of radius 4.
        dataSet.setCircleColor(color);
        dataSet.setCircleRadius(6f);
        dataSet.setCircleColorHole(mContext.getResources().getColor(R.color.forestgreen));
        dataSet.setCircleHoleRadius(4f);

        // 设置折线是否填充
        dataSet.setDrawFilled(true);    //设置线填充
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.bmi_curve_fill);
        dataSet.setFillDrawable(drawable);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighLightColor(mContext.getResources().getColor(R.color.white));
        dataSet.setHighlightEnabled(true);      // 设置是否可以显示高亮指示器

        // 设置折线上的数值
        if (isPoint) {
            dataSet.setDrawValues(false);
        } else {
            dataSet.setDrawValues(true);      // 设置是否绘制点上的数值
        }
        // Shows at most one decimal; for example 65.34 becomes "65.3" and 65.0 becomes "65".
        dataSet.setValueFormatter(new IValueFormatter() { //点上的显示数据格式化
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String res;
                if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
                    res = new DecimalFormat("#.#").format(value);
                } else {
                    res = new DecimalFormat("#.#").format(value);
                }
                return res;
            }
        });
        dataSet.setValueTextColor(color);  // 线上的值的颜色
        dataSet.setValueTextSize(12f);    // 数值的文字大小

        // 设置折线的样式
        if (mode == null) {
            // This branch runs only for a null mode; showLineChart always passes
            // HORIZONTAL_BEZIER.
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);  //设置曲线为平滑的弧线
        } else {
            dataSet.setMode(mode);
        }
    }

    /**
     * 下方数据显示
     */
    public void initXAxisFormatter() {
        // Labels come from jsonList by entry index, so they match the curve only while jsonList
        // holds the records of the plotted entries.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String res = "";
                try {
                    if (jsonList == null || jsonList.size() == 0) {
                        return res;
                    }

                    // Only whole-number positions inside jsonList get a label. For example, with 2
                    // records and 3 forced labels at 0, 0.5 and 1, the middle label stays blank.
                    int idx = (int) value;
                    if (idx < 0 || idx != value || idx >= jsonList.size()) {
                        return res;
                    }
                    JSONObject jsonObject = jsonList.get(idx);
                    // Ketone records are labeled from testTime and averaged records from
                    // startDate; both are cut into fixed character ranges.
                    if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
                        String date = jsonObject.getString("testTime");
                        // In the day view the first label joins characters 4-6 and 6-8 with a
                        // slash, then adds 8-10 and 10-12 joined by a colon. Later labels show
                        // only the colon part.
                        if (type.equals("D")) {
                            if (idx == 0) {
                                String day = date.substring(4, 6) + "/" + date.substring(6, 8);
                                String time = date.substring(8, 10) + ":" + date.substring(10, 12);
                                res = day + " " + time;
                            } else {
                                res = date.substring(8, 10) + ":" + date.substring(10, 12);
                            }
                        } else if (type.equals("W")) {
                            // Week and month views label every point with the 4-6/6-8 part alone.
                            if (idx == 0) {
                                String day = date.substring(4, 6) + "/" + date.substring(6, 8);
                                res = day;
                            } else {
                                String day = date.substring(4, 6) + "/" + date.substring(6, 8);
                                res = day;
                            }
                        } else if (type.equals("M")) {
                            if (idx == 0) {
                                String day = date.substring(4, 6) + "/" + date.substring(6, 8);
                                res = day;
                            } else {
                                String day = date.substring(4, 6) + "/" + date.substring(6, 8);
                                res = day;
                            }
                        }
                    } else {
                        String date = jsonObject.getString("startDate");
                        // For daily and weekly averages the first label also includes characters
                        // 0-4 (0-4/4-6/6-8). Later points show only 4-6/6-8.
                        if (type.equals("D")) {
                            if (idx == 0) {
                                String year = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
                                res = year;
                            } else {
                                String day = date.substring(4, 6) + "/" + date.substring(6, 8);
                                res = day;
                            }
                        } else if (type.equals("W")) {
                            if (idx == 0) {
                                String year = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
                                res = year;
                            } else {
                                String day = date.substring(4, 6) + "/" + date.substring(6, 8);
                                res = day;
                            }
                        } else if (type.equals("M")) {
                            // Monthly averages leave out 6-8: the first label is 0-4/4-6, and the
                            // rest show 4-6 alone.
                            if (idx == 0) {
                                String year = date.substring(0, 4) + "/" + date.substring(4, 6);
                                res = year;
                            } else {
                                String day = date.substring(4, 6);
                                res = day;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A missing field or a string too short for its substrings yields an empty
                    // label instead of breaking the draw, because res is assigned only after every
                    // substring succeeds.
                    e.printStackTrace();
                }

                return res;
            }
        });
    }

    /**
     * With fewer than MIN_POINT records the axis is forced to exactly 3 evenly spaced labels, and
     * the formatter leaves the non-integer positions blank. Above MAX_POINT, at most 7 labels are
     * requested without forcing. In between, one forced label per record puts each label on an
     * entry.
     */
    public void setXAxisCount() {
        if (jsonList.size() < MIN_POINT) {
            xAxis.setLabelCount(MIN_POINT, true);
        } else if (jsonList.size() > MAX_POINT) {
            xAxis.setLabelCount(MAX_POINT, false);
        } else {
            xAxis.setLabelCount(jsonList.size(), true);
        }
    }

    /**
     * 左边纵轴数值设置
     */
    public void initLeftYAxisFormatter() {
        // For ketone, a label is produced only when the integer part of the value is below the
        // item's section count. For example, with 5 sections, 4.7 gives "4.7" while 5.0 and higher
        // give an empty label. A negative value such as -3.2 truncates to -3 and so always gets a
        // label.
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String res = "";
                if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
                    int idx = (int) value;
                    if (idx < BmiTable.Item.KETONE_BODY.getSections().length) {
                        res = new DecimalFormat("#.#").format(value);
                    }
                } else {
                    res = new DecimalFormat("#.#").format(value);
                }
                return res;
            }
        });
    }

    /**
     * Ketone charts get a fixed range of -4 to 10. Every other item scans the avg field of all
     * records for their minimum and maximum.
     */
    public void setLeftYAxisRange() {
        try {
            // An empty list leaves the axis bounds from the previous load in place.
            if (jsonList != null && jsonList.size() > 0) {
                if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
                    leftYAxis.setAxisMinimum(-4);
                    leftYAxis.setAxisMaximum(10);
                } else {
                    float minValue = 0;
                    float maxValue = 0;
                    for (int i = 0; i < jsonList.size(); i++) {
                        JSONObject jsonObject = jsonList.get(i);
                        String val = jsonObject.getString("avg");
                        float y = Float.parseFloat(val);
                        if (i == 0) {
                            minValue = y;
                            maxValue = y;
                        } else {
                            if (y < minValue) {
                                minValue = y;
                            }
                            if (y > maxValue) {
                                maxValue = y;
                            }
                        }
                    }

                    // Padding is a share of |max| + |min|, a fifth below and a tenth above. For
                    // avg values 60 and 70, diff is 130, so the axis spans 60 - 26 = 34 to 70 + 13
                    // = 83.
                    if (minValue != maxValue) {  // 如果最大最小值不相等
                        float diff = Math.abs(maxValue) + Math.abs(minValue);
                        leftYAxis.setAxisMinimum(minValue - diff / 5f);
                        leftYAxis.setAxisMaximum(maxValue + diff / 10f);
                    } else {
                        // When all records are equal and non-zero, the padding is a third below
                        // and a sixth above, so 60 gives an axis from 40 to 70.
                        if (maxValue != 0) {  // 如果最大值不为 0
                            leftYAxis.setAxisMinimum(minValue - Math.abs(maxValue) / 3f);
                            leftYAxis.setAxisMaximum(maxValue + Math.abs(maxValue) / 6f);
                        } else {
                            // When all records are zero, a fixed range of -10 to 5 is used,
                            // because padding by a fraction of zero would leave an empty range.
                            leftYAxis.setAxisMinimum(minValue - 10f);
                            leftYAxis.setAxisMaximum(maxValue + 5f);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A missing avg ends the scan and keeps the earlier bounds. A non-numeric avg throws
            // NumberFormatException, which this catch does not take, so it reaches the caller's
            // catch.
            e.printStackTrace();
        }
    }

    /**
     * 显示折线图
     *
     * @param values 点的数据集合
     * @param color  线的颜色
     * @param label  图表注解
     */
    public void showLineChart(List<Entry> values, int color, String label, boolean isPoint) {
        // An empty or null list returns at once, leaving whatever data the chart already has.
        if (values == null || values.size() == 0) {
            return;
        }

        // Each call replaces the chart data with one new set, so only one curve is shown at a
        // time.
        LineDataSet dataSet = new LineDataSet(values, label);
        initLineDataSet(dataSet, color, LineDataSet.Mode.HORIZONTAL_BEZIER, isPoint);
        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);      //添加至Chart中
        // ExpandLineChart receives the same dense flag that was given to the data set.
        lineChart.setCustomPoint(isPoint);
        // Markers are switched on here; both callers then call setMarkerView, which can switch
        // them off again.
        lineChart.setDrawMarkers(true);
        lineChart.setTouchEnabled(true);
        lineChart.invalidate();                              //更新图表
    }

    /**
     * 清除折线图数据
     */
    public void clearLineChartValues() {
        // Nothing happens when no data is loaded, so clearing before the first load, or twice, is
        // harmless.
        if (lineChart != null && lineChart.getData() != null) {
            lineChart.clearValues();
            lineChart.setDrawMarkers(false);
        }
    }

    /**
     * 设置显示的点的数值
     */
    public void initMarkerView() {
        // The marker takes the formatters installed at this moment, so initXAxisFormatter and
        // initLeftYAxisFormatter must have run first.
        lineChartMarkView = new LineChartMarkView(mContext, xAxis.getValueFormatter(), leftYAxis.getValueFormatter());
        lineChartMarkView.setChartView(lineChart); // For bounds control
        lineChart.setMarker(lineChartMarkView);    // Set the marker to the chart
        lineChart.invalidate();
    }

    /**
     * true shows the tap marker and highlight for dense curves, which draw no values. false hides
     * both, since each point then prints its own value.
     */
    public void setMarkerView(boolean isPoint) {
        LineDataSet dataSet = null;
        if (lineChart != null && lineChart.getData() != null) {
            // Only the first data set is changed; showLineChart always builds exactly one.
            dataSet = (LineDataSet) lineChart.getLineData().getDataSetByIndex(0); // 获取第一组数据
        }
        if (isPoint) {
            lineChart.setDrawMarkers(true);
            lineChartMarkView.setVisibility(View.VISIBLE);
            if (dataSet != null) {
                dataSet.setHighlightEnabled(true);
            }
        } else {
            lineChart.setDrawMarkers(false);
            lineChartMarkView.setVisibility(View.GONE);
            if (dataSet != null) {
                dataSet.setHighlightEnabled(false);
            }
        }
        lineChart.invalidate();
    }

    /**
     * 设置体重目标基准线
     */
    private void setLimitLine() {
        // Only the weight item gets a target line, read from the stored targetWeight preference;
        // an empty stored string removes the line. A non-numeric stored value throws
        // NumberFormatException to the caller, which ends up in its catch.
        if (code.equals(BmiTable.Item.WEIGHT.getKey())) {
            String value = SPUtils.getInstance().getString("targetWeight", "");
            if (!value.equals("")) {
                float targetWeight = Float.parseFloat(value);
                addLimitLine(targetWeight);
            } else {
                removeLimitLine();
            }
        } else {
            removeLimitLine();
        }
    }

    private void addLimitLine(float weight) {
        // The label is the float followed by kg; for example 65.5 gives "65.5kg".
        limitLine = new LimitLine(weight, weight + "kg");
        limitLine.setLineWidth(1f);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(mContext.getResources().getColor(R.color.whitesmoke));
        limitLine.setTextColor(mContext.getResources().getColor(R.color.whitesmoke));
        limitLine.enableDashedLine(10f, 10f, 0f);
        // Removing the old lines first keeps a single target line when data is loaded again.
        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(limitLine);
        lineChart.invalidate();
    }

    private void removeLimitLine() {
        leftYAxis.removeAllLimitLines();
        lineChart.invalidate();
    }

    /**
     * Requests per-period averages using memberNo from preferences, the item code and the D/W/M
     * type. Each item of result.list needs an avg field. Item i becomes the entry (i, avg) and is
     * stored at index i of jsonList.
     */
    public void loadData(String code, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberNo", SPUtils.getInstance().getString("memberNo"));
            jsonObject.put("code", code);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detailWeightTendency(), jsonObject, RequestMethod.POST,
                getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                // jsonList is emptied as soon as status is 0, before the new
                                // records are read. After a no-record response, the X formatter
                                // therefore finds no labels.
                                jsonList.clear();
                                String result = jsonObject.getString("result");
                                // A result that reads as an empty string is treated as no records:
                                // a toast is shown and the chart is cleared.
                                if (result.equals("")) {
                                    ToastUtils.showShort("无记录");
                                    clearLineChartValues();
                                    return;
                                }
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");

                                if (jsonArray != null && jsonArray.length() != 0) {
                                    ArrayList<Entry> values = new ArrayList();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        String value = obj.getString("avg");
                                        values.add(new Entry(i, Float.parseFloat(value)));

                                        jsonList.add(jsonArray.getJSONObject(i));
                                    }

                                    // Averages are always drawn with circles and values, however
                                    // many points there are.
                                    showLineChart(values, mContext.getColor(R.color.white),
                                            getlabel(BmiTable.Item.getItemByKey(code)), false);
                                    setMarkerView(false);
                                    //x轴显示数量
                                    setXAxisCount();
                                    //左边布局
                                    setLeftYAxisRange();
                                    //基准线
                                    setLimitLine();
                                } else {
                                    ToastUtils.showShort("无记录");
                                    clearLineChartValues();
                                }
                            } else {
                                // A non-zero status only shows the server's errorMsg, leaving the
                                // chart and jsonList as they were.
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        } catch (Exception e) {
                            // Other failures, such as a non-numeric avg or target weight, also
                            // clear the chart. A JSONException only shows the toast.
                            e.printStackTrace();
                            clearLineChartValues();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * Requests the raw readings of code between startTime and endTime, with memberNo from
     * preferences and page and limit sent as given. Each item of result.list needs a value field;
     * updateLineChart charts the items.
     */
    public void loadData(String code, String startTime, String endTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberNo", SPUtils.getInstance().getString("memberNo"));
            jsonObject.put("page", 1);
            jsonObject.put("limit", -1);
            jsonObject.put("code", code);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).weightCodeTendency(), jsonObject, RequestMethod.POST,
                getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                jsonList.clear();
                                String result = jsonObject.getString("result");
                                if (result.equals("")) {
                                    ToastUtils.showShort("无记录");
                                    clearLineChartValues();
                                    return;
                                }
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");

                                if (jsonArray != null && jsonArray.length() != 0) {
                                    // jsonList was just cleared, so updateLineChart refills it
                                    // starting from index 0.
                                    updateLineChart(jsonArray);
                                } else {
                                    ToastUtils.showShort("无记录");
                                    clearLineChartValues();
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        } catch (Exception e) {
                            // Other exceptions are only printed here; updateLineChart catches its
                            // own failures.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * Builds the entry (i, value) for each record and appends that record to jsonList at the same
     * index.
     */
    private void updateLineChart(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }

        try {
            ArrayList<Entry> values = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String value = obj.getString("value");
                values.add(new Entry(i, Float.parseFloat(value)));

                jsonList.add(jsonArray.getJSONObject(i));
            }

            // More than MAX_POINT readings, for example 8, count as dense: no circles or values,
            // with the tap marker on. Seven or fewer readings print each value.
            if (values.size() > MAX_POINT) {
                showLineChart(values, mContext.getResources().getColor(R.color.white),
                        getlabel(BmiTable.Item.getItemByKey(code)), true);
                setMarkerView(true);
            } else {
                showLineChart(values, mContext.getResources().getColor(R.color.white),
                        getlabel(BmiTable.Item.getItemByKey(code)), false);
                setMarkerView(false);
            }
            //x轴显示数量
            setXAxisCount();
            //左边布局
            setLeftYAxisRange();
            //基准线
            setLimitLine();

        } catch (Exception e) {
            // Any failure, including a non-numeric value, clears the chart and shows the
            // network-error toast. jsonList may be left partly filled.
            e.printStackTrace();
            clearLineChartValues();
            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
        }
    }

    /**
     * Returns the item name, followed by its unit in parentheses when the unit is non-empty; for a
     * unit of kg the result is name(kg).
     */
    private String getlabel(BmiTable.Item item) {
        String label;
        if (item.getUnit().equals("")) {
            label = item.getName();
        } else {
            label = item.getName() + "(" + item.getUnit() + ")";
        }
        return label;
    }

    @Override
    public void click(int v) {
        // Each tab shows only its own underline, stores its type and a window ending now, reloads
        // the current item and rewrites tips. The ketone item uses the window, and every other
        // item uses the type.
        if (v == R.id.day) {
            dayUnderline.setVisibility(View.VISIBLE);
            weekUnderline.setVisibility(View.INVISIBLE);
            monthUnderline.setVisibility(View.INVISIBLE);

            type = "D";
            startTime = DataTools.getLastDateTime();
            endTime = DataTools.getNowTime();
            if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
                loadData(code, startTime, endTime);
                tips.setText("提示：酮体最近一天数据曲线");
            } else {
                loadData(code, type);
                tips.setText("提示：日平均值数据曲线");
            }
        } else if (v == R.id.week) {
            dayUnderline.setVisibility(View.INVISIBLE);
            weekUnderline.setVisibility(View.VISIBLE);
            monthUnderline.setVisibility(View.INVISIBLE);

            type = "W";
            startTime = DataTools.getLastWeekDateTime();
            endTime = DataTools.getNowTime();
            if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
                loadData(code, startTime, endTime);
                tips.setText("提示：酮体最近一周数据曲线");
            } else {
                loadData(code, type);
                tips.setText("提示：周平均值数据曲线");
            }
        } else if (v == R.id.month) {
            dayUnderline.setVisibility(View.INVISIBLE);
            weekUnderline.setVisibility(View.INVISIBLE);
            monthUnderline.setVisibility(View.VISIBLE);

            type = "M";
            startTime = DataTools.getLastOneMonthDateTime();
            endTime = DataTools.getNowTime();

            if (code.equals(BmiTable.Item.KETONE_BODY.getKey())) {
                loadData(code, startTime, endTime);
                tips.setText("提示：酮体最近一个月数据曲线");
            } else {
                loadData(code, type);
                tips.setText("提示：月平均值数据曲线");
            }
        }
    }

    @Override
    public void loadData(int api, String[] params, String method, RequestMethod requestMethod) {

    }
}
