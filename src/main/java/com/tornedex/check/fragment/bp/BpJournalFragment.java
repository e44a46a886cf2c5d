/*
 * Shows one month of a member's blood-pressure records as a paged list, lets the user open a
 * record's detail screen, and deletes selected records. initData installs the row-click handler
 * and a row adapter over commentList, then requests the month bounded by yearMonth. loadData posts
 * a paged query and adds each returned page to that same list before redrawing. deleteData posts
 * the selected ids and, on success, requests the month again. Rows group themselves by day by
 * comparing their testTime with their neighbours', so the grouping depends on rows of the same day
 * sitting next to each other.
 */
package com.tornedex.check.fragment.bp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.bp.BpTestingResultActivity;
import com.tornedex.check.bean.BpData;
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

public class BpJournalFragment extends InstrumentJournalFragment {

    @Override
    public void initData() {
        super.initData();
        //AdapterView item点击事件
        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // While the list is in selection mode, a tap toggles that row's checkbox instead
                // of opening the record.
                if (isShowCheckBox()) {
                    updateCheckBoxStatus(arg1, position);
                } else {
                    try {
                        JSONObject object = mAdapter.getItem(position);
                        // The bean is built from the whole row JSON; its test time is then
                        // replaced with a display form.
                        BpData data = JsonUtils.stringToBenn(object.toString(), BpData.class);
                        String time = object.getString("testTime");
                        // testTime is read as a digit string of at least 12 characters: characters
                        // 0-3, 4-5 and 6-7 are joined with dashes into the date, and 8-9 and 10-11
                        // are joined with a colon into the time.
                        String date = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                        String time1 = time.substring(8, 10) + ":" + time.substring(10, 12);

                        data.setTestTime(date + " " + time1);

                        Intent intent = new Intent(mContext, BpTestingResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        // A saved record is opened with DETAILS_VIEW_FUNCTION, whereas
                        // BpTestingFragment opens the same activity with TESTING_RESULT_FUNCTION
                        // for a fresh measurement.
                        bundle.putInt("function", InstrumentAddResultFragment.DETAILS_VIEW_FUNCTION);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // This list backs the adapter, and loadData clears and fills this same instance, so it
        // must exist before the first load.
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.bp_journal_item) {
            @Override
            public void convert(CommViewHolder helper, JSONObject item, int position) {
                try {
                    CheckBox cb = (CheckBox) helper.getView(R.id.checkBox);
                    displayCheckBox(cb, position);

                    String time = item.getString("testTime");
                    String date = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                    String time1 = time.substring(8, 10) + ":" + time.substring(10, 12);
                    // The day label shows only the day of month, which is the third dash-separated
                    // part, followed by the localized day suffix; the weekday is derived from the
                    // first eight characters.
                    helper.setText(R.id.testingDate, date.split("-")[2] + BpJournalFragment.this.getString(R.string.day));
                    helper.setText(R.id.testingWeek, DataTools.getWeekOfDate(time.substring(0, 8)));

                    // The date header is hidden when the previous row has the same day, so only
                    // the first row of each day shows it; INVISIBLE keeps its space so rows stay
                    // aligned.
                    if (position >= 1) {
                        String time_front = getItem(position - 1).getString("testTime");
                        String date_front = time_front.substring(0, 4) + "-" + time_front.substring(4, 6) + "-" + time_front.substring(6, 8);
                        if (date.equals(date_front)) {
                            helper.getView(R.id.date).setVisibility(View.INVISIBLE);
                        } else {
                            helper.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    } else {
                        helper.getView(R.id.date).setVisibility(View.VISIBLE);
                    }

                    // When the next row has the same day, a thin underline separates the two rows;
                    // otherwise, including on the last row, sardSplit closes the day's group.
                    if ((position + 1) < mAdapter.getCount()) {
                        String time_after = getItem(position + 1).getString("testTime");
                        String date_after = time_after.substring(0, 4) + "-" + time_after.substring(4, 6) + "-" + time_after.substring(6, 8);
                        if (date.equals(date_after)) {
                            helper.getView(R.id.sardSplit).setVisibility(View.GONE);
                            helper.getView(R.id.underlineSplit).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                            helper.getView(R.id.underlineSplit).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                        helper.getView(R.id.underlineSplit).setVisibility(View.GONE);
                    }

                    // The reading shows systolic over diastolic, so sbpValue "120" and dbpValue
                    // "80" display as "120/80".
                    String bpValue = item.getString("sbpValue") + "/" + item.getString("dbpValue");
                    helper.setText(R.id.value, bpValue);
                    helper.setText(R.id.testingTime, time1);

                    TextView diagnoseView = (TextView) helper.getView(R.id.diagnose);
                    String result = item.getString("result");
                    // A result code that matches no ResultType yields null, which is shown with
                    // the ABNORMAL label.
                    StandardEnum.ResultType resultType = StandardEnum.ResultType.getResultTypeByCode(result);
                    if (resultType != null) {
                        diagnoseView.setText(resultType.getName());
                    } else {
                        diagnoseView.setText(StandardEnum.ResultType.ABNORMAL.getName());
                    }
                    // Green is used only for NORMAL and orange only for NORMAL_HIGH; every other
                    // case, including a null type, is shown in red.
                    if (resultType == StandardEnum.ResultType.NORMAL) {
                        diagnoseView.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                    } else if (resultType == StandardEnum.ResultType.NORMAL_HIGH) {
                        diagnoseView.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                    } else {
                        diagnoseView.setTextColor(mContext.getResources().getColor(R.color.red));
                    }
                } catch (JSONException e) {
                    // A missing field stops filling this row partway; the exception is only
                    // printed.
                    e.printStackTrace();
                }
            }
        };
        journalListView.setAdapter(mAdapter);
        // The first load covers the whole month of yearMonth, from DataTools' minimum to its
        // maximum date-time.
        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
    }

    @Override
    public void loadData(String startTime, String endTime) {
        // The request body asks for one page of 20 records for the current member between
        // startTime and endTime, using the page number from getPageNo.
        JSONObject object = new JSONObject();
        try {
            object.put("page", getPageNo());
            object.put("limit", 20);
            object.put("memberNo", getMemberName());
            object.put("startTime", startTime);
            object.put("endTime", endTime);
        } catch (JSONException e) {
            // If building the body fails, the request is still sent with whatever fields were
            // already put.
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectListBP(), object, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonData) {
                // The refresh indicator is closed before the response is examined, whatever the
                // status turns out to be.
                refreshLayoutClose();
                try {
                    // Status 0 is success; any other status shows the server's errorMsg and leaves
                    // the list unchanged.
                    if (jsonData.getInt("status") == 0) {
                        // A pull-to-refresh replaces the list; otherwise the page is appended, so
                        // loading more pages keeps extending commentList.
                        if (refreshLayoutIsRefresh()) {
                            commentList.clear();
                        }
                        JSONArray data = jsonData.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < data.length(); i++) {
                            commentList.add(data.getJSONObject(i));
                        }
                        // Load-more success is reported only when the page had rows; an empty page
                        // leaves the load-more state as it is.
                        if (data.length() > 0) {
                            refreshLayoutloadMoreSuccess();
                        }
                        // When select-all is active and a later page arrives, selectAll runs again
                        // so the newly appended rows are selected too.
                        if (getPageNo() > 1 && getIsSelectAll()) {
                            selectAll();
                        }
                        mAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.showShort(jsonData.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response missing status, result or list is reported with the generic
                    // network error message.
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
    public void loadData(int req_what, String[] req_string_ary, String str, RequestMethod method) {

    }

    @Override
    public void deleteData(List<JSONObject> deleteList) {
        // An empty selection returns at once without contacting the server.
        if (deleteList != null && deleteList.size() == 0) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONArray deleteDevices = new JSONArray();
        try {
            for (JSONObject deleteDevice : deleteList) {
                JSONObject deleteObject = new JSONObject();
                // Each entry carries the record id together with the BP type code from
                // InstrumentTable, which marks it as a blood-pressure record in the delete
                // request.
                deleteObject.put("id", deleteDevice.getString("id"));
                deleteObject.put("type", InstrumentTable.Type.BP.getCode());
                deleteDevices.put(deleteObject);
            }
            object.put("list", deleteDevices);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).delDetectOther(), object, RequestMethod.POST, "", new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonData) {
                try {
                    if (jsonData.getInt("status") == 0) {
                        // After a successful delete, the current month range is requested again
                        // through loadData.
                        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
                    } else {
                        ToastUtils.showShort(jsonData.getString("errorMsg"));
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
    public void click(int position) {
        // Position handling is left entirely to the base journal fragment.
        super.click(position);
    }
}
