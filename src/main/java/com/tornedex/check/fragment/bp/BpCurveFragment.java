/*
 * Shows blood-pressure history as three line series (systolic, diastolic, heart rate) and lets the
 * user show or hide each one with a check box. initView sets up the x axis, and a left y axis
 * bounded by the BP type's min and max, then ticks all three boxes. initData requests the span
 * from last week to now. loadData posts the member and time range, keeps one record per run of
 * consecutive same-date entries, and passes the series in the order systolic, diastolic, heart
 * rate. onCheckedChanged reads them back by index 0, 1 and 2.
 */
package com.tornedex.check.fragment.bp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.tornedex.check.R;
import com.tornedex.check.fragment.base.InstrumentCurveFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DataTools;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Bp工具曲线 **/
public class BpCurveFragment extends InstrumentCurveFragment implements CompoundButton.OnCheckedChangeListener {


    /**
     * Container of the three check boxes, made visible in initView.
     */
    private LinearLayout bloodPressure;
    private CheckBox sbpCheckBox, dbpCheckBox, hrCheckBox;

    @Override
    public void initView() {
        super.initView();
        initXAxis();
        initLeftYAxis(8, InstrumentTable.Type.BP.getMin(), InstrumentTable.Type.BP.getMax());

        bloodPressure = rootView.findViewById(R.id.bloodPressure);
        bloodPressure.setVisibility(View.VISIBLE);

        sbpCheckBox = rootView.findViewById(R.id.sbpCheckBox);
        sbpCheckBox.setOnCheckedChangeListener(this);
        // Each listener is set before setChecked, so a tick that changes state goes through
        // onCheckedChanged, whose null checks skip a series that is not there.
        sbpCheckBox.setChecked(true);
        dbpCheckBox = rootView.findViewById(R.id.dbpCheckBox);
        dbpCheckBox.setOnCheckedChangeListener(this);
        dbpCheckBox.setChecked(true);
        hrCheckBox = rootView.findViewById(R.id.hrCheckBox);
        hrCheckBox.setOnCheckedChangeListener(this);
        hrCheckBox.setChecked(true);


    }


    /**
     * 展示数据
     **/
    @Override
    public void initData() {
        super.initData();
        loadData(DataTools.getLastWeekDateTime(), DataTools.getNowTime());

    }

    /** 请求数据，对应图表数据 **/
    @Override
    public void loadData(String startTime, String endTime) {
        // A failed put is only printed, and the request still goes out with whichever keys were
        // set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberNo", getMemberName());
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectTimeListBP(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        JSONObject json = response.getJSONObject("result");
                        JSONArray array = json.getJSONArray("list");
                        // An empty list clears the chart. A missing list throws instead and ends
                        // in the JSON catch.
                        if (array != null && array.length() != 0) {


                            // All three series take their x value from j, so entry j of each
                            // series lines up with xaxisDate entry j.
                            List<Entry> valuesSbp = new ArrayList<>();
                            List<Entry> valuesDbp = new ArrayList<>();
                            List<Entry> valuesHr = new ArrayList<>();

                            xaxisDate.clear();
                            // j counts kept records and advances once per kept record, even when
                            // some of its values are blank. A blank value leaves a gap in that
                            // series only.
                            int j = 0;
                            // 同一天内去掉重复的数据
                            for (int i = array.length() - 1; i >= 0; i--) {
                                String time = array.getJSONObject(i).getString("testTime");
                                // testTime must start with yyyyMMdd. A shorter value makes
                                // substring throw, and the generic catch clears the chart.
                                String today = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                                String sbpValue = array.getJSONObject(i).getString("sbpValue");
                                String dbpValue = array.getJSONObject(i).getString("dbpValue");
                                String hrValue = array.getJSONObject(i).getString("hrValue");
                                // The list is walked from last to first. Record i is kept only
                                // when i is 0 or record i-1 has a different date, so in each run
                                // of consecutive same-date records the lowest index survives. For
                                // example, dates A, A, B at indexes 0, 1, 2: i=2 keeps B at x 0,
                                // i=1 is skipped and i=0 keeps A at x 1, so the chart shows the
                                // list reversed. Only neighbours are compared, so a date that
                                // reappears after a different date is kept again.
                                if (i - 1 >= 0) {
                                    String yestoday = array.getJSONObject(i - 1).getString("testTime");
                                    String yestodayFormatter = yestoday.substring(0, 4) + "-" + yestoday.substring(4, 6) + "-" + yestoday.substring(6, 8);

                                    if (!yestodayFormatter.equals(today)) {
                                        if (sbpValue != null && !"".equals(sbpValue)) {
                                            valuesSbp.add(new Entry(j, Float.parseFloat(sbpValue)));
                                        }
                                        if (dbpValue != null && !"".equals(dbpValue)) {
                                            valuesDbp.add(new Entry(j, Float.parseFloat(dbpValue)));
                                        }
                                        if (hrValue != null && !"".equals(hrValue)) {
                                            valuesHr.add(new Entry(j, Float.parseFloat(hrValue)));
                                        }
                                        // Axis labels hold only month and day, as MM-dd, taken
                                        // from the same yyyyMMdd prefix.
                                        xaxisDate.add(time.substring(4, 6) + "-" + time.substring(6, 8));
                                        j++;
                                    }
                                } else {
                                    if (sbpValue != null && !"".equals(sbpValue)) {
                                        valuesSbp.add(new Entry(j, Float.parseFloat(sbpValue)));
                                    }
                                    if (dbpValue != null && !"".equals(dbpValue)) {
                                        valuesDbp.add(new Entry(j, Float.parseFloat(dbpValue)));
                                    }
                                    if (hrValue != null && !"".equals(hrValue)) {
                                        valuesHr.add(new Entry(j, Float.parseFloat(hrValue)));
                                    }
                                    xaxisDate.add(time.substring(4, 6) + "-" + time.substring(6, 8));
                                    j++;
                                }

                            }

                            // The series are passed in the order systolic, diastolic, heart rate,
                            // which is the order of the indexes 0, 1 and 2 that onCheckedChanged
                            // reads.
                            showLineChart(valuesSbp, mContext.getColor(R.color.mainOrange), "高压(mmHg)");
                            addLineChart(valuesDbp, mContext.getColor(R.color.mainGreen), "低压(mmHg)");
                            addLineChart(valuesHr, mContext.getColor(R.color.crimson), "心率(次/分钟)");
                            // The boxes are reset to ticked after each load. A box that was
                            // unticked fires onCheckedChanged and recolours its new series; an
                            // already ticked box fires nothing.
                            sbpCheckBox.setChecked(true);
                            dbpCheckBox.setChecked(true);
                            hrCheckBox.setChecked(true);
                        } else {
                            clearLineChartValues();
                        }
                    } else {
                        // A nonzero status shows the server's errorMsg and leaves the chart
                        // unchanged.
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // JSON errors show the generic network error but, unlike the catch below, keep
                    // the previous chart.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                } catch (Exception e) {
                    // Failures other than JSON, such as an unparsable number or a short testTime,
                    // clear the chart and show the generic error toast.
                    e.printStackTrace();
                    clearLineChartValues();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

                // Transport failures keep the current chart and only show the error toast.
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));

            }
        });

    }

    @Override
    public void loadData(int position, String[] names, String text, RequestMethod method) {

    }

    @Override
    public void click(int viewId) {
        super.click(viewId);
    }

    /** 勾选切换曲线的显示 **/
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A series is hidden by painting its line and points white and turning off circles, not by
        // removing it. It therefore keeps its index and regains its colour when ticked again. The
        // boxes map to fixed indexes: systolic 0, diastolic 1, heart rate 2. The colours match
        // those passed in loadData.
        if (compoundButton.getId() == R.id.sbpCheckBox) {
            LineDataSet lineDataSet = getLineDataSet(0);
            // A missing series is skipped, so toggling before data is drawn changes nothing.
            if (lineDataSet != null) {
                if (b) {
                    lineDataSet.setColor(mContext.getColor(R.color.mainOrange));// 线的颜色
                    lineDataSet.setCircleColor(mContext.getColor(R.color.mainOrange));// 点的颜色
                    lineDataSet.setDrawCircles(true);
                    invalidate();
                } else {
                    lineDataSet.setColor(mContext.getColor(R.color.white));// 线的颜色
                    lineDataSet.setCircleColor(mContext.getColor(R.color.white));// 点的颜色
                    lineDataSet.setDrawCircles(false);
                    invalidate();
                }
            }
        } else if (compoundButton.getId() == R.id.dbpCheckBox) {
            // Same handling for diastolic at index 1, in green.
            LineDataSet lineDataSet = getLineDataSet(1);
            if (lineDataSet != null) {
                if (b) {
                    lineDataSet.setColor(mContext.getColor(R.color.mainGreen));// 线的颜色
                    lineDataSet.setCircleColor(mContext.getColor(R.color.mainGreen));// 点的颜色
                    lineDataSet.setDrawCircles(true);
                    invalidate();
                } else {
                    lineDataSet.setColor(mContext.getColor(R.color.white));// 线的颜色
                    lineDataSet.setCircleColor(mContext.getColor(R.color.white));// 点的颜色
                    lineDataSet.setDrawCircles(false);
                    invalidate();
                }
            }
        } else if (compoundButton.getId() == R.id.hrCheckBox) {
            // Same handling for heart rate at index 2, in crimson.
            LineDataSet lineDataSet = getLineDataSet(2);
            if (lineDataSet != null) {
                if (b) {
                    lineDataSet.setColor(mContext.getColor(R.color.crimson));// 线的颜色
                    lineDataSet.setCircleColor(mContext.getColor(R.color.crimson));// 点的颜色
                    lineDataSet.setDrawCircles(true);
                    invalidate();
                } else {
                    lineDataSet.setColor(mContext.getColor(R.color.white));// 线的颜色
                    lineDataSet.setCircleColor(mContext.getColor(R.color.white));// 点的颜色
                    lineDataSet.setDrawCircles(false);
                    invalidate();
                }
            }
        }
    }


}
