/*
 * Plots a member's uric acid readings as a line chart. initView sets up the axes, and initData
 * asks for the span from a week ago to now. loadData posts that range and turns the returned list
 * into chart points and x-axis labels, which it shares with InstrumentCurveFragment through
 * xaxisDate. An empty list, or any non-JSON exception while building points, clears the chart.
 */
package com.tornedex.check.fragment.ua;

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

/**
 * Description :尿酸曲线
 */
public class UaCurveFragment extends InstrumentCurveFragment {

    @Override
    public void initView() {
        super.initView();
        initXAxis();
        // The left axis spans the UA minimum to maximum from InstrumentTable.
        initLeftYAxis(8, InstrumentTable.Type.UA.getMin(), InstrumentTable.Type.UA.getMax());
    }

    @Override
    public void initData() {
        super.initData();
        loadData( DataTools.getLastWeekDateTime(), DataTools.getNowTime());
    }

    @Override
    public void click(int id) {
        super.click(id);
    }

    /**
     * Paged loading does nothing here; the chart is filled only through the time-range overload.
     */
    @Override
    public void loadData(int page, String[] healthRiskArray, String healthRiskId, RequestMethod method) {

    }

    @Override
    public void loadData(String starttime,String endtime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberNo", getMemberName());
            jsonObject.put("startTime", starttime);
            jsonObject.put("endTime", endtime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext,
                1,
                RequestUrl.newInstance(mContext).getDetectTimeListUA(),
                jsonObject,
                RequestMethod.POST,
                getString(R.string.string_loading),
                new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject object) {
                        try {
                            if (object.getInt("status") == 0){
                                JSONArray jsonArray = object.getJSONObject("result").getJSONArray("list");
                                // An empty result clears any earlier curve so no stale points
                                // remain.
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    clearLineChartValues();
                                    return;
                                }
                                List<Entry> lineData = new ArrayList<>();
                                // The labels are rebuilt from scratch so they stay index-aligned
                                // with the new entries.
                                xaxisDate.clear();
                                // only the last entry of each day is plotted; j counts plotted points
                                for (int i = jsonArray.length() - 1, j = 0; i >= 0; i--) {
                                    String testtime = jsonArray.getJSONObject(i).getString("testTime");
                                    // testTime is read as digits starting with yyyyMMdd:
                                    // characters 0 to 8 give the day used for grouping, and
                                    // characters 4 to 8 give the MM-dd label.
                                    String date = testtime.substring(0, 4) + "-" + testtime.substring(4, 6) + "-" + testtime.substring(6, 8);
                                    String uaValue = jsonArray.getJSONObject(i).getString("uaValue");
                                    // Walking from the end, an entry is skipped when the entry
                                    // before it in the list has the same day, so each day keeps
                                    // its lowest-index entry. For days D1, D2, D2 at indices 0, 1,
                                    // 2, index 2 is skipped, index 1 becomes x=0 and index 0
                                    // becomes x=1, so x runs in reverse list order.
                                    if (i - 1 >= 0) {
                                        String lastTestTime = jsonArray.getJSONObject(i - 1).getString("testTime");
                                        String lastDate = lastTestTime.substring(0, 4) + "-" + lastTestTime.substring(4, 6) + "-" + lastTestTime.substring(6, 8);
                                        if (date.equals(lastDate)) {
                                            continue;
                                        } else {
                                            lineData.add(new Entry(j, Float.parseFloat(uaValue)));
                                            xaxisDate.add(testtime.substring(4, 6) + "-" + testtime.substring(6, 8));
                                        }
                                    } else {
                                        lineData.add(new Entry(j, Float.parseFloat(uaValue)));
                                        xaxisDate.add(testtime.substring(4, 6) + "-" + testtime.substring(6, 8));
                                    }
                                    j++;
                                }
                                // The series uses the main theme colour and takes the UA-with-unit
                                // string as its label.
                                showLineChart(lineData, mContext.getColor(R.color.mainColor), getString(R.string.ua_and_unit));

                            }else {
                                ToastUtils.showShort(object.getString("errorMsg"));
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

}
