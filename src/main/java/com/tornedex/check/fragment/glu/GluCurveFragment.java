/*
 * Draws a line chart of glucose readings for one meal period between the fragment's start and end
 * times. The period comes from projectButton, which openListDialog changes before reloading.
 * initData loads once, and onHiddenChanged reloads whenever the fragment is shown again. loadData
 * posts the query, and getEntityList turns the returned list into chart points plus x-axis labels
 * in xaxisDate.
 */
package com.tornedex.check.fragment.glu;

import android.view.View;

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

public class GluCurveFragment extends InstrumentCurveFragment {


    /**
     * Left empty; this fragment loads through loadData(String, String).
     */
    @Override
    public void loadData(int pageNo, String[] xaxisDate, String url, RequestMethod requestMethod) {

    }

    @Override
    public void initView() {
        super.initView();
        project.setVisibility(View.VISIBLE);
        projectButton.setText(GluProjectTable.Type.BEFORE_BREAKFAST.getName());

        initXAxis();
        // The left y axis spans the glucose minimum to maximum held in InstrumentTable.
        initLeftYAxis(8, InstrumentTable.Type.GLU.getMin(), InstrumentTable.Type.GLU.getMax());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData(startTime, endTime);
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadData(startTime, endTime);
    }

    /**
     * When the button text matches no period name, the project id is left out of the request. An
     * empty list clears the chart. A null from getEntityList draws nothing, because that method
     * has already cleared the chart itself.
     */
    @Override
    public void loadData(String startTime, String endTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberNo", getMemberName());
            GluProjectTable.Type type = GluProjectTable.Type.getTypeByName(projectButton.getText().toString());
            if (type != null) {
                jsonObject.put("projectId", type.getValue());
            }
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectTimeListGLU(),
                jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int i, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray entityArray = result.getJSONArray("list");
                                if (entityArray == null || entityArray.length() == 0) {
                                    clearLineChartValues();
                                    return;
                                }
                                List<Entry> entityList = getEntityList(entityArray);
                                if (entityList != null) {
                                    showLineChart(entityList, mContext.getColor(R.color.mainColor), getString(R.string.glu_and_unit));
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int i, Response<JSONObject> response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * Walks the array from last element to first, so the first element gets the highest x. A
     * reading is skipped when the element just before it has the same date (characters 0 to 7 of
     * testTime), so each run of same-day readings keeps only its lowest-index entry. size grows
     * only when a point is added, so the x values have no gaps. For dates A, A, B at indices 0 to
     * 2: B becomes x 0, index 1 is skipped, and index 0 becomes x 1.
     */
    private List<Entry> getEntityList(JSONArray jsonArray) {
        List<Entry> entityList = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        try {
            // xaxisDate is rebuilt in step with the points, so label positions match the x values.
            // Labels use only the month and day characters.
            xaxisDate.clear();
            for (int i = jsonArray.length() - 1, size = 0; i >= 0; i--) {
                String testTime = jsonArray.getJSONObject(i).getString("testTime");
                String date = testTime.substring(0, 4) + "-" + testTime.substring(4, 6) + "-" + testTime.substring(6, 8);
                String gluValue = jsonArray.getJSONObject(i).getString("gluValue");
                if ((i - 1) >= 0) {
                    String testTime2 = jsonArray.getJSONObject(i - 1).getString("testTime");
                    String date2 = testTime2.substring(0, 4) + "-" + testTime2.substring(4, 6) + "-" + testTime2.substring(6, 8);
                    if (date.equals(date2)) {
                        continue;
                    }
                    entityList.add(new Entry(size, Float.parseFloat(gluValue)));
                    xaxisDate.add(testTime.substring(4, 6) + "-" + testTime.substring(6, 8));
                } else {
                    entityList.add(new Entry(size, Float.parseFloat(gluValue)));
                    xaxisDate.add(testTime.substring(4, 6) + "-" + testTime.substring(6, 8));
                }
                size++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            clearLineChartValues();
            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            return null;
        }
        return entityList;
    }

    @Override
    public void click(int id) {
        super.click(id);
        if (id == R.id.projectButton) {
            openListDialog();
        }
    }

    /**
     * Picking a period sets the button text, which loadData reads, and then reloads the same time
     * range.
     */
    public void openListDialog() {
        ListDialog listDialog = new ListDialog(mContext, getString(R.string.please_select_item), GluProjectTable.Type.getNames()) {
            @Override
            public void setDate(int position, String name) {
                projectButton.setText(name);
                loadData(startTime, endTime);
                dismiss();
            }
        };
        listDialog.show();
    }
}
