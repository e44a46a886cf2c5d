/*
 * Plots temperature readings as a line chart with at most one point per calendar day. initView
 * sets up the axes from the TEMP type's minimum and maximum, and initData asks for the span from a
 * week ago to now. loadData posts that span for the current member and turns the returned list
 * into chart entries plus matching "MM-dd" labels in xaxisDate. The paged loadData variant is an
 * empty override, so only the time-range version fetches anything.
 */
package com.tornedex.check.fragment.temp;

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

public class TempCurveFragment extends InstrumentCurveFragment {
    @Override
    public void initView() {
        super.initView();
        initXAxis();
        initLeftYAxis(8, InstrumentTable.Type.TEMP.getMin(), InstrumentTable.Type.TEMP.getMax());
    }

    @Override
    public void initData() {
        super.initData();
        loadData(DataTools.getLastWeekDateTime(), DataTools.getNowTime());
    }

    @Override
    public void loadData(int page, String[] types, String range, RequestMethod method) {
    }

    @Override
    public void loadData(String startTime, String endTime) {
        JSONObject data = new JSONObject();
        try {
            data.put("memberNo", getMemberName());
            data.put("startTime", startTime);
            data.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectTimeListTWT(), data, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject object) {
                try {
                    if (object.getInt("status") == 0) {
                        JSONObject result = object.getJSONObject("result");
                        JSONArray array = result.getJSONArray("list");
                        // An empty list clears the chart and ends the handler.
                        if (array == null || array.length() == 0) {
                            clearLineChartValues();
                            return;
                        }
                        List<Entry> values = new ArrayList<>();
                        // Labels are rebuilt from scratch so that each one stays in step with its
                        // entry, since both are counted by j.
                        xaxisDate.clear();
                        // Walks the array from the last element to the first while j counts
                        // plotted points up from 0, so the last array element becomes the leftmost
                        // point.
                        for (int i = array.length() - 1, j = 0; i >= 0; i--) {
                            String testTime = array.getJSONObject(i).getString("testTime");
                            // testTime must start with yyyyMMdd; a shorter string throws
                            // StringIndexOutOfBoundsException, which the general handler below
                            // catches.
                            String format = testTime.substring(0, 4) + "-" + testTime.substring(4, 6) + "-" + testTime.substring(6, 8);
                            String maxVal = array.getJSONObject(i).getString("maxVal");
                            int index = i - 1;
                            if (index >= 0) {
                                String time = array.getJSONObject(index).getString("testTime");
                                String previous = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                                // An element is skipped when the element just before it in the
                                // array has the same date, so each run of same-day elements plots
                                // only its lowest-index member. For dates A, A, B at indices 0 to
                                // 2, index 2 plots B at x=0, index 1 is skipped and index 0 plots
                                // A at x=1.
                                if (format.equals(previous)) {
                                    continue;
                                }else {
                                    Entry entry = new Entry(j++, Float.parseFloat(maxVal));
                                    values.add(entry);
                                    xaxisDate.add(testTime.substring(4, 6) + "-" + testTime.substring(6, 8));
                                }
                            } else {
                                // Index 0 has no earlier element to compare with, so it is always
                                // plotted.
                                Entry entry = new Entry(j++, Float.parseFloat(maxVal));
                                values.add(entry);
                                xaxisDate.add(testTime.substring(4, 6) + "-" + testTime.substring(6, 8));
                            }
                        }

                        showLineChart(values, mContext.getColor(R.color.mainColor), getString(R.string.temperature_and_unit));
                    } else {
                        String errorMsg = object.getString("errorMsg");
                        ToastUtils.showShort(errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                } catch (Exception e) {
                    // Parse failures such as a non-numeric maxVal land here and call
                    // clearLineChartValues, because showLineChart was not reached.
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
    public void click(int id){
        super.click(id);
    }
}
