/*
 * Shows one member's test records of several instrument types for a chosen month and lets them be
 * opened or deleted. initData builds the row adapter over commentList and then calls loadData,
 * whose success callback clears and refills that same list in place, so the adapter must exist
 * before any load runs. Tapping a row either toggles its selection in checkbox mode or opens the
 * result screen for the row's type code. deleteData posts the selected id/type pairs and, on
 * success, reloads the month so removed rows disappear.
 */
package com.tornedex.check.fragment.unused;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.tornedex.check.R;
import com.tornedex.check.activity.bf.BfTestingResultActivity;
import com.tornedex.check.activity.bp.BpTestingResultActivity;
import com.tornedex.check.activity.glu.GluTestingResultActivity;
import com.tornedex.check.activity.hgb.HgbTestingResultActivity;
import com.tornedex.check.activity.ua.UaTestingResultActivity;
import com.tornedex.check.activity.uc.UcTestingResultActivity;
import com.tornedex.check.fragment.base.InstrumentJournalFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DataTools;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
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

public class OtherJournalFragment extends InstrumentJournalFragment {



    @Override
    public void initData() {
        super.initData();

        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap only toggles the row's checkbox and never navigates.
                if(isShowCheckBox()){
                    updateCheckBoxStatus(view,position);
                }else {
                    // A row missing "type" or "id" throws JSONException here, so the tap is
                    // ignored.
                    try {
                        String type = mAdapter.getItem(position).getString("type");
                        String id1 = mAdapter.getItem(position).getString("id");
                        selectTestingResultActivity(type,id1);
                    } catch (JSONException e) {
                    }
                }
            }
        });

        // The adapter keeps this list reference; loadData mutates it rather than reassigning it,
        // so assigning a new list here later would detach the adapter from the data.
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext,commentList,R.layout.other_journal_item) {
            @Override
            public void convert(CommViewHolder holder, JSONObject object, int position) {
                try {
                    String date;
                    // testTime is read by position: characters 0-3 year, 4-5 month, 6-7 day, 8-9
                    // hour, 10-11 minute, so it needs at least 12 characters.
                    String dateTime = object.getString("testTime");
                    date = dateTime.substring(0,4)+"-"+dateTime.substring(4,6)+"-"+dateTime.substring(6,8);
                    String time = dateTime.substring(8,10)+":"+dateTime.substring(10,12);
                    // Only the day-of-month part, with a suffix character, goes in the date label;
                    // the weekday comes from the first eight characters.
                    holder.setText(R.id.testingDate,date.split("-")[2]+"日");
                    holder.setText(R.id.testingWeek, DataTools.getWeekOfDate(dateTime.substring(0,8)));
                    // The date header shows only on the first row of each day; later rows of the
                    // same day use INVISIBLE, which keeps the header's space so rows stay aligned.
                    if(position>=1){
                        String preDateTime = getItem(position-1).getString("testTime");
                        if(date.equals(preDateTime.substring(0,4)+"-"+preDateTime.substring(4,6)+"-"+preDateTime.substring(6,8))){
                            holder.getView(R.id.date).setVisibility(View.INVISIBLE);
                        }else {
                            holder.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    }else {
                        holder.getView(R.id.date).setVisibility(View.VISIBLE);
                    }
                    // After a row, the underline is used when the next row has the same day and
                    // sardSplit when the day changes or the row is last. Day grouping works only
                    // when same-day rows are adjacent in the list.
                    if(position+1<mAdapter.getCount()){
                        String nextDateTime = getItem(position+1).getString("testTime");
                        if(date.equals(nextDateTime.substring(0,4)+"-"+nextDateTime.substring(4,6)+"-"+nextDateTime.substring(6,8))){
                            holder.getView(R.id.sardSplit).setVisibility(View.GONE);
                            holder.getView(R.id.underlineSplit).setVisibility(View.VISIBLE);
                        }else {
                            holder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                            holder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                        }
                    }else {
                        holder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                        holder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.testingTime,time);
                    InstrumentTable.Type type = InstrumentTable.Type.getTypeByCode(object.getString("type"));
                    holder.setText(R.id.paperModel,type.getName());
                    holder.setText(R.id.diagnose,"检测结果"+object.getString("result"));
                    CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
                    // Checkbox state is set by the base class for every bind, because views are
                    // recycled between positions.
                    displayCheckBox(checkBox,position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        journalListView.setAdapter(mAdapter);
        // The first load covers the whole month held in yearMonth, from its minimum to its maximum
        // date-time.
        loadData(DataTools.getMinMonthDateTime(yearMonth),DataTools.getMaxMonthDateTime(yearMonth));
    }
    /**
     * Maps a type code to one of six result activities and passes the record id, with isUpdate set
     * to the string "false". A null or empty type does nothing.
     */
    public void selectTestingResultActivity(String type,String id){
        if(type!=null&&!type.equals("")){
            Intent intent = null;
            if(type.equals(InstrumentTable.Type.GLU.getCode())){
                intent = new Intent(mContext, GluTestingResultActivity.class);
            }else if(type.equals(InstrumentTable.Type.BP.getCode())){
                intent = new Intent(mContext, BpTestingResultActivity.class);
            }else if(type.equals(InstrumentTable.Type.UC.getCode())){
                intent = new Intent(mContext, UcTestingResultActivity.class);
            }else if(type.equals(InstrumentTable.Type.BF.getCode())){
                intent = new Intent(mContext, BfTestingResultActivity.class);
            }else if(type.equals(InstrumentTable.Type.HGB.getCode())){
                intent = new Intent(mContext, HgbTestingResultActivity.class);
            }else if(type.equals(InstrumentTable.Type.UA.getCode())){
                intent = new Intent(mContext, UaTestingResultActivity.class);
            }
            // No result screen for this type
            if(intent==null){
                return;
            }
            Bundle mBundle = new Bundle();
            mBundle.putString("id", id);
            mBundle.putString("isUpdate", "false");
            intent.putExtras(mBundle);
            startActivity(intent);
        }

    }

    @Override
    public void click(int id) {
        super.click(id);
    }

    /**
     * Left empty; this screen loads only through the start/end overload.
     */
    @Override
    public void loadData(int offset, String[] labels, String mean, RequestMethod requestMethod) {
    }

    @Override
    public void loadData(String start,String end) {
        // The body holds the member number and the time range bounds as given by the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberNo",getMemberName());
            jsonObject.put("startTime",start);
            jsonObject.put("endTime",end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext,1, RequestUrl.newInstance(mContext).detectTimeListOther(), jsonObject,
                RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    // Status 0 replaces the whole list with the returned rows and refreshes the
                    // view; any other status shows the server's errorMsg and leaves the current
                    // rows unchanged.
                    if(jsonObject.getInt("status")==0){
                        commentList.clear();
                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject json = jsonArray.getJSONObject(i);
                            commentList.add(json);
                        }
                        mAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that lacks status, result or list ends up here and shows the
                    // generic network error.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));

                }
            }

            @Override
            public void onFailed(int what, Response response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));

            }
        });

    }
    /**
     * Sends only each record's id and type, which the server needs to find the record. A null or
     * empty selection returns without any request.
     */
    @Override
    public void deleteData(List<JSONObject> jsonObjects) {
        if(jsonObjects==null||jsonObjects.size()==0){
            return;
        }
        JSONObject params = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (JSONObject json:jsonObjects) {
                JSONObject js = new JSONObject();
                String id = json.getString("id");
                String type = json.getString("type");
                js.put("id",id);
                js.put("type",type);
                jsonArray.put(js);
            }
            params.put("list",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty loading message is passed for this request.
        NetHelper.getInstance().request(mContext,1, RequestUrl.newInstance(mContext).delDetectOther(), params,
                RequestMethod.POST, "", new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if(jsonObject.getInt("status")==0){
                        // Reloading the same month range refreshes the list after a successful
                        // delete.
                        loadData(DataTools.getMinMonthDateTime(yearMonth),DataTools.getMaxMonthDateTime(yearMonth));
                    }else {
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));

                }
            }

            @Override
            public void onFailed(int what, Response response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });

    }
}
