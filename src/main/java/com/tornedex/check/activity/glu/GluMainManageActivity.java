/*
 * Main blood-glucose screen: it fetches the member's glucose history from the server, plots at
 * most one point per day on a line chart and shows one record's details in a summary area.
 * loadData runs on resume and restart, posts the member number and passes the response's list to
 * getEntityList. getEntityList rebuilds the chart entries together with two shared lists,
 * xaxisDate for axis labels and gluDataList for records, which the chart's selection listener
 * reads by x index to refill the summary through dispalyView. Three buttons open the data
 * management, manual entry and device selection screens.
 */
package com.tornedex.check.activity.glu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tornedex.check.R;
import com.tornedex.check.activity.DeviceSelectActivity;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.databinding.ActivityGluManageBinding;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GluMainManageActivity extends BaseActivity {
    private ActivityGluManageBinding binding;
    TextView title;
    /**
     * Axis labels in "MM-dd" form, one per plotted point in x order; getEntityList rebuilds it on
     * each response.
     */
    private List<String> xaxisDate = new ArrayList<>();
    /**
     * Records behind the plotted points, in the same order as the chart x values, so a selected
     * point's x can be used as an index here.
     */
    private List<GluData> gluDataList = new ArrayList<>();

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityGluManageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        title.setText("血糖");
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, GluDataManageActivity.class));
            }
        });
        binding.input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GluMainManageActivity.this, GluAddManualActivity.class);
                startActivity(intent);
            }
        });
        binding.measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(GluMainManageActivity.this, DeviceSelectActivity.class);
                // Passes the GLU type code so the device selection screen is opened for glucose
                // instruments.
                intent.putExtra(DeviceSelectActivity.TYPE, InstrumentTable.Type.GLU.getCode());
                startActivity(intent);
            }
        });

        initLineChart();

    }

    public void initLineChart() {
        binding.lineChart.init();
        binding.lineChart.initXAxis();
        // The y axis range comes from the GLU instrument type's min and max.
        binding.lineChart.initLeftYAxis(5, InstrumentTable.Type.GLU.getMin(),InstrumentTable.Type.GLU.getMax());
        binding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x values are the 0-based counter assigned in getEntityList, so the cast
                // gives the position in gluDataList.
                int index = (int) e.getX();
                if (gluDataList != null && gluDataList.size() > 0) {
                    // Guards against an x beyond the list, for example if a click arrives after
                    // the list was rebuilt shorter.
                    if (index < gluDataList.size()) {
                        GluData gluData = gluDataList.get(index);
                        dispalyView(gluData);
                    }

                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Nothing to load here; data is fetched in onResume and onRestart so it is refreshed whenever
     * the screen becomes visible again.
     */
    @Override
    public void initData() {
    }


    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    public void loadData() {
        JSONObject params = new JSONObject();
        try {
            // The member number saved in SPUtils identifies whose records are requested; if put
            // fails, the trace is printed and the request is still sent.
            params.put("memberNo", SPUtils.getInstance().getString("memberNo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Request code 1 and a loading text are given to NetHelper; the response arrives in
        // onSucceed or onFailed.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectTendencyGLU(), params, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    JSONObject jsonObject = response;
                    // A status of 0 is treated as success; any other status shows the server's
                    // errorMsg.
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                        // An empty list clears the chart and leaves the summary showing what it
                        // had before.
                        if (jsonArray == null || jsonArray.length() == 0) {
                            binding.lineChart.clearLineChart();
                            return;
                        }
                        // Element 0 of the list fills the summary, and it also becomes the
                        // rightmost chart point because getEntityList walks the array from its
                        // end.
                        GluData gluData = JsonUtils.stringToBenn(jsonArray.getJSONObject(0).toString(), GluData.class);
                        if (gluData != null) {
                            dispalyView(gluData);
                        }
                        List<Entry> entityList = getEntityList(jsonArray);
                        if (entityList != null) {
                            binding.lineChart.showLineChart(entityList, xaxisDate, mContext.getColor(R.color.mainColor), getString(R.string.glu_and_unit));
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
            public void onFailed(int what, Response response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    /**
     * Builds chart entries from the array, walking from the last index to 0 and giving each kept
     * record the next x value from 0. A record is skipped when the record just before it in the
     * array has the same date (characters 0 to 8 of testTime), so of each run of same-day records
     * only the one with the lowest index is kept. Example: index 0 and 1 on one day, index 2 on an
     * earlier day gives i=2 kept at x=0, i=1 skipped, i=0 kept at x=1. Returns null on an empty
     * array.
     */
    private List<Entry> getEntityList(JSONArray jsonArray) {
        List<Entry> entries = new ArrayList<>();
        // Both shared lists are cleared first, so they match the new entries even if the array
        // turns out empty.
        xaxisDate.clear();
        gluDataList.clear();
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        try {
            int count = 0;
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                String data = jsonArray.getJSONObject(i).getString("testTime");
                // testTime is cut by position into year, month and day; a value shorter than 8
                // characters throws, and the catch below returns the entries built so far.
                String date = data.substring(0, 4) + "-" + data.substring(4, 6) + "-" + data.substring(6, 8);
                String gluValue = jsonArray.getJSONObject(i).getString("gluValue");
                if ((i - 1) >= 0) {//同一天只取一条数据
                    String data0 = jsonArray.getJSONObject(i - 1).getString("testTime");
                    String date0 = data0.substring(0, 4) + "-" + data0.substring(4, 6) + "-" + data0.substring(6, 8);
                    if (date.equals(date0)) {
                        continue;
                    }
                }
                // gluValue is parsed as a float; a value that is not numeric also stops the loop
                // through the catch.
                entries.add(new Entry(count, Float.parseFloat(gluValue)));
                // The label keeps only month and day, for example a testTime beginning 20240315
                // gives "03-15".
                xaxisDate.add(data.substring(4, 6) + "-" + data.substring(6, 8));
                count++;
                GluData gluData = JsonUtils.stringToBenn(jsonArray.getJSONObject(i).toString(), GluData.class);
                if (gluData != null) {
                    gluDataList.add(gluData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entries;
    }

    /**
     * Fills the summary area from one record; the unit text is fixed rather than taken from the
     * record.
     */
    public void dispalyView(GluData gluData) {
        binding.time.setText(DateUtils.hhmmssFormTransMM_dd_hh_mm(gluData.getTestTime()));
        binding.project.setText(gluData.getProjectName());
        binding.value.setText(gluData.getGluValue());
        binding.unit.setText("mmol/L");
        StandardEnum.ResultType resultType = StandardEnum.ResultType.getResultTypeByCode(gluData.getResult());
        if (resultType != null) {
            binding.result.setText(resultType.getName());
        } else {
            // A result code that matches no ResultType is shown with the ABNORMAL name.
            binding.result.setText(StandardEnum.ResultType.ABNORMAL.getName());
        }

        // Only NORMAL is shown in green; every other result, including an unknown code, is shown
        // in orange.
        if (resultType == StandardEnum.ResultType.NORMAL) {
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
        } else {
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
        }
    }

    @Override
    public void click(int i) {


    }

    @Override
    public void loadData(int what, String[] urls, String hintText, RequestMethod requestMethod) {
    }


}
