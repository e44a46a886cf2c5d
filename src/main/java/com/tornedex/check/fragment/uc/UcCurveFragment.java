/*
 * Plots the history of one strip item as a line chart over a date range. The selected item, WBC at
 * first, drives the y axis: its integer positions are indexes into the item's gear array and are
 * labelled with those gear strings. loadData posts the item code, member and range, and
 * getEntityList turns the returned list into chart entries with one point per day and each value
 * mapped to its gear index. Choosing another code in openListDialog replaces stripItem and reloads
 * with the current start and end times.
 */
package com.tornedex.check.fragment.uc;

import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.tornedex.check.R;
import com.tornedex.check.dialog.ListDialog;
import com.tornedex.check.fragment.base.InstrumentCurveFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.HcPaperTable;
import com.tornedex.check.util.DataTools;
import com.tornedex.check.view.LineChartMarkView;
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

public class UcCurveFragment extends InstrumentCurveFragment {

    // 选择的项目
    private HcPaperTable.StripItem stripItem = HcPaperTable.StripItem.WBC ;
    // 坐标轴的计数
    private int upperOffset = 1;
    // 坐标轴的计数
    private int lowerOffset = 1;
    @Override
    public void initView() {
        super.initView();
        project.setVisibility(View.VISIBLE);
        projectButton.setText(stripItem.getCode());
        initXAxis();
        // The axis top is the last gear index; for example, an item with 5 gears gives max 4.
        initLeftYAxis(stripItem.getEngear().length-1);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load covers the last week up to now.
        loadData(DataTools.getLastWeekDateTime(),DataTools.getNowTime());
    }

    /**
     * Y values are gear indexes, so labels are looked up in the current stripItem's gear array at
     * formatting time, and a position outside that array, such as the padding slots, gets an empty
     * label.
     */
    public void initLeftYAxis(int max) {
        // show left yaxis
        lineChart.leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates toward zero, so -0.5 becomes index 0 and gets the first
                // gear's label.
                int index =(int) value;
                if(index<stripItem.getEngear().length && index>=0)  {
                    return stripItem.getEngear()[index];
                }
                return "";
            }
        });

        // With both offsets at 1 and max 4, the axis runs from -1 to 5 with 4 + 1 + 1 = 6 labels
        // requested, leaving one empty slot below and above the gears.
        lineChart.leftYAxis.setAxisMinimum(-upperOffset);
        lineChart.leftYAxis.setAxisMaximum(max+lowerOffset);
        lineChart.leftYAxis.setLabelCount(max+upperOffset+lowerOffset);

    }


    @Override
    public void setMarkerView() {

        // The marker reuses the chart's x and left-y formatters, so its text matches the axis
        // labels.
        LineChartMarkView mv = new LineChartMarkView(mContext, lineChart.xAxis.getValueFormatter(),lineChart.leftYAxis.getValueFormatter());
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.invalidate();
    }

    @Override
    public void loadData(int mHealthType, String[] keys, String value, RequestMethod method) {

    }

    @Override
    public void loadData(String startTime,String endTime) {
        // Requests the selected item's records for the current member between startTime and
        // endTime; methodWay is always sent as "00".
        String url =  RequestUrl.newInstance(mContext).getDetectItemCodeListUc();
        JSONObject json = new JSONObject();
        try {
            json.put("methodWay","00");
            json.put("itemCode",stripItem.getCode());
            json.put("memberNo",getMemberName());
            json.put("startTime",startTime);
            json.put("endTime",endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, url, json, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what,JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    if(status == 0) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray array = result.getJSONArray("list");
                        // An empty list clears the chart instead of leaving the previous item's
                        // curve on screen.
                        if(array!=null && array.length()!=0){
                            List<Entry> entityList =  getEntityList(array);
                            if(entityList!=null) {
                                // The axis is rebuilt for the current stripItem, because the user
                                // may have switched item since the last draw.
                                initLeftYAxis(stripItem.getEngear().length-1);
                                String unit = "";
                                // The label passed to showLineChart is the code alone when the
                                // unit is empty, and code(unit) otherwise.
                                if("".equals(stripItem.getUnit())) {
                                    unit = stripItem.getCode();
                                } else {
                                    unit = stripItem.getCode()+"("+stripItem.getUnit()+")";
                                }
                                showLineChart(entityList, mContext.getColor(R.color.mainColor),unit);
                            }
                        } else {
                            clearLineChartValues();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                } catch (Exception e){
                    // Other exceptions are only logged; getEntityList already clears the chart and
                    // shows a toast for its own failures.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what,Response<JSONObject> response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }


    /**
     * Walks the array from its last element to its first, keeping at most one record per day. A
     * record is skipped when the record at i-1, the next one visited, has the same yyyy-MM-dd.
     * Example: indexes 2, 1, 0 on days A, A, B give i=2 skipped, i=1 added at x=0 and i=0 added at
     * x=1. Returns null for an empty array or on any failure, which loadData treats as nothing to
     * draw.
     */
    private List<Entry> getEntityList(JSONArray bodyArr){
        List<Entry> list = new ArrayList<>();
        if(bodyArr != null && bodyArr.length()!=0) {
            try {
                // Cleared here so the labels stay in step with the entries built below, one MM-dd
                // label per point.
                xaxisDate.clear();
                int position = 0;
                for (int i = bodyArr.length() - 1; i >= 0 ; i-=1) {
                    JSONObject itemObject = bodyArr.getJSONObject(i);
                    String testTime = itemObject.getString("testTime");
                    // testTime needs at least 8 characters, read as yyyyMMdd. If parsing fails
                    // partway, the chart is cleared and an error shown.
                    String dateTime = testTime.substring(0,4)+"-"+testTime.substring(4,6)+"-"+testTime.substring(6,8);
                    String value = itemObject.getString("value");
                    if(i-1>=0) {
                        JSONObject nextObject = bodyArr.getJSONObject(i-1);
                        String nextTestTime = nextObject.getString("testTime");
                        String nextDateTime = nextTestTime.substring(0,4)+"-"+nextTestTime.substring(4,6)+"-"+nextTestTime.substring(6,8);
                        if(dateTime.equals(nextDateTime)){
                            continue;
                        } else {
                            // The y value is the gear index of the value, or 0 when the value is
                            // not among the gears.
                            list.add(new Entry(position, findIndexInArray(stripItem.getEngear(),value)));
                            xaxisDate.add(testTime.substring(4, 6)+"-"+testTime.substring(6,8));
                        }
                    } else {
                        list.add(new Entry(position, findIndexInArray(stripItem.getEngear(),value)));
                        xaxisDate.add(testTime.substring(4, 6)+"-"+testTime.substring(6,8));
                    }
                    // Advances only for added points, so x values run 0, 1, 2 and so on with no
                    // gaps for skipped records.
                    position+=1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                clearLineChartValues();
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                return null;
            }
        } else {
            return null;
        }
        return list;
    }


    @Override
    public void click(int id) {
        super.click(id);
        if(id == R.id.projectButton){
            openListDialog();
        }
    }

    public void openListDialog() {

        // The dialog lists every strip item code. Choosing one updates the button, replaces
        // stripItem and reloads with the fragment's current startTime and endTime.
        new ListDialog(mContext, getString(R.string.please_select_item), HcPaperTable.StripItem.getCodeArray()) {
            @Override
            public void setDate(int i, String strDate) {
                projectButton.setText(strDate);
                stripItem = HcPaperTable.StripItem.getItemByCode(strDate);
                // 重新查询数据
                loadData(startTime,endTime);
                dismiss();
            }
        }.show();

    }

    /**
     * Returns the first index whose entry equals str, and 0 for a null or empty array or for no
     * match, so unmatched values plot on the first gear.
     */
    public int findIndexInArray (String[] arr,String str){
        if(arr == null || arr.length==0){
            return 0;
        }
        for(int i=0;i<arr.length;i++){
            if(arr[i].equals(str)){
                return i;
            }
        }
        return 0;
    }
}
