/*
 * Shows a member's uric acid records for one month as a list grouped by day, with paging,
 * multi-select and deletion handled together with InstrumentJournalFragment. initData wires the
 * item click and the row adapter, then loads the month in yearMonth. loadData posts the page
 * request and appends or replaces rows in commentList, and deleteData sends the selected ids and
 * reloads the month on success. A tap outside selection mode opens UaTestingResultActivity for
 * that record, while in selection mode it only toggles the row.
 */
package com.tornedex.check.fragment.ua;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.ua.UaTestingResultActivity;
import com.tornedex.check.bean.UaData;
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
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :尿酸日志
 */
public class UaJournalFragment extends InstrumentJournalFragment {

    @Override
    public void initData() {
        super.initData();

        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While check boxes are shown, taps only toggle selection and never open the
                // detail screen.
                if (isShowCheckBox()){
                    updateCheckBoxStatus(view,position);
                }else {
                    try {
                        JSONObject jsonObject = mAdapter.getItem(position);
                        // The raw server object is converted to UaData, and its compact testTime
                        // is then rewritten below.
                        UaData uaData = JsonUtils.stringToBenn(jsonObject.toString(),UaData.class);
                        String testtime = jsonObject.getString("testTime");
                        String date = testtime.substring(0, 4) + "-" + testtime.substring(4, 6) + "-" + testtime.substring(6, 8);
                        String time= testtime.substring(8,10)+":"+testtime.substring(10,12);
                        // Reformats the leading digits yyyyMMddHHmm into "yyyy-MM-dd HH:mm";
                        // UaAddResultFragment.initData splits on that space to fill its date and
                        // time views.
                        uaData.setTestTime(date+" "+time);

                        Intent intent = new Intent(mContext, UaTestingResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", uaData);
                        // Marks the record as viewed from the journal and not reached from a live
                        // test.
                        bundle.putInt("function", InstrumentAddResultFragment.DETAILS_VIEW_FUNCTION);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                        // A row missing testTime throws here; the error is only printed and
                        // nothing opens.
                        e.printStackTrace();
                    }
                }
            }
        });

        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.ua_journal_item) {
            @Override
            public void convert(CommViewHolder holder, JSONObject jsonObject, int position) {
                try {
                    String testtime = jsonObject.getString("testTime");
                    String date = testtime.substring(0, 4) + "-" + testtime.substring(4, 6) + "-" + testtime.substring(6, 8);
                    String time = testtime.substring(8, 10) + ":" + testtime.substring(10, 12);
                    // The day shown is the third part of the yyyy-MM-dd string plus the localised
                    // day suffix.
                    holder.setText(R.id.testingDate, date.split("-")[2]+getString(R.string.day));
                    holder.setText(R.id.testingWeek, DataTools.getWeekOfDate(testtime.substring(0, 8)));

                    // The date header shows only on the first row of each day: it is hidden when
                    // the previous row has the same day and shown for row 0 and on day changes.
                    // Grouping therefore works only when each day's rows arrive next to each
                    // other.
                    if (position >= 1) {
                        JSONObject lastJsonObject = getItem(position - 1);
                        String lastTesttime = lastJsonObject.getString("testTime");
                        String lastDate = lastTesttime.substring(0, 4) + "-" + lastTesttime.substring(4, 6) + "-" + lastTesttime.substring(6, 8);
                        if (date.equals(lastDate)) {
                            holder.getView(R.id.date).setVisibility(View.INVISIBLE);
                        } else {
                            holder.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.getView(R.id.date).setVisibility(View.VISIBLE);
                    }
                    // Separators follow the next row: the same day gives the underline, while a
                    // different day or the last row gives sardSplit.
                    if (position + 1 < mAdapter.getCount()) {
                        JSONObject nextJsonObject = getItem(position + 1);
                        String nextTesttime = nextJsonObject.getString("testTime");
                        String nextDate = nextTesttime.substring(0, 4) + "-" + nextTesttime.substring(4, 6) + "-" + nextTesttime.substring(6, 8);
                        if (date.equals(nextDate)) {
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

                    holder.setText(R.id.testingTime, time);
                    holder.setText(R.id.uaValue, jsonObject.getString("uaValue"));
                    TextView diagnoseView = (TextView) holder.getView(R.id.diagnose);
                    // A result code that maps to no ResultType is shown with the ABNORMAL name,
                    // and anything other than NORMAL, unknown codes included, is coloured orange.
                    StandardEnum.ResultType resultType = StandardEnum.ResultType.getResultTypeByCode(jsonObject.getString("result"));
                    if (resultType!=null) {
                        diagnoseView.setText(resultType.getName());
                    }else {
                        diagnoseView.setText(StandardEnum.ResultType.ABNORMAL.getName());
                    }
                    if (resultType == StandardEnum.ResultType.NORMAL) {
                        diagnoseView.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                    } else {
                        diagnoseView.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                    }

                    String food = jsonObject.getString("food");
                    // An empty food string or the not-set text counts as no diet recorded; any
                    // other text shows the have-diet label.
                    if ((food==null) || ("".equals(food)) || (food.equals(getString(R.string.not_set)))) {
                        holder.setText(R.id.foodText, getString(R.string.no_diet));
                    }else {
                        holder.setText(R.id.foodText, getString(R.string.have_diet));
                    }

                    //是否显示复选框
                    CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
                    // Hands the box and its position to the base class for selection display.
                    displayCheckBox(checkBox, position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        journalListView.setAdapter(mAdapter);
        // The first load covers the whole month in yearMonth, from its minimum to its maximum date
        // time.
        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
    }

    /**
     * Filtered paged loading is not used; paging here goes through getPageNo inside the time-range
     * overload.
     */
    @Override
    public void loadData(int page, String[] healthRiskArray, String healthRiskId, RequestMethod method) {

    }

    @Override
    public void loadData(String starttime, String endtime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", getPageNo());
            // Pages hold 20 records, and getPageNo selects which page is fetched.
            jsonObject.put("limit", 20);
            jsonObject.put("memberNo", getMemberName());
            jsonObject.put("startTime", starttime);
            jsonObject.put("endTime", endtime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext,
                1,
                RequestUrl.newInstance(mContext).getDetectListUA(),
                jsonObject,
                RequestMethod.POST,
                getString(R.string.string_loading),
                new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject object) {
                        // The refresh indicator is closed first, so it stops on success, server
                        // error and network failure alike.
                        refreshLayoutClose();
                        try {
                            // A status other than 0 shows errorMsg and leaves the current rows
                            // untouched.
                            if (object.getInt("status") == 0) {
                                // A pull-to-refresh replaces the list; otherwise the new page is
                                // appended as a load-more.
                                if (refreshLayoutIsRefresh()) {
                                    commentList.clear();
                                }
                                JSONObject result = object.getJSONObject("result");
                                JSONArray jsonArray = result.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    commentList.add(jsonArray.getJSONObject(i));
                                }
                                // Load-more is marked successful only when the page returned rows.
                                if (jsonArray.length() > 0) {
                                    refreshLayoutloadMoreSuccess();
                                }
                                // When select-all is active, rows arriving on later pages are
                                // selected too, so the selection keeps covering the whole list.
                                if ((getPageNo()) > 1) {
                                    if (getIsSelectAll()) {
                                        selectAll();
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(object.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        refreshLayoutClose();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }


    @Override
    public void deleteData(List<JSONObject> listObj){
        // An empty selection sends no request.
        if (listObj != null && listObj.size() ==0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (JSONObject object:listObj) {
                JSONObject list = new JSONObject();
                list.put("id", object.getString("id"));
                // Each entry carries the record id and the UA type code for the shared
                // delDetectOther request.
                list.put("type", InstrumentTable.Type.UA.getCode());
                jsonArray.put(list);
            }
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetHelper.getInstance().request(mContext,
                1,
                RequestUrl.newInstance(mContext).delDetectOther(),
                jsonObject,
                RequestMethod.POST,
                "",
                new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject object){
                        try {
                            if (object.getInt("status") == 0){
                                // After a successful delete, the current month is fetched again so
                                // removed rows disappear.
                                loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
                            }else {
                                ToastUtils.showShort(object.getString("errorMsg"));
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

    @Override
    public void click(int id) {
        super.click(id);

    }
}
