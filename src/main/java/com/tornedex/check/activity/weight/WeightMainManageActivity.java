/*
 * Runs the main weight screen. Three buttons open data management, manual entry, or device
 * selection filtered to the BMI instrument type. Every resume posts the stored member number to
 * the weight trend endpoint, shows the newest record in the header, and draws one chart point per
 * day from oldest to newest. The chart and the selection listener share xaxisDate and bmiDataList,
 * which getEntityList rebuilds on each load so that a point's x value indexes its record.
 */
package com.tornedex.check.activity.weight;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tornedex.check.R;
import com.tornedex.check.activity.DeviceSelectActivity;
import com.tornedex.check.bean.BmiData;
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
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightMainManageActivity extends BaseActivity {
    /**
     * Inflated in setContent; initView, the chart listener and the network callback all read it,
     * so they depend on setContent having run first.
     */
    private ActivityGluManageBinding binding;
    /**
     * Holds the X-axis labels in MM-dd form, one per chart point; the label at index i belongs to
     * the entry with x = i.
     */
    private List<String> xaxisDate = new ArrayList<>();
    /**
     * Holds one record per chart point in the same order, so a selected entry's x value selects
     * its record here.
     */
    private List<BmiData> bmiDataList = new ArrayList<>();
    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityGluManageBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        binding.titlebar.title.setText("体重");
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WeightDataManageActivity.class));
            }
        });
        binding.input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeightMainManageActivity.this, WeightAddManualActivity.class);
                startActivity(intent);
            }
        });
        binding.measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeightMainManageActivity.this, DeviceSelectActivity.class);
                // Tells the device picker to list instruments of the BMI type.
                intent.putExtra(DeviceSelectActivity.TYPE, InstrumentTable.Type.BMI.getCode());
                startActivity(intent);
            }
        });
        initLineChart();
    }

    @Override
    public void click(int resID) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData(int what, String[] key, String loadingMsg, RequestMethod method) {

    }



    public void initLineChart(){
        binding.lineChart.init();
        binding.lineChart.initXAxis();
        // The Y range bounds come from the BMI instrument type's min and max.
        binding.lineChart.initLeftYAxis(5, InstrumentTable.Type.BMI.getMin(), InstrumentTable.Type.BMI.getMax());
        binding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // x values are the 0-based counters assigned in getEntityList, so tapping the
                // third point (x = 2) shows bmiDataList.get(2); an empty list or an index past its
                // end is ignored.
                int index = (int) e.getX();
                if(bmiDataList ==null || bmiDataList.size()<=0)
                    return;
                if(index >= bmiDataList.size())
                    return;
                dispalyView(bmiDataList.get(index));
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * @Description界面回显-----显示最近一次测量的数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the screen comes back, so the chart and the latest value reflect
        // records saved in the screens it launches.
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    /**
     * Sends a POST with request code 1 and a loading message. If putting memberNo into the JSON
     * fails, the request still goes out with an empty body.
     */
    public void loadData(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberNo", SPUtils.getInstance().getString("memberNo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectTendencyWeight(), jsonObject, RequestMethod.POST, getString(R.string.string_loading),
                new HttpListener(){
                    @Override
                    public void onSucceed(int what, JSONObject result) {
                        try {
                            int status = result.getInt("status");
                            // Status 0 means success; any other status shows the server's errorMsg
                            // as a toast.
                            if(status == 0) {
                                JSONArray list = result.getJSONObject("result").getJSONArray("list");
                                // An empty list clears the chart but leaves the time and value
                                // views showing what they had before.
                                if(list == null ||list.length()==0){
                                    binding.lineChart.clearLineChart();
                                    return;
                                }
                                // Element 0 is shown as the latest record. getEntityList walks
                                // from the end so that the chart runs oldest to newest, which
                                // means the response is read as newest-first.
                                BmiData bmiData = JsonUtils.stringToBenn(list.getJSONObject(0).toString(), BmiData.class);
                                if(bmiData !=null){
                                    dispalyView(bmiData);
                                }
                                List<Entry> yValueList = getEntityList(list);
                                if(yValueList !=null){
                                    binding.lineChart.showLineChart(yValueList, xaxisDate, mContext.getColor(R.color.mainColor),"体重(kg)");

                                }

                            }else
                                ToastUtils.showShort(result.getString("errorMsg"));
                        } catch (JSONException e2) {
                            // JSON errors show the generic HTTP error toast; any other exception
                            // is only logged.
                            e2.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }catch (Exception e){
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
     * Turns a newest-first list into chart points and keeps only the newest record of each
     * calendar day. A record is skipped when the next-newer element (i-1) has the same yyyyMMdd
     * prefix. Example: elements 0 and 1 fall on one day and element 2 on an earlier day. i=2
     * becomes x=0, i=1 is skipped because element 0 shares its day, and i=0 becomes x=1. Returns
     * null only for an empty list.
     */
    private List<Entry> getEntityList(JSONArray list) {
        List<Entry> yValueList =new ArrayList<Entry>();
        // Both shared lists are cleared before the empty check, so an empty response also leaves
        // them empty.
        xaxisDate.clear();
        bmiDataList.clear();
        if(list == null || list.length() ==0)
            return null;
        try {
            int xIndex = 0;
            for(int i = list.length()-1;i>=0;i--) {
                String testTime = list.getJSONObject(i).getString("testTime");
                // testTime must start with yyyyMMdd and be at least 8 characters long; otherwise
                // substring throws, and the catch returns the points built so far.
                String dateStr = testTime.substring(0,4)+"-"+testTime.substring(4,6)+"-"+testTime.substring(6,8);
                String value  = list.getJSONObject(i).getString("weight");
                if(i-1>=0){
                    String testTime1 = list.getJSONObject(i-1).getString("testTime");
                    String dateStr1 = testTime1.substring(0,4)+"-"+testTime1.substring(4,6)+"-"+testTime1.substring(6,8);
                    if(dateStr.equals(dateStr1))
                        continue;
                }
                yValueList.add(new Entry(xIndex++,Float.parseFloat(value)));
                // The label drops the year and keeps only MM-dd.
                xaxisDate.add(testTime.substring(4,6)+"-"+testTime.substring(6,8));
                BmiData bmiData = JsonUtils.stringToBenn(list.getJSONObject(i).toString(), BmiData.class);
                if(bmiData !=null){
                    bmiDataList.add(bmiData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yValueList;
    }

    public void dispalyView(BmiData bmiData){
        // The time is reformatted through DateUtils, and the weight string is shown unchanged with
        // a fixed kg unit.
        binding.time.setText(DateUtils.hhmmssFormTransMM_dd_hh_mm(bmiData.getTestTime()));
        binding.value.setText(bmiData.getWeight());
        binding.unit.setText("kg");

    }

}
