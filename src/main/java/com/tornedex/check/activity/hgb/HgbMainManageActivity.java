/*
 * Haemoglobin home screen. Its buttons open the trend screen, manual entry, or device selection
 * for a haemoglobin measurement, and a line chart shows the member's readings. onResume and
 * onRestart both call loadData, which posts the member number. On success, loadData shows the
 * first list entry in the header views and rebuilds the chart. getEntityList fills the chart
 * points, xaxisDate and hgbDataList in the same order, so a tapped point's x value is also an
 * index into hgbDataList. initView must set up the chart before any data arrives.
 */
package com.tornedex.check.activity.hgb;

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
import com.tornedex.check.bean.HgbData;
import com.tornedex.check.databinding.ActivityHgbManageBinding;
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

/**
 * 血红蛋白主界面
 */
public class HgbMainManageActivity extends BaseActivity {

    TextView title;//头部

    /**
     * Axis labels, one per chart point, in x order; getEntityList clears and refills this on each
     * successful load.
     */
    private List<String> xaxisDate = new ArrayList<>();//x轴值list
    /**
     * Readings in the same order as the chart's x values, so a selected point's x looks up its
     * reading here.
     */
    private List<HgbData> hgbDataList = new ArrayList<>();//数据实体list
    private ActivityHgbManageBinding binding;

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityHgbManageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        title.setText(("血红蛋白"));//标题

        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, HgbDataManageActivity.class));
            }
        });

        binding.input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HgbMainManageActivity.this, HgbAddManualActivity.class);
                startActivity(intent);
            }
        });

        binding.measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HgbMainManageActivity.this, DeviceSelectActivity.class);
                // Passes the HGB type code under the key defined by the selection screen.
                intent.putExtra(DeviceSelectActivity.TYPE, InstrumentTable.Type.HGB.getCode());
                startActivity(intent);
            }
        });
        //血红蛋白
        initLineChart();
    }

    //初始化线性图表
    public void initLineChart() {
        binding.lineChart.init();
        binding.lineChart.initXAxis();
        // The y-axis bounds come from the HGB instrument type, so the scale follows that type's
        // configured range.
        binding.lineChart.initLeftYAxis(5, InstrumentTable.Type.HGB.getMin(),
                InstrumentTable.Type.HGB.getMax());//血红蛋白范围设置
        //添加图表点击事件
        binding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Points are created with x values 0, 1, 2 and so on, in the order hgbDataList is
                // filled, so truncating x gives the list index.
                int index = (int) e.getX();
                if (hgbDataList != null && hgbDataList.size() > 0) {
                    // Skips taps when the list is empty or has fewer entries than the point's x
                    // value.
                    if (index < hgbDataList.size()) {
                        dispalyView(hgbDataList.get(index));
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Left empty because each button gets its own listener in initView.
     */
    @Override
    public void click(int id) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads the data, so the chart reflects readings added on
        // the entry or measurement screens.
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onRestart before onStart and onResume when a stopped activity comes back,
        // so a return triggers loadData here and again in onResume.
        loadData();
    }

    /**
     * This inherited request hook has an empty body here; requests go through the no-argument
     * loadData below.
     */
    @Override
    public void loadData(int what, String[] tag, String object, RequestMethod requestMethod) {

    }


    public void loadData() {
        //初始化请求参数
        JSONObject requestBodyContent = new JSONObject();
        try {
            // The request body carries only the member number, read through SPUtils.
            requestBodyContent.put("memberNo", SPUtils.getInstance().getString("memberNo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发起请求并给出及获取响应内容
        NetHelper.getInstance().request(mContext, 1
                , RequestUrl.newInstance(mContext).detectTendencyHGB(), requestBodyContent,
                RequestMethod.POST, getString(R.string.string_loading),
                new HttpListener() {
                    @Override
                    public void onSucceed(int w, JSONObject response) {
                        try {
                            // A status of 0 counts as success; any other status shows the
                            // response's errorMsg as a toast.
                            if (response.getInt("status") == 0) {
                                JSONObject result = response.getJSONObject("result");
                                JSONArray jsonArray = result.getJSONArray("list");
                                // On an empty list the chart is cleared, and the header views keep
                                // whatever they showed before.
                                if (jsonArray == null || jsonArray.length() == 0) {
                                    //清空曲线
                                    binding.lineChart.clearLineChart();
                                    return;
                                }
                                // Index 0 is always added as the last chart point by
                                // getEntityList, so the header matches the rightmost point.
                                HgbData hgbData = JsonUtils.stringToBenn(jsonArray.getJSONObject(0).toString(), HgbData.class);
                                if (hgbData != null) {
                                    dispalyView(hgbData);
                                }
                                List<Entry> yEntigyList = getEntityList(jsonArray);
                                if (yEntigyList != null) {
                                    //绘制曲线   血红蛋白
                                    binding.lineChart.showLineChart(yEntigyList, xaxisDate,
                                            mContext.getColor(R.color.mainColor),
                                            getString(R.string.hgb_and_unit));
                                }
                            } else {
                                ToastUtils.showShort(response.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSON error shows the generic network error toast; any other
                            // exception is only logged.
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailed(int w, Response response) {
                        // A failed request only shows a toast and leaves the chart and header as
                        // they were.
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * 获取list，每天只取一个点
     */
    private List<Entry> getEntityList(JSONArray jsonArray) {
        List<Entry> yValues = new ArrayList<Entry>();
        // Both lists are cleared before the empty check, so a null or empty array leaves them
        // empty and returns null.
        xaxisDate.clear();
        hgbDataList.clear();
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        try {
            int sets = 0;
            // The loop walks from the end of the array to the start. It keeps an entry only when
            // its date differs from the entry just before it. For dates A, A, B at indices 0, 1,
            // 2, index 2 becomes x 0, index 1 is skipped because index 0 shares its date, and
            // index 0 becomes x 1.
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                String time = jsonArray.getJSONObject(i).getString("testTime");
                // The first eight characters of testTime are read as year, month and day digits,
                // so a value starting YYYYMMDD gives the key YYYY-MM-DD and the axis label MM-DD.
                String timeDate = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                String value = jsonArray.getJSONObject(i).getString("hgbValue");
                //前面一次日期&时间
                if (i - 1 >= 0 && i - 1 < jsonArray.length()) {
                    String lastTime = jsonArray.getJSONObject(i - 1).getString("testTime");
                    String lastTimeDate = lastTime.substring(0, 4) + "-" + lastTime.substring(4, 6) + "-" + lastTime.substring(6, 8);
                    if (!timeDate.equals(lastTimeDate)) {
                        // sets is the next x value, so x counts only the kept entries.
                        yValues.add(new Entry(sets, Float.parseFloat(value)));
                        xaxisDate.add(time.substring(4, 6) + "-" + time.substring(6, 8));
                        sets++;
                        HgbData hgbData = JsonUtils.stringToBenn(jsonArray.getJSONObject(i).toString(), HgbData.class);
                        if (hgbData != null) {
                            hgbDataList.add(hgbData);
                        }
                    }
                } else {
                    // Index 0 has no predecessor, so it is always added, and as the last point.
                    yValues.add(new Entry(sets, Float.parseFloat(value)));
                    xaxisDate.add(time.substring(4, 6) + "-" + time.substring(6, 8));
                    sets++;
                    HgbData hgbData = JsonUtils.stringToBenn(jsonArray.getJSONObject(i).toString(), HgbData.class);
                    if (hgbData != null) {
                        hgbDataList.add(hgbData);
                    }
                }
            }
        } catch (Exception e) {
            // A failure ends the loop, and the points built so far are still returned.
            e.printStackTrace();
        }
        return yValues;
    }

    /**
     * 显示页面
     */
    public void dispalyView(HgbData data) {
        // The unit is always shown as g/L; the time is reformatted by DateUtils from the reading's
        // testTime.
        binding.time.setText(DateUtils.hhmmssFormTransMM_dd_hh_mm(data.getTestTime()));
        binding.value.setText(data.getHgbValue());
        binding.unit.setText("g/L");
        //结果结论
        StandardEnum.ResultType resultType = StandardEnum.ResultType
                .getResultTypeByCode(data.getResult());
        // A result code that maps to no type is shown with the abnormal label.
        if (resultType != null) {
            binding.result.setText(resultType.getName());
        } else {
            binding.result.setText(StandardEnum.ResultType.ABNORMAL.getName());
        }
        // Every type other than NORMAL, including a missing one, is shown in orange.
        if (resultType == StandardEnum.ResultType.NORMAL) {
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
        } else {
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
        }
    }

}
