/*
 * Uric acid home screen. It fetches the member's uric acid trend from the server on each resume,
 * shows the first record in the summary views and plots one chart point per day. getEntityList
 * fills xaxisDate and uaDataList in step with the chart entries, so a tapped point's x value
 * indexes straight into uaDataList. Buttons open the history screen, manual entry, and device
 * selection for a uric acid measurement.
 */
package com.tornedex.check.activity.ua;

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
import com.tornedex.check.bean.UaData;
import com.tornedex.check.databinding.ActivityUaManageBinding;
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
 * @Description:尿酸
 */

public class UaMainManageActivity extends BaseActivity {
    private ActivityUaManageBinding binding;
    TextView title;
    /**
     * Chart axis labels in MM-dd form, one per chart entry, cleared and rebuilt by getEntityList
     * on every load.
     */
    private List<String> xaxisDate = new ArrayList();
    /**
     * Records lined up by index with the chart entries, so a selected point can be shown in the
     * summary; refilled by getEntityList.
     */
    private List<UaData> uaDataList = new ArrayList<>();

    @Override
    public void setContent(Bundle bundle) {
        binding = ActivityUaManageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        title.setText("尿酸");
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UaDataManageActivity.class));
            }
        });
        binding.input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UaMainManageActivity.this, UaAddManualActivity.class);
                startActivity(intent);
            }
        });
        binding.measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UaMainManageActivity.this, DeviceSelectActivity.class);
                // Tells the device selection screen which instrument type the measurement is for,
                // by the uric acid type code.
                intent.putExtra(DeviceSelectActivity.TYPE, InstrumentTable.Type.UA.getCode());
                startActivity(intent);
            }
        });
        initLineChart();
    }

    public void initLineChart() {

        binding.lineChart.init();
        binding.lineChart.initXAxis();
        // The left Y axis range comes from the uric acid instrument type's min and max.
        binding.lineChart.initLeftYAxis(
                5,
                InstrumentTable.Type.UA.getMin(), InstrumentTable.Type.UA.getMax());

        binding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x values are the 0-based positions assigned in getEntityList, so the cast
                // gives the index into uaDataList; the bounds check ignores taps that fall outside
                // the list.
                int index = (int) e.getX();
                if (uaDataList != null && uaDataList.size() > 0 && index < uaDataList.size()) {
                    dispalyView(uaDataList.get(index));
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets results entered on the input or measure screens show up
        // on return.
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void click(int viewId) {

    }

    /**
     * Posts the stored memberNo to the uric acid trend endpoint with a loading message; on status
     * 0 the result's list drives both the summary views and the chart, otherwise the server's
     * errorMsg is toasted.
     */
    public void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberNo", SPUtils.getInstance().getString("memberNo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectTendencyUA(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonResult) {
                try {
                    if (jsonResult.getInt("status") == 0) {
                        JSONArray jsonArray = jsonResult.getJSONObject("result").getJSONArray("list");
                        if (jsonArray == null
                                || jsonArray.length() == 0) {
                            // An empty list only clears the chart; the summary views keep whatever
                            // they showed before.
                            binding.lineChart.clearLineChart();
                        } else {
                            // The summary shows element 0 of the list, while getEntityList walks
                            // the array from its last element to its first.
                            UaData bean = JsonUtils.stringToBenn(jsonArray.getJSONObject(0).toString(), UaData.class);
                            if (bean != null) {
                                dispalyView(bean);
                            }
                            List<Entry> entityList = getEntityList(jsonArray);
                            if (entityList != null) {
                                binding.lineChart.showLineChart(entityList, xaxisDate, mContext.getColor(R.color.mainColor), getString(R.string.ua_and_unit));
                            }

                        }
                    } else {
                        ToastUtils.showShort(jsonResult.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    // A JSON error shows the generic network error toast; any other exception is
                    // only logged.
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                } catch (Exception e) {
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
     * Walks the list from the last index to index 0 and keeps one point per calendar day. An
     * element is kept when the next one visited has a different day, and index 0 is always kept.
     * Each kept element adds an entry with x = j and its uaValue as y, an MM-dd label, and a
     * parsed UaData, so the three lists stay aligned. An empty array returns null after the lists
     * are cleared. Any exception stops the loop and returns the points gathered so far.
     */
    private List<Entry> getEntityList(JSONArray jsonArray) {
        List<Entry> mList = new ArrayList<>();
        xaxisDate.clear();
        uaDataList.clear();
        String valueKey = "uaValue";
        if (jsonArray == null
                || jsonArray.length() == 0) {
            return null;
        } else {
            try {
                int i = jsonArray.length() - 1;
                int j = 0;
                for (; i >= 0; i--) {
                    //取出当天最后一条数据
                    String timeStr = jsonArray.getJSONObject(i).getString("testTime");
                    // The first eight characters of testTime are read as year, month and day; a
                    // shorter string throws and ends the loop through the catch.
                    String timeFormat = timeStr.substring(0, 4) + "-"
                            + timeStr.substring(4, 6) + "-"
                            + timeStr.substring(6, 8);
                    String valueStr = jsonArray.getJSONObject(i).getString(valueKey);

                    // Example with days A, A, B at indices 2, 1, 0: i=2 matches i=1 and is
                    // skipped, i=1 differs from i=0 and becomes x=0, and i=0 becomes x=1.
                    if (i - 1 >= 0) {
                        String timeNextStr = jsonArray.getJSONObject(i - 1).getString("testTime");
                        String timeNextFormat = timeNextStr.substring(0, 4) + "-"
                                + timeNextStr.substring(4, 6) + "-"
                                + timeNextStr.substring(6, 8);
                        if (!timeFormat.equals(timeNextFormat)) {
                            // Float.parseFloat throws on a non-numeric uaValue, which also ends
                            // the loop.
                            mList.add(new Entry(j, Float.parseFloat(valueStr)));
                            xaxisDate.add(timeStr.substring(4, 6) + "-" + timeStr.substring(6, 8));
                            j++;
                            UaData item = JsonUtils.stringToBenn(jsonArray.getJSONObject(i).toString(), UaData.class);
                            if (item != null) {
                                uaDataList.add(item);
                            }
                        }
                    } else {
                        mList.add(new Entry(j, Float.parseFloat(valueStr)));
                        xaxisDate.add(timeStr.substring(4, 6) + "-" + timeStr.substring(6, 8));
                        j++;
                        UaData item = JsonUtils.stringToBenn(jsonArray.getJSONObject(i).toString(), UaData.class);
                        if (item != null) {
                            uaDataList.add(item);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mList;
    }


    /**
     * Left empty; this screen sends its request from the no-argument loadData instead.
     */
    @Override
    public void loadData(int what, String[] jsonObjectList, String path, RequestMethod method) {

    }

    /**
     * Fills the summary views from one record: the time is reformatted by DateUtils, the raw
     * uaValue text is shown, and the unit is fixed to μmol/L.
     */
    public void dispalyView(UaData bean) {
        binding.time.setText(DateUtils.hhmmssFormTransMM_dd_hh_mm(bean.getTestTime()));
        binding.value.setText(bean.getUaValue());
        binding.unit.setText("μmol/L");

        // A result code with no matching type is shown as ABNORMAL; only NORMAL is colored green,
        // and every other case, unknown codes included, is orange.
        StandardEnum.ResultType tempType = StandardEnum.ResultType.getResultTypeByCode(bean.getResult());
        if (tempType != null) {
            binding.result.setText(tempType.getName());
        } else {
            binding.result.setText(StandardEnum.ResultType.ABNORMAL.getName());
        }

        if (tempType == StandardEnum.ResultType.NORMAL) {
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
        } else {
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
        }

    }

}
