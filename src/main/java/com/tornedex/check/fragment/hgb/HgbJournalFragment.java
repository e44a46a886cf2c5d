/*
 * Lists one month of hemoglobin records page by page, grouping rows by day, with a detail view on
 * tap and multi-select deletion. commentList is shared by the adapter and loadData: a
 * pull-to-refresh clears it before a page is added, and load-more appends to it. In selection mode
 * a tap toggles the row's checkbox. Otherwise a tap converts the row into an HgbData and opens
 * HgbTestingResultActivity in details mode. deleteData sends the selected ids to the server, then
 * clears and reloads the month, so the list matches the server after deletion.
 */
package com.tornedex.check.fragment.hgb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.hgb.HgbTestingResultActivity;
import com.tornedex.check.bean.HgbData;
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

public class HgbJournalFragment extends InstrumentJournalFragment {

    @Override
    public void initData() {
        super.initData();

        // Must be created before the adapter below, because the adapter is built over this same
        // list instance and later appends show up through it.
        commentList = new ArrayList<>();

        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // While checkboxes are shown, a tap only changes the selection; no detail screen
                // opens.
                if (isShowCheckBox()) {

                    updateCheckBoxStatus(view, position);
                } else {
                    try {
                        JSONObject object = mAdapter.getItem(position);
                        // The row JSON is mapped onto HgbData, and then its compact testTime is
                        // replaced with the "yyyy-MM-dd HH:mm" shape, the same shape
                        // HgbAddResultFragment splits on its space.
                        HgbData data = JsonUtils.stringToBenn(object.toString(), HgbData.class);
                        String time = object.getString("testTime");
                        String startDay = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                        String startTime = time.substring(8, 10) + ":" + time.substring(10, 12);
                        data.setTestTime(startDay + " " + startTime);

                        Intent intent = new Intent(mContext, HgbTestingResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        // DETAILS_VIEW_FUNCTION marks the result screen as viewing an existing
                        // record rather than a fresh measurement.
                        bundle.putInt("function", InstrumentAddResultFragment.DETAILS_VIEW_FUNCTION);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                    }
                }
            }
        });

        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.hgb_journal_item) {
            @Override
            public void convert(CommViewHolder holder, JSONObject object, int position) {

                try {
                    String time = object.getString("testTime");
                    String formatDay = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                    String formatTime = time.substring(8, 10) + ":" + time.substring(10, 12);
                    // The date column shows only the day of the month: splitting "yyyy-MM-dd" on
                    // "-" gives the dd part at index 2, followed by the localized day suffix.
                    holder.setText(R.id.testingDate, formatDay.split("-")[2] + HgbJournalFragment.this.getString(R.string.day));
                    // The weekday is computed from the first eight digits, yyyyMMdd.
                    holder.setText(R.id.testingWeek, DataTools.getWeekOfDate(time.substring(0, 8)));

                    // The date column appears only on the first row of each day: rows whose
                    // previous row has the same day hide it. INVISIBLE keeps the row aligned. For
                    // example, if positions 0 and 1 share a day, position 0 shows the date and
                    // position 1 does not.
                    if (position >= 1) {
                        String timePro = getItem(position - 1).getString("testTime");
                        String formatDayPro = timePro.substring(0, 4) + "-" + timePro.substring(4, 6) + "-" + timePro.substring(6, 8);

                        if (formatDay.equals(formatDayPro)) {
                            holder.getView(R.id.date).setVisibility(View.INVISIBLE);
                        } else {
                            holder.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.getView(R.id.date).setVisibility(View.VISIBLE);
                    }

                    // When the next row is the same day, underlineSplit is shown between them;
                    // when the day changes, or this is the last row, sardSplit is shown instead.
                    if (position + 1 < mAdapter.getCount()) {
                        String timeNext = getItem(position + 1).getString("testTime");
                        String formatDayNext = timeNext.substring(0, 4) + "-" + timeNext.substring(4, 6) + "-" + timeNext.substring(6, 8);

                        if (formatDay.equals(formatDayNext)) {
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
                    holder.setText(R.id.testingTime, formatTime);

                    holder.setText(R.id.hgbValue, object.getString("hgbValue"));

                    TextView diagnoseView = (TextView) holder.getView(R.id.diagnose);
                    String reslut = object.getString("result");
                    // An unknown or missing result code is displayed with the ABNORMAL name. The
                    // color is green only for NORMAL, so an unknown code also shows in orange.
                    StandardEnum.ResultType type = StandardEnum.ResultType.getResultTypeByCode(reslut);
                    if (type != null) {
                        diagnoseView.setText(type.getName());
                    } else {
                        diagnoseView.setText(StandardEnum.ResultType.ABNORMAL.getName());
                    }
                    if (type == StandardEnum.ResultType.NORMAL) {
                        diagnoseView.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                    } else {
                        diagnoseView.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                    }

                    CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
                    // The base class decides whether the checkbox is visible and checked for this
                    // position in the current selection state.
                    displayCheckBox(checkBox, position);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        journalListView.setAdapter(mAdapter);

        // The first load covers the whole month in yearMonth, from its minimum to its maximum
        // date-time.
        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
    }

    @Override
    public void loadData(String startTime, String endTime) {
        JSONObject object = new JSONObject();
        try {
            // Pages hold 20 records; the page number comes from the base class's paging state.
            object.put("page", getPageNo());
            object.put("limit", 20);
            object.put("memberNo", getMemberName());
            object.put("startTime", startTime);
            object.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectListHGB(), object, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                // The refresh or load-more indicator is closed before parsing, so it stops even
                // when the status is an error.
                refreshLayoutClose();
                try {
                    if (response.getInt("status") == 0) {
                        // A pull-to-refresh replaces the list, while a load-more appends to it;
                        // without this clear, refreshed rows would be duplicated.
                        if (refreshLayoutIsRefresh()) {
                            commentList.clear();
                        }
                        JSONArray array = response.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            commentList.add(array.getJSONObject(i));
                        }

                        // Load-more success is signalled only when the page returned rows, so an
                        // empty page does not report success.
                        if (array.length() > 0) {
                            refreshLayoutloadMoreSuccess();
                        }

                        // On later pages, select-all mode is reapplied so that newly appended rows
                        // also appear selected.
                        if (getPageNo() > 1) {
                            //第二次加载，根据选择状态赋值数据
                            if (getIsSelectAll()) {
                                selectAll();
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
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
    public void deleteData(List<JSONObject> deleteData) {

        // A null or empty selection returns before any request is sent.
        if (deleteData == null || deleteData.size() == 0) {
            return;
        }

        JSONObject parent = new JSONObject();
        JSONArray array = new JSONArray();
        try {

            for (JSONObject object : deleteData) {
                JSONObject item = new JSONObject();
                // Each entry carries the record id and the HGB type code, giving a body of
                // {"list":[{"id":...,"type":...}, ...]}.
                item.put("id", object.getString("id"));
                item.put("type", InstrumentTable.Type.HGB.getCode());
                array.put(item);
            }

            parent.put("list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The empty string is passed as the loading message, unlike the other requests in this
        // file.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).delDetectOther(), parent, RequestMethod.POST, "", new HttpListener() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        // loadData appends unless a refresh is in progress, so the list is cleared
                        // first to avoid rows that were just deleted staying next to the reloaded
                        // page.
                        commentList.clear();
                        mAdapter.notifyDataSetChanged();
                        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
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

    /**
     * This query-type overload does nothing for HGB; loading uses the two-string loadData.
     */
    @Override
    public void loadData(int queryType, String[] time, String type, RequestMethod method) {

    }
}
