/*
 * Draws a line chart of a member's blood-fat history, with one series each for TC, TG, HDL and
 * LDL. initView sets up the x axis and a y axis bounded by the BF type's minimum and maximum, and
 * initData requests the records from the last week up to now. The response is walked from its last
 * element to its first. Where neighbouring records fall on the same day, only one of them is
 * plotted, and a shared x index and date label keep the four series and the axis in step.
 */
package com.tornedex.check.fragment.bf;

import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.data.Entry;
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

public class BfCurveFragment extends InstrumentCurveFragment {

    private LinearLayout bloodFat;

    @Override
    public void loadData(int what, String[] membersNo, String endTime, RequestMethod method) {

    }

    @Override
    public void initView() {
        super.initView();
        initXAxis();
        // The y axis spans InstrumentTable.Type.BF's minimum and maximum.
        initLeftYAxis(8, InstrumentTable.Type.BF.getMin(), InstrumentTable.Type.BF.getMax());
        bloodFat = (LinearLayout) rootView.findViewById(R.id.bloodFat);
        bloodFat.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load covers the range from DataTools.getLastWeekDateTime() to the current
        // time.
        loadData(DataTools.getLastWeekDateTime(), DataTools.getNowTime());
    }


    @Override
    public void loadData(String startTime, String endTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberNo", getMemberName());
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectTimeListBF(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = object.getJSONArray("list");
                        // An empty list clears the chart and adds no series.
                        if (jsonArray == null || jsonArray.length() == 0) {
                            clearLineChartValues();
                            return;
                        }
                        List<Entry> tcEntries = new ArrayList<>();
                        List<Entry> tgEntries = new ArrayList<>();
                        List<Entry> hdlEntries = new ArrayList<>();
                        List<Entry> ldlEntries = new ArrayList<>();
                        // Labels are rebuilt from scratch so that label n matches x index n in all
                        // four series.
                        xaxisDate.clear();
                        // 存在多条同一天的数据时，取第一条（即最后一条）
                        for (int i = 0, j = jsonArray.length() - 1; j >= 0; j--) {
                            String testTime = jsonArray.getJSONObject(j).getString("testTime");
                            String time = testTime.substring(0, 4) + "-" + testTime.substring(4, 6) + "-" + testTime.substring(6, 8);
                            String tc = jsonArray.getJSONObject(j).getString("tcValue");
                            String tg = jsonArray.getJSONObject(j).getString("tgValue");

                            String hdl = jsonArray.getJSONObject(j).getString("hdlValue");
                            String ldl = jsonArray.getJSONObject(j).getString("ldlValue");
                            // Index 0 has no earlier element to compare against, so it is always
                            // plotted.
                            if (j - 1 < 0) {   // 最后一条数据
                                // An empty value leaves a gap in its own series, but the date
                                // label and i still advance, so the other series stay aligned.
                                if ( tc !=null && !"".equals(tc))
                                    tcEntries.add(new Entry(i, Float.parseFloat(tc)));

                                if ( tg !=null && !"".equals(tg))
                                    tgEntries.add(new Entry(i, Float.parseFloat(tg)));

                                if ( hdl !=null && !"".equals(hdl))
                                    hdlEntries.add(new Entry(i, Float.parseFloat(hdl)));

                                if ( ldl !=null && !"".equals(ldl))
                                    ldlEntries.add(new Entry(i, Float.parseFloat(ldl)));

                                // Axis labels show only the month and day, as "MM-dd".
                                xaxisDate.add(testTime.substring(4, 6) + "-" + testTime.substring(6, 8));
                                i++;
                                continue;
                            }
                            String yesTestTime = jsonArray.getJSONObject(j - 1).getString("testTime");
                            String yesTime = yesTestTime.substring(0, 4) + "-" + yesTestTime.substring(4, 6) + "-" + yesTestTime.substring(6, 8);
                            if (!yesTime.equals(time)) {  // 判断不在同一天
                                if ( tc !=null && !"".equals(tc))
                                    tcEntries.add(new Entry(i, Float.parseFloat(tc)));
                                if ( tg !=null && !"".equals(tg))
                                    tgEntries.add(new Entry(i, Float.parseFloat(tg)));
                                if ( hdl !=null && !"".equals(hdl))
                                    hdlEntries.add(new Entry(i, Float.parseFloat(hdl)));
                                if ( ldl !=null && !"".equals(ldl))
                                    ldlEntries.add(new Entry(i, Float.parseFloat(ldl)));

                                xaxisDate.add(testTime.substring(4, 6) + "-" + testTime.substring(6, 8));
                                i++;
                            }
                        }
                        // TC is drawn with showLineChart, and the other three series are added on
                        // top with addLineChart, each with its own colour and a label in mmol/L.
                        showLineChart(tcEntries, mContext.getColor(R.color.mainOrange), "TC(mmol/L)");
                        addLineChart(tgEntries, mContext.getColor(R.color.mainGreen), "TG(mmol/L)");
                        addLineChart(hdlEntries, mContext.getColor(R.color.royalblue), "HDL(mmol/L)");
                        addLineChart(ldlEntries, mContext.getColor(R.color.crimson), "LDL(mmol/L)");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                } catch (Exception e) {
                    e.printStackTrace();
                    clearLineChartValues();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }


    @Override
    public void click(int id) {
        super.click(id);
    }
}
