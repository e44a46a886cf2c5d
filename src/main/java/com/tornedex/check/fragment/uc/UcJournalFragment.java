/*
 * Shows one month of measurement records as a paged, selectable list fetched from the server, and
 * deletes selected records. initData wires row clicks and a CommAdapter over commentList, then
 * loads the month given by yearMonth. loadData posts a paged query and either replaces the list
 * contents (on refresh) or appends to them. deleteData posts the selected ids and reloads the
 * month on success. commentList, mAdapter and the refresh/selection helpers come from
 * InstrumentJournalFragment and are shared by all three paths.
 */
package com.tornedex.check.fragment.uc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.uc.UcTestingResultActivity;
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
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcJournalFragment extends InstrumentJournalFragment {
    @Override
    public void initData() {
        super.initData();

        // In checkbox mode a tap only toggles that row's selection; otherwise it opens
        // UcTestingResultActivity in details-view mode for the tapped record.
        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (isShowCheckBox()) {
                    updateCheckBoxStatus(view, position);
                } else {
                    try {
                        // A record without an "id" throws JSONException, which is swallowed, so
                        // the tap does nothing.
                        String id = ((JSONObject) mAdapter.getItem(position)).getString("id");
                        Intent intent = new Intent(mContext, UcTestingResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putInt("function", InstrumentAddResultFragment.DETAILS_VIEW_FUNCTION);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                    }
                }
            }
        });
        // The adapter is built on this list itself, so loadData and deleteData change what is
        // shown by mutating commentList and then calling notifyDataSetChanged.
        commentList = new ArrayList<JSONObject>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.uc_journal_item) {
            @Override
            public void convert(CommViewHolder helper, JSONObject item, int position) {
                try {
                    // testTime is read by position: characters 0-3 are the year, 4-5 the month,
                    // 6-7 the day, 8-9 the hour and 10-11 the minute. A value shorter than 12
                    // characters makes substring throw StringIndexOutOfBoundsException, which the
                    // JSONException handler does not catch.
                    String datetime = item.getString("testTime");
                    String date = datetime.substring(0, 4) + "-" + datetime.substring(4, 6) + "-" + datetime.substring(6, 8);
                    String time = datetime.substring(8, 10) + ":" + datetime.substring(10, 12);
                    helper.setText(R.id.testingDate, date.split("-")[2] + getString(R.string.day));
                    helper.setText(R.id.testingWeek, DataTools.getWeekOfDate(datetime.substring(0, 8)));

                    //日期显示
                    if (position >= 1) {
                        // The date header shows only on the first row of a run of same-day rows.
                        // Only adjacent rows are compared, so same-day records form a single group
                        // only when they sit next to each other in commentList.
                        String datetimeUp = getItem(position - 1).getString("testTime");
                        String dateUp = datetimeUp.substring(0, 4) + "-" + datetimeUp.substring(4, 6) + "-" + datetimeUp.substring(6, 8);
                        // INVISIBLE rather than GONE keeps the header's space, so rows stay
                        // aligned in the same column.
                        if (date.equals(dateUp)) {
                            helper.getView(R.id.date).setVisibility(View.INVISIBLE);
                        } else {
                            helper.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    } else {
                        helper.getView(R.id.date).setVisibility(View.VISIBLE);
                    }

                    //分割线显示
                    if (position + 1 < mAdapter.getCount()) {

                        // The separator looks ahead: if the next row has the same day, only the
                        // thin underline is drawn. The wider split closes a day group when the day
                        // changes.
                        String datetimeUp = getItem(position + 1).getString("testTime");
                        String dateUp = datetimeUp.substring(0, 4) + "-" + datetimeUp.substring(4, 6) + "-" + datetimeUp.substring(6, 8);
                        if (date.equals(dateUp)) {
                            helper.getView(R.id.sardSplit).setVisibility(View.GONE);
                            helper.getView(R.id.underlineSplit).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                            helper.getView(R.id.underlineSplit).setVisibility(View.GONE);
                        }
                    } else {
                        // The last row has no successor, so it always ends its group with the
                        // wider split.
                        helper.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                        helper.getView(R.id.underlineSplit).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.testingTime, time);
                    helper.setText(R.id.paperModel, item.getString("paperModel"));

                    //检测结果
                    TextView diagnose = (TextView) helper.getView(R.id.diagnose);
                    // A result code that getResultTypeByCode does not recognise (null) is labelled
                    // with the ABNORMAL name.
                    StandardEnum.ResultType resultType = StandardEnum.ResultType.getResultTypeByCode(item.getString("result"));
                    if (resultType != null) {
                        diagnose.setText(getString(R.string.test_result) + " " + resultType.getName());
                    } else {
                        diagnose.setText(getString(R.string.test_result) + " " + StandardEnum.ResultType.ABNORMAL.getName());
                    }
                    // Only NORMAL is green; every other type, including an unrecognised code, is
                    // orange.
                    if (resultType == StandardEnum.ResultType.NORMAL) {
                        diagnose.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                    } else {
                        diagnose.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                    }

                    CheckBox checkBox = (CheckBox) helper.getView(R.id.checkBox);
                    // Views are recycled, so the checkbox state is reapplied from the selection
                    // model for every bound position.
                    displayCheckBox(checkBox, position);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        journalListView.setAdapter(mAdapter);
        // The first fetch covers the whole month in yearMonth, from the start bound given by
        // getMinMonthDateTime to the end bound given by getMaxMonthDateTime.
        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
    }


    @Override
    public void loadData(String startTime, String endTime) {
        // If a put fails, the error is only printed and the request still goes out with whichever
        // fields were set before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("methodWay", "00");
            jsonObject.put("page", getPageNo());
            // The page size is fixed at 20, and the page number comes from the base class's paging
            // counter.
            jsonObject.put("limit", 20);
            jsonObject.put("memberNo", getMemberName());
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectListUc(), jsonObject, RequestMethod.POST,
                getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        refreshLayoutClose();
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                // A pull-to-refresh replaces the list, while a load-more appends
                                // the new page to the existing rows.
                                if (refreshLayoutIsRefresh()) {
                                    commentList.clear();
                                }
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    commentList.add(jsonArray.getJSONObject(i));
                                }
                                // An empty page does not report load-more success, which leaves
                                // the base class's refresh layout to treat the list as exhausted.
                                if (jsonArray.length() > 0) {
                                    refreshLayoutloadMoreSuccess();
                                }
                                // When select-all is active, rows arriving on later pages are
                                // selected too, so the selection keeps covering every loaded row.
                                if (getPageNo() > 1 && getIsSelectAll()) {
                                    selectAll();
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // A non-zero status shows the server's errorMsg and leaves the
                                // list unchanged.
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        refreshLayoutClose();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    @Override
    public void loadData(int what, String[] startTime, String endTime, RequestMethod requestMethod) {

    }

    @Override
    public void deleteData(List<JSONObject> list) {
        // A null or empty selection returns before any request is made.
        if (list == null || list.size() == 0) return;

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (JSONObject jsonObject1 : list) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("id", jsonObject1.getString("id"));
                // Each entry carries the record id plus the UC type code, so the shared delete
                // endpoint can tell which kind of record to remove.
                jsonObject2.put("type", InstrumentTable.Type.UC.getCode());
                jsonArray.put(jsonObject2);
            }
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).delDetectOther(), jsonObject, RequestMethod.POST, "",
                new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                // After a successful delete the list is cleared and the whole
                                // month is fetched again, instead of removing rows locally.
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

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    @Override
    public void click(int i) {
        super.click(i);
    }
}
