/*
 * Draws a line chart of glucose, uric acid or cholesterol readings for the current member over the
 * startTime/endTime range kept by the base class. Three tab rows set the field type, which picks
 * the value field read from each record, the left y-axis range and, for glucose only, whether the
 * chosen meal project id is sent. Each reload posts member, optional project and range;
 * getEntityList then turns the returned list into chart entries and rebuilds xaxisDate with
 * matching labels before showLineChart draws them. Reloads happen in initData, when the fragment
 * is shown again, on a tab click and after a project is picked.
 */
package com.tornedex.check.fragment.gut;

import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.data.Entry;
import com.tornedex.check.R;
import com.tornedex.check.dialog.ListDialog;
import com.tornedex.check.fragment.base.InstrumentCurveFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.GluProjectTable;
import com.tornedex.check.table.InstrumentTable;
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
 * 测糖尿酸胆固醇曲线选择fragment
 */

public class GluUaTcCurveFragment extends InstrumentCurveFragment {

    /**
     * The three tab rows and their container; the selected tab is painted whitesmoke and the other
     * two white, and click keeps exactly one highlighted.
     */
    private LinearLayout gluUaTcSelect, glu, ua, tc;

    //测量项目
    private String type = "glu";

    @Override
    public void initView() {
        super.initView();
        // The glu tab starts highlighted to match the default type "glu".
        gluUaTcSelect = (LinearLayout) rootView.findViewById(R.id.gluUaTcSelect);
        gluUaTcSelect.setVisibility(View.VISIBLE);
        glu = (LinearLayout) rootView.findViewById(R.id.glu);
        glu.setOnClickListener(this);
        glu.setBackgroundColor(mContext.getResources().getColor(R.color.whitesmoke));
        ua = (LinearLayout) rootView.findViewById(R.id.ua);
        ua.setOnClickListener(this);
        ua.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tc = (LinearLayout) rootView.findViewById(R.id.tc);
        tc.setOnClickListener(this);
        tc.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // The project row starts visible because glucose is the default measure; the button text
        // is the only place the selected project is held, and loadData maps it back to a project
        // id.
        project.setVisibility(View.VISIBLE);
        projectButton.setText(GluProjectTable.Type.BEFORE_BREAKFAST.getName());

        initXAxis();
        // The axis starts on the glucose range; gluUaTcSelect switches it whenever the tab
        // changes, always passing the same first argument of 8.
        initLeftYAxis(8, InstrumentTable.Type.GLU.getMin(), InstrumentTable.Type.GLU.getMax());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-shown change reloads, so the chart is refreshed each time the
        // fragment reappears.
        if (!hidden) {

            loadData(startTime, endTime);
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadData(startTime, endTime);
    }

    @Override
    public void loadData(String start, String end) {
        JSONObject content = new JSONObject();
        try {
            content.put("memberNo", getMemberName());
            // If the button text matches no project name the type is null and the projectId filter
            // is left out of the request.
            GluProjectTable.Type projectType = GluProjectTable.Type.getTypeByName(projectButton.getText().toString());
            // projectId is sent for glucose only; uric acid and cholesterol requests ignore the
            // meal project.
            if ("glu".equals(type) && projectType != null) {
                content.put("projectId", projectType.getValue());
            }

            content.put("startTime", start);
            content.put("endTime", end);
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever fields were
            // put before it.
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectTimeLisGUT(), content,
                RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // Status 0 means success; any other status shows the server's errorMsg and
                    // leaves the chart as it was.
                    if (response.getInt("status") == 0) {
                        JSONArray listArray = response.getJSONObject("result").getJSONArray("list");
                        // An empty list clears the chart so the line of a previous measure or
                        // range does not stay on screen.
                        if (listArray == null || listArray.length() == 0) {
                            clearLineChartValues();
                            return;
                        }

                        List<Entry> lineList;
                        lineList = getEntityList(listArray);
                        // A null result means getEntityList already cleared the chart and showed
                        // the error toast, so nothing is drawn.
                        if (lineList != null) {
                            // All three measures share one colour; only the legend string with its
                            // unit differs.
                            if ("glu".equals(type)) {
                                showLineChart(lineList, mContext.getColor(R.color.mainColor), getString(R.string.glu_and_unit));
                            } else if ("ua".equals(type)) {
                                showLineChart(lineList, mContext.getColor(R.color.mainColor), getString(R.string.ua_and_unit));
                            } else if ("tc".equals(type)) {
                                showLineChart(lineList, mContext.getColor(R.color.mainColor), getString(R.string.tc_and_unit));
                            }
                        }
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // JSON errors show the generic network error toast; any other exception is
                    // only printed.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what,
                                 Response response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    /**
     * Walks the array from last index to first, so x indices run in reverse of the server's order,
     * and keeps one point per calendar day: a record is skipped when the record at i-1, visited
     * next, has the same yyyyMMdd date. Example: index 0 day 5, index 1 day 5, index 2 day 4 gives
     * x=0 for index 2, skips index 1, and x=1 for index 0. Returns null for an empty array or any
     * parse failure.
     */
    private List<Entry> getEntityList(JSONArray listArray) {
        List<Entry> lineList = new ArrayList<Entry>();
        if (listArray == null || listArray.length() == 0) {
            return null;
        }
        try {
            // Labels are rebuilt on every call so position k in xaxisDate labels the entry with
            // x=k.
            xaxisDate.clear();
            int index = 0;
            for (int i = listArray.length() - 1; i >= 0; i--) {
                String testTimeStr = listArray.getJSONObject(i).getString("testTime");
                // testTime must start with at least eight digits in yyyyMMdd order; a shorter
                // string throws and falls into the catch below.
                String startDate = testTimeStr.substring(0, 4) + "-" + testTimeStr.substring(4, 6) + "-" + testTimeStr.substring(6, 8);
                String str = "";
                if ("glu".equals(type)) {
                    str = listArray.getJSONObject(i).getString("gluValue");
                } else if ("ua".equals(type)) {
                    str = listArray.getJSONObject(i).getString("uaValue");
                } else if ("tc".equals(type)) {
                    str = listArray.getJSONObject(i).getString("tcValue");
                }

                // Index 0 has no following record to compare with, so it is always added in the
                // else branch.
                if (i - 1 >= 0) {
                    String lastTestTimeStr = listArray.getJSONObject(i - 1).getString("testTime");
                    String lastDate = lastTestTimeStr.substring(0, 4) + "-" + lastTestTimeStr.substring(4, 6) + "-" + lastTestTimeStr.substring(6, 8);

                    if (startDate.equals(lastDate)) {
                        continue;
                    } else {
                        lineList.add(new Entry(index, Float.parseFloat(str)));
                        // The axis label keeps only month and day, as MM-dd.
                        xaxisDate.add(testTimeStr.substring(4, 6) + "-" + testTimeStr.substring(6, 8));
                        index++;
                    }
                } else {
                    lineList.add(new Entry(index, Float.parseFloat(str)));
                    xaxisDate.add(testTimeStr.substring(4, 6) + "-" + testTimeStr.substring(6, 8));
                    index++;
                }
            }

        } catch (Exception e) {
            // Any failure discards the whole list: the chart is cleared, an error toast is shown
            // and null tells loadData to draw nothing.
            e.printStackTrace();
            clearLineChartValues();
            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            return null;
        }
        return lineList;
    }

    /**
     * Empty override; every request of this fragment goes through the two-string loadData.
     */
    @Override
    public void loadData(int what, String[] parameter, String url,
                         RequestMethod method) {
    }

    /**
     * Each tab click highlights its own row, sets type and then reloads through gluUaTcSelect; the
     * project button opens the project dialog instead.
     */
    @Override
    public void click(int vId) {
        super.click(vId);
        if (vId == R.id.projectButton) {
            openListDialog();
        } else if (vId == R.id.glu) {
            glu.setBackgroundColor(mContext.getResources().getColor(R.color.whitesmoke));
            ua.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tc.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            project.setVisibility(View.VISIBLE);
            type = "glu";
            gluUaTcSelect();
        } else if (vId == R.id.ua) {
            glu.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ua.setBackgroundColor(mContext.getResources().getColor(R.color.whitesmoke));
            tc.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // INVISIBLE rather than GONE keeps the project row's space so the layout does not
            // shift between tabs.
            project.setVisibility(View.INVISIBLE);
            type = "ua";
            gluUaTcSelect();
        } else if (vId == R.id.tc) {
            glu.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ua.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tc.setBackgroundColor(mContext.getResources().getColor(R.color.whitesmoke));
            project.setVisibility(View.INVISIBLE);
            type = "tc";
            gluUaTcSelect();
        }
    }

    /**
     * Reloads with the current range and sets the y-axis range for the selected measure;
     * cholesterol uses the BF range from InstrumentTable.
     */
    private void gluUaTcSelect() {
        if ("glu".equals(type)) {
            loadData(startTime, endTime);
            initLeftYAxis(8, InstrumentTable.Type.GLU.getMin(), InstrumentTable.Type.GLU.getMax());
        } else if ("ua".equals(type)) {
            loadData(startTime, endTime);
            initLeftYAxis(8, InstrumentTable.Type.UA.getMin(), InstrumentTable.Type.UA.getMax());
        } else if ("tc".equals(type)) {
            loadData(startTime, endTime);
            initLeftYAxis(8, InstrumentTable.Type.BF.getMin(), InstrumentTable.Type.BF.getMax());
        }
    }

    /**
     * 打开项目选择dialog
     */
    public void openListDialog() {
        // Lists every project name; picking one writes it into the button, reloads the chart with
        // the new projectId and closes the dialog.
        new ListDialog(mContext, getString(R.string.please_select_item), GluProjectTable.Type.getNames()) {
            @Override
            public void setDate(int position, String date) {
                projectButton.setText(date);
                loadData(startTime, endTime);
                dismiss();
            }
        }.show();
    }
}
