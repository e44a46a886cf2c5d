/*
 * Shows a paged monthly journal of glucose, uric acid and cholesterol tests for the member, one
 * row per record, and lets rows be opened or deleted. initData wires item taps, builds the adapter
 * over commentList and loads the month given by yearMonth. loadData posts page number, a page size
 * of 20, member and range, then appends the returned records, clearing first on a pull-to-refresh.
 * Rows are grouped by day by comparing each record's date with its neighbours. deleteData posts
 * the selected ids, then empties the list and reloads the month.
 */
package com.tornedex.check.fragment.gut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.gut.GluUaTcTestingResultActivity;
import com.tornedex.check.bean.GluUaTcData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.base.InstrumentJournalFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.GluProjectTable;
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

public class GluUaTcJournalFragment extends InstrumentJournalFragment {

    @Override
    public void initData() {
        super.initData();
        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap only toggles the row's checkbox; otherwise it opens the
                // record's details.
                if (isShowCheckBox()) {
                    updateCheckBoxStatus(view, position);
                } else {
                    try {
                        JSONObject object = mAdapter.getItem(position);
                        // The raw record becomes a GluUaTcData bean, then its testTime is replaced
                        // with a readable form: digits 0-3 year, 4-5 month, 6-7 day, 8-9 hour and
                        // 10-11 minute become "yyyy-MM-dd HH:mm".
                        GluUaTcData data = JsonUtils.stringToBenn(object.toString(), GluUaTcData.class);
                        String testingTimeStr = object.getString("testTime");
                        String dateStr = testingTimeStr.substring(0, 4) + "-" + testingTimeStr.substring(4, 6) +
                                "-" + testingTimeStr.substring(6, 8);
                        String timeStr = testingTimeStr.substring(8, 10) + ":" + testingTimeStr.substring(10, 12);
                        data.setTestTime(dateStr + " " + timeStr);
                        Intent intent = new Intent(mContext, GluUaTcTestingResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        // The details-view function flag is sent here, whereas the testing
                        // fragment sends TESTING_RESULT_FUNCTION together with the instrument.
                        bundle.putInt("function", InstrumentAddResultFragment.DETAILS_VIEW_FUNCTION);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                        // On a JSONException the error is only printed and no activity is started.
                        e.printStackTrace();
                    }
                }
            }
        });

        // commentList is the adapter's backing list; loadData and deleteData change it and then
        // call notifyDataSetChanged.
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.glu_journal_item) {
            @Override
            public void convert(CommViewHolder holder, JSONObject item, int position) {
                System.out.println("position:" + position);
                try {
                    String testingTimeStr = item.getString("testTime");//yyyymmddHHmm
                    String dateStr = testingTimeStr.substring(0, 4) + "-" + testingTimeStr.substring(4, 6) +
                            "-" + testingTimeStr.substring(6, 8);
                    String timeStr = testingTimeStr.substring(8, 10) + ":" + testingTimeStr.substring(10, 12);
                    // The row shows only the day number with a localized suffix, and the weekday
                    // computed from the first eight digits.
                    holder.setText(R.id.testingDate, dateStr.split("-")[2] + getString(R.string.day));
                    holder.setText(R.id.testingWeek, DataTools.getWeekOfDate(testingTimeStr.substring(0, 8)));
                    // The date header is hidden when the previous row has the same day, so only
                    // the first row of each run of same-day records shows it; INVISIBLE keeps the
                    // row height equal.
                    if (position >= 1) {
                        JSONObject lastItem = getItem(position - 1);
                        String lastDateTimeStr = lastItem.getString("testTime");
                        String lastDateStr = lastDateTimeStr.substring(0, 4) + "-" +
                                lastDateTimeStr.substring(4, 6) + "-" + lastDateTimeStr.substring(6, 8);
                        if(dateStr.equals(lastDateStr)){
                            holder.getView(R.id.date).setVisibility(View.INVISIBLE);
                        }else {
                            holder.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.getView(R.id.date).setVisibility(View.VISIBLE);
                    }

                    // Separator choice: when the next row is the same day a thin underline is
                    // used, otherwise sardSplit; the last row always gets sardSplit.
                    if (position + 1 < mAdapter.getCount()) {
                        JSONObject nextItem = getItem(position + 1);
                        String nextDateTimeStr = nextItem.getString("testTime");
                        String nextDateStr = nextDateTimeStr.substring(0, 4) + "-" + nextDateTimeStr.substring(4, 6) + "-" + nextDateTimeStr.substring(6, 8);
                        if(dateStr.equals(nextDateStr)){
                            holder.getView(R.id.sardSplit).setVisibility(View.GONE);
                            holder.getView(R.id.underlineSplit).setVisibility(View.VISIBLE);
                        }else {
                            holder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                            holder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                        holder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                    }

                    // An unknown projectId is shown as the before-breakfast project.
                    GluProjectTable.Type projectType = GluProjectTable.Type.getTypeByValue(item.getInt("projectId"));
                    if (projectType != null) {
                        holder.setText(R.id.projectName, projectType.getName());
                    } else {
                        holder.setText(R.id.projectName, GluProjectTable.Type.BEFORE_BREAKFAST.getName());
                    }
                    holder.setText(R.id.testingTime, timeStr);
                    // The row shows only gluValue; the uric acid and cholesterol values appear on
                    // the details screen.
                    holder.setText(R.id.gluValue, item.getString("gluValue"));
                    TextView diagnose = (TextView) holder.getView(R.id.diagnose);
                    // An unrecognized result code is labelled abnormal, and every result other
                    // than NORMAL, including null, is coloured orange.
                    StandardEnum.ResultType resultType = StandardEnum.ResultType.getResultTypeByCode(item.getString("result"));
                    if (resultType != null) {
                        diagnose.setText(resultType.getName());
                    } else {
                        diagnose.setText(StandardEnum.ResultType.ABNORMAL.getName());
                    }
                    if (resultType == StandardEnum.ResultType.NORMAL) {
                        diagnose.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                    } else {
                        diagnose.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                    }

                    CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
                    // The base class decides per position whether the checkbox is shown and
                    // checked.
                    displayCheckBox(checkBox, position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        journalListView.setAdapter(mAdapter);
        // The first load covers the whole month held in yearMonth, from its first to its last
        // date-time.
        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
    }

    @Override
    public void loadData(String startDate, String endDate) {
        JSONObject content = new JSONObject();
        try {
            // The page number comes from the base class; pages hold 20 records.
            content.put("page", getPageNo());
            content.put("limit", 20);
            content.put("memberNo", getMemberName());
            content.put("startTime", startDate);
            content.put("endTime", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectListGUT(), content,
                RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                // The refresh indicator is closed before parsing so it stops even when the status
                // is an error.
                refreshLayoutClose();
                try {
                    if (response.getInt("status") == 0) {
                        // A pull-to-refresh replaces the list; a load-more appends to it.
                        if (refreshLayoutIsRefresh()) {
                            commentList.clear();
                        }

                        JSONArray listArray = response.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < listArray.length(); i++) {
                            commentList.add(listArray.getJSONObject(i));
                        }

                        // loadMoreSuccess is reported only when the page returned at least one
                        // record.
                        if (listArray.length() > 0) {
                            refreshLayoutloadMoreSuccess();
                        }
                        // With select-all on, records arriving on later pages are selected too, so
                        // the selection keeps covering the whole list.
                        if (getPageNo() > 1 && getIsSelectAll()) {
                            selectAll();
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
    public void deleteData(List<JSONObject> objectList) {
        // Null or empty input sends no request.
        if (objectList == null || objectList.size() == 0) {
            return;
        }
        JSONObject content = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (JSONObject object : objectList) {
                JSONObject temp = new JSONObject();
                temp.put("id", object.getString("id"));
                // Each id is paired with the GUT instrument type code, since delDetectOther
                // receives typed entries in one list.
                temp.put("type", InstrumentTable.Type.GUT.getCode());
                array.put(temp);
            }
            content.put("list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).delDetectOther(), content,
                RequestMethod.POST, "", new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        // After a delete the list is emptied and the current month is requested
                        // again.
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

    /**
     * Empty override; requests use the two-string loadData instead.
     */
    @Override
    public void loadData(int what, String[] parameter, String url, RequestMethod method) {

    }

    @Override
    public void click(int vId) {
        super.click(vId);
    }
}
