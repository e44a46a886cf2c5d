/*
 * Draws a line chart of hemoglobin readings, with at most one point per calendar day. initView
 * sets the X axis and a left Y axis bounded by the HGB min and max. initData then requests the
 * span from a week ago to now. The response list is walked from its end to its start. Plotted
 * points get consecutive x positions, while xaxisDate collects a matching "MM-dd" label for each
 * point. An empty list, or an unparseable value, clears the chart.
 */
package com.tornedex.check.fragment.hgb;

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

public class HgbCurveFragment extends InstrumentCurveFragment {


    @Override
    public void initView() {
        super.initView();

        initXAxis();
        // The Y axis range comes from the HGB type's min and max in InstrumentTable, the same
        // table the other HGB screens use.
        initLeftYAxis(8, InstrumentTable.Type.HGB.getMin(), InstrumentTable.Type.HGB.getMax());
    }

    @Override
    public void initData() {
        super.initData();

        loadData(DataTools.getLastWeekDateTime(), DataTools.getNowTime());

    }


    @Override
    public void loadData(String startDate, String endDate) {
        JSONObject object = new JSONObject();
        try {
            object.put("memberNo", getMemberName());
            object.put("startTime", startDate);
            object.put("endTime", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectTimeListHGB(), object, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        JSONArray list = response.getJSONObject("result").getJSONArray("list");
                        // An empty result clears any previously drawn line, so switching to an
                        // empty period does not leave old points on screen.
                        if (list == null || list.length() == 0) {
                            clearLineChartValues();
                            return;
                        } else {
                            List<Entry> values = new ArrayList<>();
                            // Labels are rebuilt each load and must stay in step with values: one
                            // label is added for each Entry.
                            xaxisDate.clear();

                            int index = 0;
                            // Walking backwards, a reading is skipped when the element before it
                            // in the list has the same day, so each day keeps the entry nearest
                            // the start of the list. For example, with [A day2, B day1, C day1], C
                            // is skipped, B is plotted at x=0 and A at x=1.
                            for (int i = list.length() - 1; i >= 0; i--) {

                                String time = list.getJSONObject(i).getString("testTime");
                                String formatDay = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                                String value = list.getJSONObject(i).getString("hgbValue");

                                if (i - 1 >= 0) {
                                    String timeNext = list.getJSONObject(i - 1).getString("testTime");
                                    String formatDayNext = timeNext.substring(0, 4) + "-" + timeNext.substring(4, 6) + "-" + timeNext.substring(6, 8);
                                    if (formatDay.equals(formatDayNext)) {
                                        // only the last value of a day is plotted
                                        continue;
                                    } else {
                                        values.add(new Entry(index, Float.parseFloat(value)));
                                        xaxisDate.add(time.substring(4, 6) + "-" + time.substring(6, 8));
                                    }
                                } else {
                                    values.add(new Entry(index, Float.parseFloat(value)));
                                    xaxisDate.add(time.substring(4, 6) + "-" + time.substring(6, 8));
                                }


                                // Skipped readings never reach this line, so index counts only
                                // plotted points and x positions have no gaps.
                                index++;
                            }

                            int color = mContext.getColor(R.color.mainColor);
                            // Points are drawn in the app's main color, and the series is named
                            // with the HGB-with-unit label.
                            showLineChart(values, color, getString(R.string.hgb_and_unit));
                        }
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));

                } catch (Exception e) {
                    // Other failures, such as a value Float.parseFloat rejects, clear the chart
                    // and show the generic error toast.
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

    /**
     * This query-type overload does nothing for HGB; all loading goes through the two-string
     * loadData.
     */
    @Override
    public void loadData(int queryType, String[] time, String type, RequestMethod method) {

    }
}
