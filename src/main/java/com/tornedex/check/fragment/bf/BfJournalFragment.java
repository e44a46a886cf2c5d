/*
 * Shows a month of BF measurements as a list grouped by day, fetched page by page from the server,
 * and lets the user open one entry or delete selected ones. initData builds the row-click handler
 * and a CommAdapter over commentList, then requests the whole of yearMonth. loadData posts the
 * page, a limit of 20, the member and the time range, and appends each returned JSON object to
 * commentList, which the adapter reads in place. deleteData posts the chosen ids and, on success,
 * empties commentList and reloads the month. Day grouping depends only on comparing each row's
 * date with the rows next to it in commentList.
 */
package com.tornedex.check.fragment.bf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.bf.BfTestingResultActivity;
import com.tornedex.check.bean.BfData;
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

public class BfJournalFragment extends InstrumentJournalFragment {

    @Override
    public void initData() {
        super.initData();
        // commentList must exist before the adapter below is built over it, because loadData and
        // deleteData change this same list and then only notify the adapter.
        commentList = new ArrayList<>();
        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // In selection mode a tap toggles the row's checkbox instead of opening the
                // details screen.
                if (isShowCheckBox()) {
                    updateCheckBoxStatus(view, position);
                } else {
                    JSONObject detail;
                    try {
                        detail = mAdapter.getItem(position);
                        // The row's JSON becomes a BfData, whose testTime is then overwritten with
                        // a readable form.
                        BfData data = JsonUtils.stringToBenn(detail.toString(), BfData.class);
                        // testTime is formatted as yyyyMMddHHmm
                        String testingDateTime = detail.getString("testTime");
                        // The stamp is cut at offsets 4, 6, 8 and 10, giving "yyyy-MM-dd HH:mm",
                        // so it needs at least 12 characters.
                        String testingDate = testingDateTime.substring(0, 4) + "-" + testingDateTime.substring(4, 6) + "-"
                                + testingDateTime.substring(6, 8);
                        String testingTime = testingDateTime.substring(8, 10) + ":" + testingDateTime.substring(10, 12);
                        data.setTestTime(testingDate + " " + testingTime);
                        Intent intent = new Intent(mContext, BfTestingResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        // This flag separates opening a stored entry from a fresh measurement;
                        // BfTestingFragment passes TESTING_RESULT_FUNCTION and also the
                        // instrument.
                        bundle.putInt("function", InstrumentAddResultFragment.DETAILS_VIEW_FUNCTION);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                    }
                }
            }
        });
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.bf_journal_item) {
            @Override
            public void convert(CommViewHolder holder, JSONObject journalData, int position) {
                try {
                    CheckBox checkBox = holder.getView(R.id.checkBox);
                    displayCheckBox(checkBox, position);

                    String testingDateTime = journalData.getString("testTime");
                    String testingDate = testingDateTime.substring(0, 4) + "-" + testingDateTime.substring(4, 6) + "-"
                            + testingDateTime.substring(6, 8);
                    String testingTime = testingDateTime.substring(8, 10) + ":" + testingDateTime.substring(10, 12);

                    // Only the day part, the third piece of the dashed date, is shown, followed by
                    // the localized day suffix.
                    holder.setText(R.id.testingDate, testingDate.split("-")[2] + getString(R.string.day));
                    // The week label is computed from the first 8 characters, the yyyyMMdd part of
                    // the stamp.
                    holder.setText(R.id.testingWeek, DataTools.getWeekOfDate(testingDateTime.substring(0, 8)));

                    // only the first entry of a day shows the date header
                    if (position >= 1) {
                        // Grouping works only if same-day rows are adjacent in commentList. For
                        // example, if rows 3 and 4 share a date, row 4 hides its header with
                        // INVISIBLE, which keeps the header's space so row heights stay equal.
                        String parentDateTime =
                                ((JSONObject) (getItem(position - 1))).getString("testTime");
                        String parentDate = parentDateTime.substring(0, 4) + "-" + parentDateTime.substring(4, 6)
                                + "-" + parentDateTime.substring(6, 8);
                        if (testingDate.equals(parentDate)) {
                            holder.getView(R.id.date).setVisibility(View.INVISIBLE);
                        } else {
                            holder.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The first row has no previous row, so it always shows its date header.
                        holder.getView(R.id.date).setVisibility(View.VISIBLE);
                    }

                    // entries of the same day are separated by a thin line, days by a thick split
                    if (position + 1 < mAdapter.getCount()) {
                        // Only the next row is checked. For example, in a 5-row list, row 4 has no
                        // next row and goes to the else branch below.
                        String nextDateTime =
                                ((JSONObject) (getItem(position + 1))).getString("testTime");
                        String nextDate = nextDateTime.substring(0, 4) + "-" + nextDateTime.substring(4, 6) + "-"
                                + nextDateTime.substring(6, 8);
                        if (testingDate.equals(nextDate)) {
                            holder.getView(R.id.sardSplit).setVisibility(View.GONE);
                            holder.getView(R.id.underlineSplit).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                            holder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                        }
                    } else {
                        // The last row always closes its day with the thick split.
                        holder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                        holder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                    }

                    // Shows tcValue and tgValue joined by a slash, exactly as the server sent
                    // them.
                    String value =
                            journalData.getString("tcValue") + "/" + journalData.getString("tgValue");
                    holder.setText(R.id.value, value);
                    holder.setText(R.id.testingTime, testingTime);

                    String resultType = journalData.getString("result");
                    TextView result = holder.getView(R.id.diagnose);
                    StandardEnum.ResultType objParent =
                            StandardEnum.ResultType.getResultTypeByCode(resultType);
                    // A result code that ResultType does not know is labelled as ABNORMAL.
                    if (objParent != null) {
                        result.setText(objParent.getName());
                    } else {
                        result.setText(StandardEnum.ResultType.ABNORMAL.getName());
                    }

                    // Only NORMAL is green; every other code, including an unknown one, is orange.
                    if (objParent == StandardEnum.ResultType.NORMAL) {
                        result.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                    } else {
                        result.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                    }
                } catch (JSONException e) {
                    // A missing field stops convert at that point, so the row stays partly filled.
                    e.printStackTrace();
                }
            }
        };
        journalListView.setAdapter(mAdapter);

        // The first load covers yearMonth from the minimum to the maximum date-time that DataTools
        // gives for it.
        loadData(DataTools.getMinMonthDateTime(yearMonth),
                DataTools.getMaxMonthDateTime(yearMonth));

    }

    @Override
    public void loadData(String startDateTime, String endDateTime) {
        JSONObject params = new JSONObject();
        try {
            // Pages hold 20 rows; getPageNo chooses which page this request fetches.
            params.put("page", getPageNo());
            params.put("limit", 20);
            params.put("memberNo", getMemberName());
            params.put("startTime", startDateTime);
            params.put("endTime", endDateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance()
                .request(mContext, 1,
                        RequestUrl.newInstance(mContext).getDetectListBF(),
                        params, RequestMethod.POST, getString(R.string.string_loading),
                        new HttpListener() {
                            @Override
                            public void onSucceed(int what, JSONObject response) {
                                // The refresh indicator closes before parsing, so it stops even
                                // when the status is non-zero or parsing fails.
                                refreshLayoutClose();
                                try {
                                    int status = response.getInt("status");
                                    if (status == 0) {
                                        // Only a pull-to-refresh replaces the list; any other
                                        // successful page is appended after the rows already
                                        // loaded.
                                        if (refreshLayoutIsRefresh()) {
                                            commentList.clear();
                                        }
                                        JSONArray jsonArray =
                                                response.getJSONObject("result").getJSONArray("list");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            commentList.add(jsonArray.getJSONObject(i));
                                        }
                                        // Load-more success is reported only when the page brought
                                        // at least one row.
                                        if (jsonArray.length() > 0) {
                                            refreshLayoutloadMoreSuccess();
                                        }
                                        // When select-all is on, rows appended by a later page are
                                        // selected too, so the selection still covers the whole
                                        // list.
                                        if (getPageNo() > 1 && getIsSelectAll()) {
                                            selectAll();
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // A non-zero status shows the server's errorMsg and leaves
                                        // commentList unchanged.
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
    public void deleteData(List<JSONObject> list) {
        // An empty selection returns here and sends no request.
        if (list != null && list.size() == 0) {
            return;
        }
        JSONObject params = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (JSONObject object : list) {
                JSONObject detail = new JSONObject();
                // Each entry carries its id and the BF type code, which tells the deletion request
                // which kind of record each id belongs to.
                detail.put("id", object.getString("id"));
                detail.put("type", InstrumentTable.Type.BF.getCode());
                jsonArray.put(detail);
            }
            params.put("list", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance()
                .request(mContext, 1, RequestUrl.newInstance(mContext).delDetectOther(),
                        params, RequestMethod.POST, "", new HttpListener() {
                            @Override
                            public void onSucceed(int what, JSONObject response) {
                                try {
                                    int status = response.getInt("status");
                                    if (status == 0) {
                                        // Clearing before the reload removes the deleted rows at
                                        // once, and the reload then fills the list from empty.
                                        commentList.clear();
                                        mAdapter.notifyDataSetChanged();
                                        loadData(DataTools.getMinMonthDateTime(yearMonth),
                                                DataTools.getMaxMonthDateTime(yearMonth));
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
    public void loadData(int what, String[] paramKey, String text, RequestMethod method) {
    }

    @Override
    public void click(int position) {
        super.click(position);
    }

}
