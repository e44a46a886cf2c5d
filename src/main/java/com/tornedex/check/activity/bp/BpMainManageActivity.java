/*
 * Shows the member's latest blood pressure reading and a per-day trend chart, with buttons that
 * lead to the data list, manual entry and device measurement. Each onResume or onRestart calls
 * loadData, which posts the stored memberNo to the BP trend endpoint. On success the first list
 * item fills the text views through dispalyView, and getEntityList turns the list into chart
 * points. getEntityList also refills the shared xaxisDate and bpDataList fields, and the chart's
 * selection listener maps a tapped point's x back into bpDataList, so both rely on the last
 * getEntityList call.
 */
package com.tornedex.check.activity.bp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tornedex.check.R;
import com.tornedex.check.activity.DeviceSelectActivity;
import com.tornedex.check.bean.BpData;
import com.tornedex.check.databinding.ActivityBpManageBinding;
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

public class BpMainManageActivity extends BaseActivity  {

    private ActivityBpManageBinding binding;

    /**
     * Day labels in "MM-dd" form, one per chart point, rebuilt by every getEntityList call.
     */
    private List<String> xaxisDate = new ArrayList<String>();
    /**
     * Records kept for the chart points, in the same order as the points; the selection listener
     * indexes it by a point's x value.
     */
    private List<BpData> bpDataList = new ArrayList<BpData>();

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityBpManageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.titlebar.title.setText("血压");

        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,BpDataManageActivity.class));
            }
        });
        binding.input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(BpMainManageActivity.this,BpAddManualActivity.class);
                startActivity(intent);
            }
        });
        binding.measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(BpMainManageActivity.this,DeviceSelectActivity.class);
                // Tags the intent with the BP instrument type code under
                // DeviceSelectActivity.TYPE.
                intent.putExtra(DeviceSelectActivity.TYPE, InstrumentTable.Type.BP.getCode());
                startActivity(intent);
            }
        });
        initLineChart();
    }

    @Override
    public void click(int viewId) {

    }

    public void initLineChart(){
        binding.lineChart.init();
        binding.lineChart.initXAxis();
        // The left axis range comes from the BP instrument type's min and max.
        binding.lineChart.initLeftYAxis(5, InstrumentTable.Type.BP.getMin(), InstrumentTable.Type.BP.getMax());
        binding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // getEntityList assigns point x values as 0, 1, 2 and so on, so x is read as a
                // position in bpDataList; the size check keeps an out-of-range x from indexing
                // past the list.
                int x = (int) e.getX();
                if(bpDataList != null && bpDataList.size() > 0 && x < bpDataList.size()){
                    dispalyView(bpDataList.get(x));
                }
            }

            // Clearing the selection leaves the last shown reading in place.
            @Override
            public void onNothingSelected() {
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads every time the screen comes to the foreground, so the reading and chart follow
        // the server's current list.
        super.onResume();
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    public void loadData(){
        JSONObject params = new JSONObject();
        try {
            // If the put fails, the error is only printed and the request still goes out without
            // memberNo.
            params.put("memberNo", SPUtils.getInstance().getString("memberNo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectTendencyBP(),
                params, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {

                    @Override
                    public void onSucceed(int what, JSONObject response) {
                        try {
                            // Status 0 counts as success; any other status shows the server's
                            // errorMsg as a toast.
                            if (response.getInt("status")== 0) {
                                JSONArray jsonArray = response.getJSONObject("result").getJSONArray("list");
                                // An empty list clears the chart and returns before dispalyView,
                                // so the text views keep whatever they showed before.
                                if (jsonArray == null || jsonArray.length() == 0){
                                    binding.lineChart.clearLineChart();
                                    return;
                                }
                                // Element 0 of the list, in the order the server sent it, is the
                                // reading shown in the text views.
                                BpData baseData = JsonUtils.stringToBenn(jsonArray.getJSONObject(0).toString(),BpData.class);//解析数据:单个对象
                                if(baseData != null){
                                    dispalyView(baseData);
                                }

                                // Each pass rebuilds the date labels and records, so the heart-rate
                                // pass goes first: a missing heart rate must not cut them short.
                                getEntityList(jsonArray,"hrValue");
                                //设置左图
                                List<Entry> entryList1 = getEntityList(jsonArray,"sbpValue");
                                List<Entry> entryList2 = getEntityList(jsonArray,"dbpValue");
                                // entryList1 is null only for an empty array, which already
                                // returned above. The systolic line is drawn first and the
                                // diastolic line is added to the same chart, both against the
                                // labels left by the last pass.
                                if(entryList1 != null){
                                    binding.lineChart.showLineChart(entryList1,xaxisDate, mContext.getColor(R.color.mainOrange),"高压(mmHg)");
                                    binding.lineChart.addLineChart(entryList2,xaxisDate, mContext.getColor(R.color.mainGreen),"低压(mmHg)");
                                }
                            } else {
                                ToastUtils.showShort(response.getString("errorMsg"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        // Transport failures show the same generic error toast and leave the
                        // screen unchanged.
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });

    }

    @Override
    public void loadData(int requestCode, String[] permission, String methodName, RequestMethod requestMethod) {

    }

    /**
     * Builds one chart point per day, clearing and refilling xaxisDate and bpDataList on every
     * call. The date filter does not depend on key, so each call whose values all parse yields the
     * same labels and records.
     */
    private List<Entry> getEntityList(JSONArray array, String key) {
        List<Entry> entryList = new ArrayList<Entry>();
        xaxisDate.clear();
        bpDataList.clear();
        // Null or empty input returns null after both shared lists have been cleared.
        if(array == null || array.length() == 0){
            return null;
        }
        int temp = 0;
        try {
            bpDataList.clear();
            // Walks from the last element to the first and keeps one element per date: an element
            // is kept only when its date differs from the one at the next lower index, or when it
            // is index 0. Example: dates D1, D1, D2 at indices 0 to 2 give x=0 from index 2 and
            // x=1 from index 0, with index 1 dropped.
            for (int i = array.length() - 1; i >= 0; i--) {
                String dataTime = array.getJSONObject(i).getString("testTime");
                // testTime is read as starting with yyyyMMdd; a shorter string throws in substring
                // and ends the loop.
                String currentDate = dataTime.substring(0, 4) + "-" + dataTime.substring(4, 6) + "-" + dataTime.substring(6, 8);
                String value = array.getJSONObject(i).getString(key);
                if(i - 1 >= 0){
                    String lastDataTime = array.getJSONObject(i - 1).getString("testTime");
                    String lastDate = lastDataTime.substring(0, 4) + "-" + lastDataTime.substring(4, 6) + "-" + lastDataTime.substring(6, 8);
                    if (!currentDate.equals(lastDate)) {
                        // temp rises only when a point is added, so x values run 0, 1, 2 and so on
                        // without gaps and match positions in xaxisDate.
                        entryList.add(new Entry(temp++, Float.parseFloat(value)));
                        xaxisDate.add(dataTime.substring(4, 6) + "-" + dataTime.substring(6, 8));
                        //找到这个数据
                        BpData baseData = JsonUtils.stringToBenn(array.getJSONObject(i).toString(),BpData.class);//解析数据:单个对象
                        if(baseData != null){
                            bpDataList.add(baseData);
                        }
                    }
                }else{
                    entryList.add(new Entry(temp++, Float.parseFloat(value)));
                    xaxisDate.add(dataTime.substring(4, 6) + "-" + dataTime.substring(6, 8));
                    //找到这个数据
                    BpData baseData = JsonUtils.stringToBenn(array.getJSONObject(i).toString(), BpData.class);//解析数据:单个对象
                    if (baseData != null) {
                        bpDataList.add(baseData);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entryList;
    }

    public void dispalyView(BpData data){
        binding.time.setText(DateUtils.hhmmssFormTransMM_dd_hh_mm(data.getTestTime()));
        // Shown as systolic/diastolic, for example 120/80.
        binding.value.setText(data.getSbpValue() +"/"+data.getDbpValue());
        binding.unit.setText("mmHg");
        //状态转换
        StandardEnum.ResultType resultType = StandardEnum.ResultType.getResultTypeByCode(data.getResult());
        if(resultType != null){
            binding.result.setText(resultType.getName());
        }else{
            binding.result.setText(StandardEnum.ResultType.ABNORMAL.getName());
        }
        // NORMAL is green and NORMAL_HIGH orange; everything else, including an unknown code, is
        // red.
        if(resultType == StandardEnum.ResultType.NORMAL){
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
        }else if(resultType == StandardEnum.ResultType.NORMAL_HIGH){
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
        }else {
            binding.result.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }
}
