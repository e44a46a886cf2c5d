/*
 * Shows one member's weight records for the selected month in a paged list, grouping rows by day,
 * and lets the user open a record or delete selected ones. loadData posts the page number, member
 * and date range, then fills commentList, the list behind mAdapter; convert formats each row from
 * its JSON and compares it with its neighbours to draw the day headers and separators. The list
 * and its refresh, paging, select-all and checkbox state are shared with the base fragment. A tap
 * opens a result screen, or toggles the row's checkbox while selection mode is on. deleteData
 * posts the selected ids and, if that succeeds, empties and reloads the month.
 */
package com.tornedex.check.fragment.weight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.tornedex.check.R;
import com.tornedex.check.activity.bmi.BmiWeighingResultActivity;
import com.tornedex.check.activity.weight.WeightTestingResultActivity;
import com.tornedex.check.bean.BmiData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.base.InstrumentJournalFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DataTools;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightJournalFragment extends InstrumentJournalFragment {
    /**
     * super.initData() runs first and provides journalListView. The adapter is built and attached
     * before the first loadData, because the load callback writes to commentList and calls
     * mAdapter.
     */
    @Override public void initData() {
        super.initData();
        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap only toggles the row's checkbox and never opens a
                // screen.
                if (isShowCheckBox()) {
                    updateCheckBoxStatus(view,position);
                } else {
                    try {
                        // Any exception while parsing or routing, including a short testTime, is
                        // printed and swallowed, so the tap just does nothing.
                        BmiData bmiData = JsonUtils.stringToBenn(mAdapter.getItem(position).toString(),BmiData.class);
                        // SC130 records pass only their id to the result screen. Every other model
                        // passes the whole parsed record.
                        if(bmiData.getModel().equals(InstrumentTable.Model.SC130.getCode())){
                            Intent intent = new Intent(mContext,BmiWeighingResultActivity.class);
                            intent.putExtra("id",bmiData.getId());
                            startActivity(intent);
                        }else{
                            // testTime is a compact run of digits in yyyyMMddHHmm order.
                            // Characters 0 to 11 are cut into "yyyy-MM-dd" and "HH:mm", so any
                            // value shorter than 12 characters throws.
                            String testTime = bmiData.getTestTime();
                            String yyyymmdd = testTime.substring(0,4)+"-"+testTime.substring(4,6)+"-"+testTime.substring(6,8);
                            String hhmm = testTime.substring(8,10)+":"+testTime.substring(10,12);
                            // Only the parsed BmiData is changed; the row's JSON in commentList
                            // keeps its compact form.
                            bmiData.setTestTime(yyyymmdd+" "+hhmm);
                            Intent intent = new Intent(mContext,WeightTestingResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", bmiData);
                            // DETAILS_VIEW_FUNCTION is the function flag sent from this list.
                            // WeightTestingFragment sends TESTING_RESULT_FUNCTION after a live
                            // reading.
                            bundle.putInt("function", InstrumentAddResultFragment.DETAILS_VIEW_FUNCTION);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // commentList is the adapter's backing list. loadData appends each page to it and clears
        // it only on a pull-to-refresh or after a delete.
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.bmi_journal_item) {
            // Reads the row's neighbours through getItem, so day grouping only works when records
            // from the same day sit next to each other in the list.
            @Override public void convert(CommViewHolder holder, final JSONObject data, final int position) {
                try {
                    CheckBox checkBox = ((CheckBox) holder.getView(R.id.checkBox));
                    displayCheckBox(checkBox,position);
                    String testTime = data.getString("testTime");
                    String yyyymmdd = testTime.substring(0, 4) + "-" + testTime.substring(4, 6) + "-" + testTime.substring(6, 8);
                    String hhmm = testTime.substring(8, 10) + ":" + testTime.substring(10, 12);
                    // The day of month is shown as it is stored, with its leading zero, so "07" is
                    // shown as "07日".
                    holder.setText(R.id.testingDate,yyyymmdd.split("-")[2]+"日");
                    holder.setText(R.id.testingWeek, DataTools.getWeekOfDate(testTime.substring(0,8)));
                    /** 与上一条同一天的数据，日期不显示 */
                    if (position >= 1) {
                        String lasTestTime = getItem(position - 1).getString("testTime");
                        String lasttestTimeToData = lasTestTime.substring(0, 4) + "-" + lasTestTime.substring(4, 6) + "-" + lasTestTime.substring(6, 8);
                        if (yyyymmdd.equals(lasttestTimeToData)) {
                            // INVISIBLE rather than GONE keeps the header's space, so rows for the
                            // same day stay aligned under the first one.
                            holder.getView(R.id.date).setVisibility(View.INVISIBLE);
                        } else {
                            holder.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.getView(R.id.date).setVisibility(View.VISIBLE);
                    }
                    /** 日期分割线处理 */
                    if (position + 1 < mAdapter.getCount()) {
                        // When the next row is on the same day, a thin underline is shown;
                        // otherwise the day-separator view is shown. The last row always gets the
                        // day separator.
                        String nextTestTime = getItem(position + 1).getString("testTime");
                        String netxTestTimeToData = nextTestTime.substring(0, 4) + "-" + nextTestTime.substring(4, 6) + "-" + nextTestTime.substring(6, 8);
                        if (yyyymmdd.equals(netxTestTimeToData)) {
                            holder.getView(R.id.sardSplit).setVisibility(View.GONE);
                            holder.getView(R.id.underlineSplit).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                            holder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                        holder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.testingTime, hhmm);
                    holder.setText(R.id.weight,data.getString("weight"));
                    holder.setText(R.id.ratioFat, data.getString("ratioFat"));
                    // "MANUAL" shows the manual-input label. A known model code shows its type's
                    // instrument name, an unknown code is shown raw, and an empty model clears the
                    // label.
                    String model = data.getString("model");
                    if (!StringUtils.isEmpty(model)) {
                        if (model.equals("MANUAL")) {
                            holder.setText(R.id.typeText,"输入");
                        } else {
                            InstrumentTable.Model m = InstrumentTable.Model.getModelByCode(model);
                            if(m != null) {
                                holder.setText(R.id.typeText, m.getType().getInstrumentName());
                            }else{
                                holder.setText(R.id.typeText, model);
                            }
                        }
                    } else {
                        holder.setText(R.id.typeText, "");
                    }
                } catch (JSONException e) {
                    // A missing key makes getString throw, which stops the rest of this row's
                    // fields from being set.
                    e.printStackTrace();
                }
            }
        };
        journalListView.setAdapter(mAdapter);
        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
    }

    /**
     * Left empty; every load in this class goes through loadData(String, String).
     */
    @Override public void loadData(int i, String[] strings, String s, RequestMethod requestMethod) {

    }

    /**
     * startTime and endTime come from DataTools month bounds for yearMonth. The page number comes
     * from the base fragment.
     */
    @Override public void loadData(String startTime, String endTime) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", getPageNo());
            // Page size is fixed at 20 rows per request.
            object.put("limit", 20);
            object.put("memberNo", getMemberName());
            object.put("startTime", startTime);
            object.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectListWeight(), object, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    // The refresh indicator is closed before status is checked, so it also stops
                    // when the server reports an error.
                    refreshLayoutClose();
                    if (jsonObject.getInt("status") == 0) {
                        // Only a pull-to-refresh replaces the list; a load-more page is appended
                        // to the rows already shown.
                        if (refreshLayoutIsRefresh()) {
                            commentList.clear();
                        }
                        JSONArray dataArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < dataArray.length(); i++) {
                            commentList.add(dataArray.getJSONObject(i));
                        }
                        // Load-more success is signalled only when the page returned rows.
                        if (dataArray.length() > 0) {
                            refreshLayoutloadMoreSuccess();
                        }
                        // When select-all is on and a later page arrives, selectAll runs again so
                        // the newly appended rows are selected as well.
                        if(getPageNo()>1 && getIsSelectAll()) {
                            selectAll();
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero status shows the server's errorMsg and leaves the list
                        // unchanged.
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            // On network failure the indicator is closed and a generic error toast is shown; the
            // list is not touched.
            @Override public void onFailed(int what, Response<JSONObject> response) {
                refreshLayoutClose();
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    @Override public void click(int requestCode){
        super.click(requestCode);
    }

    @Override public void deleteData(List<JSONObject> selectedDatas) {
        // Each selected row becomes an object of its id and the type code
        // InstrumentTable.Type.BMI, and all of them are sent together as "list".
        if (selectedDatas == null || selectedDatas.size() != 0) {
            JSONObject object = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (JSONObject jsonObject :selectedDatas) {
                    JSONObject idsObject = new JSONObject();
                    idsObject.put("id", jsonObject.getString("id"));
                    idsObject.put("type", InstrumentTable.Type.BMI.getCode());
                    jsonArray.put(idsObject);
                }
                object.put("list", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty loading message is passed for this request, while loadData passes the
            // string_loading text.
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).delDetectWeight(), object, RequestMethod.POST, "", new HttpListener() {
                @Override public void onSucceed(int what, JSONObject jsonObject) {
                    try {
                        if (jsonObject.getInt("status") == 0) {
                            // The list is cleared and redrawn before the reload starts, so the old
                            // rows disappear even if the reload then fails.
                            commentList.clear();
                            mAdapter.notifyDataSetChanged();
                            loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
                        } else {
                            ToastUtils.showShort(jsonObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override public void onFailed(int what, Response<JSONObject> response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        }
    }
}
