/*
 * Blood-lipid home screen: it shows one TC/TG reading and a line chart of past readings, and has
 * buttons to the data manager, manual entry and BF device selection. loadData posts the member
 * number to the BF trend endpoint. On success, the first list element fills the summary through
 * dispalyView. getEntityList turns the list into chart points and rebuilds the shared xaxisDate
 * and bfDataList. The chart's selection listener then maps a tapped point's x index back into
 * bfDataList, so those lists must stay aligned with the plotted entries.
 */
package com.tornedex.check.activity.bf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tornedex.check.R;
import com.tornedex.check.activity.DeviceSelectActivity;
import com.tornedex.check.bean.BfData;
import com.tornedex.check.databinding.ActivityBfManageBinding;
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
 * 主页面
 */
public class BfMainManageActivity extends BaseActivity {
    private ActivityBfManageBinding binding;
    /**
     * Chart labels in "MM-dd" form, one per plotted point; every getEntityList call clears and
     * refills it.
     */
    private List<String> xaxisDate =new ArrayList<>();
    /**
     * Parsed readings whose positions match the chart's x indexes; dispalyView reads them when a
     * point is tapped.
     */
    private List<BfData> bfDataList=new ArrayList<>();

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding=ActivityBfManageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        binding.titlebar.title.setText("血脂");
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,BfDataManageActivity.class));
            }
        });
        binding.input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(BfMainManageActivity.this,BfAddManualActivity.class);
                startActivity(intent);
            }
        });
        binding.measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(BfMainManageActivity.this,DeviceSelectActivity.class);
                // Passes the BF type code so the device picker is opened for blood-lipid
                // measurement.
                intent.putExtra(DeviceSelectActivity.TYPE, InstrumentTable.Type.BF.getCode());
                startActivity(intent);
            }
        });
        initLineChart();
    }

    @Override
    public void initData() {

    }

    public void initLineChart(){
        binding.lineChart.init();
        binding.lineChart.initXAxis();
        // Left Y axis with 5 label steps, ranging over the BF type's min and max.
        binding.lineChart.initLeftYAxis(5, InstrumentTable.Type.BF.getMin(),InstrumentTable.Type.BF.getMax());
        binding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // x is the index getEntityList gave the entry, so it doubles as a position in
                // bfDataList; the size check keeps a stale tap from indexing past the list.
                int x= (int) e.getX();
                if(bfDataList!=null&&bfDataList.size()>0) {
                    if(x<bfDataList.size()) {
                        BfData bfData = bfDataList.get(x);
                        dispalyView(bfData);
                    }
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
        // Android follows onRestart with onStart and onResume, so coming back to this screen runs
        // loadData from both callbacks.
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    /**
     * Builds a body holding only memberNo from SPUtils; if put throws, the error is printed and
     * the request still goes out. Request code 1 is used and the loading string is shown.
     */
    public void loadData(){
        JSONObject obj =new JSONObject();
        try {
            obj.put("memberNo", SPUtils.getInstance().getString("memberNo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectTendencyBF(), obj, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    // Only status 0 is treated as success; any other status toasts the server's
                    // errorMsg.
                    if (status == 0) {
                        JSONObject result = response.getJSONObject("result");
                        JSONArray list =result.getJSONArray("list");
                        if(list!=null&&list.length()!=0){

                            // Element 0 fills the summary; because getEntityList walks the array
                            // from its end, element 0 also becomes the rightmost chart point.
                            JSONObject temp =list.getJSONObject(0);
                            BfData bfData = JsonUtils.stringToBenn(temp.toString(), BfData.class);
                            if(bfData !=null){
                                dispalyView(bfData);
                            }

                            // Each call clears and refills xaxisDate and bfDataList, so after both
                            // calls they hold the TG pass's result. Both passes read the same
                            // testTime fields, so the labels come out the same.
                            List<Entry> tcvalue = getEntityList(list,"tcValue");
                            List<Entry> tgvalue = getEntityList(list,"tgValue");

                            if(tcvalue!=null){
                                // TC is drawn first in orange, then TG is added in green over the
                                // same labels.
                                binding.lineChart.showLineChart(tcvalue,xaxisDate,mContext.getColor(R.color.mainOrange),"TC(mmol/L)");
                                binding.lineChart.addLineChart(tgvalue,xaxisDate,mContext.getColor(R.color.mainGreen),"TG(mmol/L)");
                            }
                        }else {
                            // An empty list only clears the chart; the summary views keep whatever
                            // they showed before.
                            binding.lineChart.clearLineChart();
                        }
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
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
     * Makes at most one entry per day, stepping from the last index down to 0 and keeping a row
     * only if its yyyyMMdd prefix differs from the row just below it. Example: rows 0 and 1 share
     * a day and row 2 is another day. Then i=2 becomes x=0; i=1 is skipped because row 0 has its
     * day; i=0 becomes x=1. Any exception, such as a testTime shorter than 8 characters or a
     * non-numeric value, stops the loop. The entries and lists built so far are then returned.
     */
    private List<Entry> getEntityList(JSONArray jrArray,String key){
        List<Entry> yValues =new ArrayList<>();
        // The lists are cleared before the null and empty checks, so even an empty input leaves
        // them empty.
        xaxisDate.clear();
        bfDataList.clear();
        if(jrArray ==null){
            return null;
        }
        if(jrArray.length()==0){
            return null;
        }
        try {
            int index =0;
            bfDataList.clear();
            for(int i=jrArray.length()-1;i>=0;i--) {
                //X轴坐标
                String testTime = jrArray.getJSONObject(i).getString("testTime");
                // testTime characters 0–4, 4–6 and 6–8 are read as year, month and day; only the
                // date part is compared, so readings on the same day collapse to one point.
                String dateString=testTime.substring(0,4)+"-"+testTime.substring(4,6)+"-"+testTime.substring(6,8);
                //Y轴值
                String tcValue = jrArray.getJSONObject(i).getString(key);

                // Row 0 has no lower neighbour, so it is always plotted in the else branch below.
                if(i-1>=0) {
                    String temp = jrArray.getJSONObject(i - 1).getString("testTime");
                    String date=temp.substring(0,4)+"-"+temp.substring(4,6)+"-"+temp.substring(6,8);
                    if(!dateString.equals(date)){
                        yValues.add(new Entry(index, Float.parseFloat(tcValue) ));
                        xaxisDate.add(testTime.substring(4,6)+"-"+testTime.substring(6,8));
                        index++;
                        BfData bfData = JsonUtils.stringToBenn(jrArray.getJSONObject(i).toString(), BfData.class);
                        if(bfData != null){
                            bfDataList.add(bfData);
                        }
                    }
                }else{
                    yValues.add(new Entry(index, Float.parseFloat(tcValue) ));
                    xaxisDate.add(testTime.substring(4,6)+"-"+testTime.substring(6,8));
                    index++;
                    BfData bfData = JsonUtils.stringToBenn(jrArray.getJSONObject(i).toString(), BfData.class);
                    if(bfData != null){
                        bfDataList.add(bfData);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return yValues;
    }

    public void dispalyView(BfData bfData){
        // Example: TC 4.5 and TG 1.2 give the value text "4.5/1.2"; the unit is fixed to mmol/L.
        binding.time.setText(DateUtils.hhmmssFormTransMM_dd_hh_mm(bfData.getTestTime()));
        binding.value.setText(bfData.getTcValue()+"/"+bfData.getTgValue());
        binding.unit.setText("mmol/L");
        StandardEnum.ResultType resultType =StandardEnum.ResultType.getResultTypeByCode(bfData.getResult());
        if (resultType != null) {
            binding.result.setText(resultType.getName());
        } else {
            // A result code that matches no ResultType is shown with the ABNORMAL name.
            binding.result.setText(StandardEnum.ResultType.ABNORMAL.getName());
        }
        // Only NORMAL gets green; every other result, unknown codes included, is shown in orange.
        if (resultType == StandardEnum.ResultType.NORMAL) {
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
        } else {
            binding.result.setTextColor(mContext.getResources().getColor(R.color.mainOrange));

        }
    }

    /**
     * Left empty; this screen loads through the no-argument loadData instead.
     */
    @Override
    public void click(int res) {

    }

    @Override
    public void loadData(int packageid, String[] parameters, String type, RequestMethod method) {

    }
}
