/*
 * Lists a member's glucose readings for one month, page by page, grouped visually by day, with an
 * edit mode for selecting and deleting rows. initData wires the item click and the row adapter
 * over commentList, then loads the month in yearMonth. loadData appends or replaces pages from the
 * server. deleteData removes the chosen rows, then reloads the month. Each testTime is read as
 * compact digits: year in characters 0 to 3, month 4 to 5, day 6 to 7, hour 8 to 9 and minute 10
 * to 11.
 */
package com.tornedex.check.fragment.glu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.glu.GluTestingResultActivity;
import com.tornedex.check.bean.GluData;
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

/**
 * Reads paging, refresh, edit-mode and selection state through base-class methods such as
 * getPageNo, isShowCheckBox, getIsSelectAll and the refreshLayout calls.
 */
public class GluJournalFragment extends InstrumentJournalFragment {

    @Override
    public void initData() {
        super.initData();
        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isShowCheckBox()) {
                    // 编辑模式下，点击切换
                    updateCheckBoxStatus(view, i);
                } else {
                    // 非编辑模式下，点击进入详情界面
                    try {
                        JSONObject jsonObject = mAdapter.getItem(i);
                        // The row JSON becomes a GluData. Its test time is then rewritten from
                        // compact digits to a date, a space and an hours:minutes time, which
                        // GluAddResultFragment splits on the space.
                        GluData gluData = JsonUtils.stringToBenn(jsonObject.toString(), GluData.class);
                        String datetime = jsonObject.getString("testTime");
                        String date = datetime.substring(0, 4) + "-" + datetime.substring(4, 6) + "-" + datetime.substring(6, 8);
                        String time = datetime.substring(8, 10) + ":" + datetime.substring(10, 12);
                        gluData.setTestTime(date + " " + time);

                        Intent intent = new Intent(mContext, GluTestingResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", gluData);
                        bundle.putInt("function", InstrumentAddResultFragment.DETAILS_VIEW_FUNCTION);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // commentList backs the adapter. loadData and deleteData change it and then call
        // notifyDataSetChanged.
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.glu_journal_item) {
            @Override
            public void convert(CommViewHolder viewHolder, JSONObject jsonObject, int position) {
                System.out.println("position:" + position);
                try {
                    CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.checkBox);
                    displayCheckBox(checkBox, position);

                    String datetime = jsonObject.getString("testTime");
                    String date = datetime.substring(0, 4) + "-" + datetime.substring(4, 6) + "-" + datetime.substring(6, 8);
                    String time = datetime.substring(8, 10) + ":" + datetime.substring(10, 12);
                    // The row shows only the day number and the weekday, and the weekday is
                    // computed from the first eight characters.
                    viewHolder.setText(R.id.testingDate, date.split("-")[2] + getString(R.string.day));
                    viewHolder.setText(R.id.testingWeek, DataTools.getWeekOfDate(datetime.substring(0, 8)));

                    // The date header is visible only when the row's day differs from the row
                    // above, so each day's readings sit under one header.
                    if (position >= 1) {
                        JSONObject jsonObject1 = getItem(position - 1);
                        String datetime1 = jsonObject1.getString("testTime");
                        String date1 = datetime1.substring(0, 4) + "-" + datetime1.substring(4, 6) + "-" + datetime1.substring(6, 8);
                        if (date.equals(date1)) {
                            viewHolder.getView(R.id.date).setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.getView(R.id.date).setVisibility(View.VISIBLE);
                    }

                    // Compares with the next row. Another reading on the same day gets the thin
                    // underline. The last reading of a day, or of the list, gets the sardSplit
                    // divider instead.
                    if ((position + 1) < mAdapter.getCount()) {
                        JSONObject jsonObject1 = getItem(position + 1);
                        String datetime1 = jsonObject1.getString("testTime");
                        String date1 = datetime1.substring(0, 4) + "-" + datetime1.substring(4, 6) + "-" + datetime1.substring(6, 8);
                        if (date.equals(date1)) {
                            viewHolder.getView(R.id.sardSplit).setVisibility(View.GONE);
                            viewHolder.getView(R.id.underlineSplit).setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                            viewHolder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.getView(R.id.sardSplit).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.underlineSplit).setVisibility(View.GONE);
                    }

                    // Unknown project ids are labelled before-breakfast, the same default used
                    // when adding a reading.
                    GluProjectTable.Type type = GluProjectTable.Type.getTypeByValue(jsonObject.getInt("projectId"));
                    if (type != null) {
                        viewHolder.setText(R.id.projectName, type.getName());
                    } else {
                        viewHolder.setText(R.id.projectName, GluProjectTable.Type.BEFORE_BREAKFAST.getName());
                    }

                    viewHolder.setText(R.id.testingTime, time);

                    viewHolder.setText(R.id.gluValue, jsonObject.getString("gluValue"));

                    TextView diagnose = (TextView) viewHolder.getView(R.id.diagnose);
                    // Unknown result codes are shown as abnormal. Only NORMAL is green; every
                    // other result, unknown codes included, is orange.
                    StandardEnum.ResultType resultType = StandardEnum.ResultType.getResultTypeByCode(jsonObject.getString("result"));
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        journalListView.setAdapter(mAdapter);
        // Loads from the first to the last date-time of the month held in yearMonth.
        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
    }

    /**
     * Requests page getPageNo() with up to 20 readings for the member in the given range.
     */
    @Override
    public void loadData(String startTime, String endTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", getPageNo());
            jsonObject.put("limit", 20);
            jsonObject.put("memberNo", getMemberName());
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectListGLU(),
                jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int i, JSONObject jsonObject) {
                        // The refresh indicator is closed before the reply is checked, on success
                        // and on failure alike.
                        refreshLayoutClose();
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                // A pull-to-refresh replaces the list, while a later page is
                                // appended. An empty first page also clears it, so a month with no
                                // readings shows an empty list.
                                if (refreshLayoutIsRefresh()) {
                                    commentList.clear();
                                }
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = result.getJSONArray("list");
                                if (jsonArray.length() == 0 && getPageNo() <= 1) {
                                    commentList.clear();
                                }
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    commentList.add(jsonArray.getJSONObject(j));
                                }
                                // Load-more is marked successful only when the page brought rows.
                                if (jsonArray.length() > 0) {
                                    refreshLayoutloadMoreSuccess();
                                }
                                // With select-all on, rows from later pages are selected too, so
                                // the selection keeps covering the whole list.
                                if (getPageNo() > 1 && getIsSelectAll()) {
                                    selectAll();
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int i, Response<JSONObject> response) {
                        refreshLayoutClose();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * Sends a single request covering every chosen row, each given as its id plus the GLU type
     * code. An empty list sends nothing.
     */
    @Override
    public void deleteData(List<JSONObject> deleteList) {
        if (deleteList != null && deleteList.size() == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (JSONObject jsonObject1 : deleteList) {
                JSONObject object = new JSONObject();
                object.put("id", jsonObject1.getString("id"));
                object.put("type", InstrumentTable.Type.GLU.getCode());
                jsonArray.put(object);
            }
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).delDetectOther(),
                jsonObject, RequestMethod.POST, "", new HttpListener() {
                    @Override
                    public void onSucceed(int i, JSONObject jsonObject) {
                        try {
                            // After a successful delete, the list is emptied and the whole month
                            // is fetched again, rather than rows being removed locally.
                            if (jsonObject.getInt("status") == 0) {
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
                    public void onFailed(int i, Response<JSONObject> response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * Adds nothing to the base click handling.
     */
    @Override
    public void click(int id) {
        super.click(id);
    }

    /**
     * Left empty; readings load through loadData(String, String).
     */
    @Override
    public void loadData(int pageNo, String[] detectionList, String url, RequestMethod requestMethod) {

    }


}
