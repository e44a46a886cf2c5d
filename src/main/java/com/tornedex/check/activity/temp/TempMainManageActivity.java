/*
 * Shows the temperature home screen: buttons open history, manual entry and device selection, and
 * a line chart plots recent readings. Every onResume posts the stored memberNo to the tendency
 * endpoint. On success, the list's first record fills the detail views and getEntityList turns the
 * list into at most eight daily points. getEntityList also refills xaxisDate and tempDataList, so
 * tapping a chart point can use its x value as an index into tempDataList and show that record
 * through dispalyView.
 */
package com.tornedex.check.activity.temp;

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
import com.tornedex.check.bean.TempPatchData;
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

public class TempMainManageActivity extends BaseActivity {
    private TextView title;
    /**
     * Axis labels in MM-dd form, one per plotted point and in the same order, rebuilt by each
     * getEntityList call.
     */
    private List<String> xaxisDate = new ArrayList<>();
    private ActivityGluManageBinding binding;
    /**
     * The record behind each plotted point, appended in the same step as the point, so a point's x
     * value is its index here.
     */
    private List<TempPatchData> tempDataList = new ArrayList<>();

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding= ActivityGluManageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }
    @Override
    public void initView() {
        title = findViewById(R.id.title);
        title.setText("体温");
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, TempDataManageActivity.class));
            }
        });
        binding.input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TempMainManageActivity.this, TempAddManualActivity.class);
                startActivity(intent);
            }
        });
        binding.measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TempMainManageActivity.this, DeviceSelectActivity.class);
                // Tells DeviceSelectActivity the temperature instrument code through its TYPE
                // extra.
                intent.putExtra(DeviceSelectActivity.TYPE, InstrumentTable.Type.TEMP.getCode());
                startActivity(intent);
            }
        });
        initLineChart();
    }

    public void initLineChart() {
        binding.lineChart.init();
        binding.lineChart.initXAxis();
        // The left axis range comes from the temperature type's min and max values.
        binding.lineChart.initLeftYAxis(5, InstrumentTable.Type.TEMP.getMin(), InstrumentTable.Type.TEMP.getMax());
        binding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x values are the consecutive indexes that getEntityList assigned, so the
                // cast gives a position in tempDataList. The bounds check ignores a selection that
                // has no record behind it.
                int index = (int)e.getX();
                if(tempDataList != null && tempDataList.size() > 0 && index < tempDataList.size()) {
                    TempPatchData patchData = tempDataList.get(index);
                    dispalyView(patchData);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloading here keeps the chart current after returning from the entry, history or
        // measuring screens.
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onResume, so after a restart both hooks call loadData and two
        // requests are sent.
        loadData();
    }

    @Override
    public void initData() {

    }

    public void loadData() {
        JSONObject param = new JSONObject();
        try {
            // If put throws, the exception is only logged and the request is still sent without
            // memberNo.
            param.put("memberNo", SPUtils.getInstance().getString("memberNo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectTendencyTWT(), param, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject json) {
                try {
                    // Status 0 means success, and any other value shows the server's errorMsg as a
                    // toast.
                    if(json.getInt("status") == 0) {
                        JSONArray list = json.getJSONObject("result").getJSONArray("list");
                        // An empty list clears the chart but leaves the detail views and
                        // tempDataList as they were.
                        if(list == null || list.length() == 0) {
                            binding.lineChart.clearLineChart();
                            return;
                        }
                        // The detail area shows element 0, the record that the day walk in
                        // getEntityList reaches last.
                        TempPatchData patchData = JsonUtils.stringToBenn(list.getJSONObject(0).toString(), TempPatchData.class);
                        if(patchData != null) {
                            dispalyView(patchData);
                        }
                        List<Entry> entityList = getEntityList(list);
                        if(entityList != null) {
                            binding.lineChart.showLineChart(entityList, xaxisDate, TempMainManageActivity.this.mContext.getColor(R.color.mainColor), getString(R.string.temperature_and_unit));
                        }
                    } else {
                        ToastUtils.showShort(json.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Transport failures show the same generic network error.
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }
    /**
     * Builds up to eight points, one per calendar day for the newest eight days, walking from the
     * oldest of their elements to the first.
     * For a run of same-day records it keeps the one with the lowest index. Example: if elements 3
     * and 2 share a day and 1 and 0 share another, elements 2 and 0 become x=0 and x=1.
     */
    private List<Entry> getEntityList(JSONArray list){
        List<Entry> entryList = new ArrayList<>();
        // Clearing first means no record from an earlier load survives, even when this call
        // returns early.
        xaxisDate.clear();
        tempDataList.clear();
        if(list == null || list.length() == 0) {
            // The caller skips the chart on a null result.
            return null;
        }
        try{
            int listSize = list.length();
            int j=0;
            // Start at the oldest record of the newest eight calendar days.
            int start = listSize - 1;
            int days = 0;
            // Counts day changes between neighbouring records, starting from index 0. When the
            // ninth day begins at k, start becomes k-1, the last record of the eighth day. With
            // eight or fewer days, start stays at the last index. Example: indexes 0 and 1 fall on
            // one day and 2 through 8 on seven more days, which makes eight days, so a new day at
            // index 9 gives start = 8.
            for(int k = 0; k < listSize; k++){
                String day = list.getJSONObject(k).getString("testTime").substring(0,8);
                if(k == 0 || !day.equals(list.getJSONObject(k-1).getString("testTime").substring(0,8))){
                    if(++days > 8){
                        start = k - 1;
                        break;
                    }
                }
            }
            for(int i = start; i >= 0; i--){
                String date = list.getJSONObject(i).getString("testTime");
                // The first eight characters of testTime are read as yyyyMMdd. The compare key is
                // yyyy-MM-dd and the label is MM-dd. A shorter string throws, and the outer catch
                // returns the points gathered so far, if any.
                date = date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6,8);
                String value = list.getJSONObject(i).getString("maxVal");
                // Only the neighbour at i-1 is compared, so a day that reappears after a different
                // day starts a new point.
                if(i-1 >= 0){
                    String date2 = list.getJSONObject(i-1).getString("testTime");
                    date2 = date2.substring(0,4)+"-"+date2.substring(4,6)+"-"+date2.substring(6,8);
                    if(date.equals(date2)){
                        continue;
                    }else{
                        try{
                            // If maxVal does not parse, nothing is added and j does not advance,
                            // so x values stay consecutive.
                            entryList.add(new Entry(j, Float.parseFloat(value)));
                            // The label is MM-dd, built from the raw yyyyMMdd prefix of testTime.
                            xaxisDate.add(list.getJSONObject(i).getString("testTime").substring(4,6)+"-"+list.getJSONObject(i).getString("testTime").substring(6,8));
                            j++;
                            TempPatchData patchData = JsonUtils.stringToBenn(list.getJSONObject(i).toString(), TempPatchData.class);
                            if(patchData != null) {
                                tempDataList.add(patchData);
                            }
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }

                    }
                }else{
                    // Element 0 has no lower neighbour, so it always ends its day's run and is
                    // plotted when its value parses.
                    try{
                        entryList.add(new Entry(j, Float.parseFloat(value)));
                        xaxisDate.add(list.getJSONObject(i).getString("testTime").substring(4,6)+"-"+list.getJSONObject(i).getString("testTime").substring(6,8));
                        j++;
                        TempPatchData patchData = JsonUtils.stringToBenn(list.getJSONObject(i).toString(), TempPatchData.class);
                        if(patchData != null) {
                            tempDataList.add(patchData);
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
                // Stops once eight points exist, even if records below i remain.
                if(j >= 8) {
                    return entryList;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return entryList;
    }

    /***
     * 数据回显
     * @param patchData
     */
    public void dispalyView(TempPatchData patchData) {
        // The time text comes from DateUtils reformatting testTime, and the unit is fixed to
        // degrees Celsius.
        binding.time.setText(DateUtils.hhmmssFormTransMM_dd_hh_mm(patchData.getTestTime()));
        binding.value.setText(patchData.getMaxVal());
        binding.unit.setText("℃");
        // The result code picks a fever level and its color: green for normal, gray for low or
        // high abnormal, orange for low fever and rose red for middle, high and very high fever.
        // An unknown code shows the abnormal result name and keeps the previous text color.
        StandardEnum.TempLevel temlLevel = StandardEnum.TempLevel.getTempGradeByCode(patchData.getResult());
        if (temlLevel != null) {
            binding.result.setText(temlLevel.getName());
            if(temlLevel == StandardEnum.TempLevel.NORMAL){
                binding.result.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
            }else if (temlLevel == StandardEnum.TempLevel.LOW_ABNORMAL || temlLevel == StandardEnum.TempLevel.HIGH_ABNORMAL){
                binding.result.setTextColor(mContext.getResources().getColor(R.color.grayColor));
            }else if (temlLevel == StandardEnum.TempLevel.LOW_FEVER){
                binding.result.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
            }else if (temlLevel == StandardEnum.TempLevel.MIDDLE_FEVER || temlLevel == StandardEnum.TempLevel.HIGH_FEVER || temlLevel == StandardEnum.TempLevel.VERY_HIGH_FEVER){
                binding.result.setTextColor(mContext.getResources().getColor(R.color.roseRedColor));
            }
        } else {
            binding.result.setText(StandardEnum.ResultType.ABNORMAL.getName());
        }
    }

    @Override
    public void loadData(int what, String[] params, String result, RequestMethod method) {

    }

    @Override
    public void click(int id) {

    }
}
