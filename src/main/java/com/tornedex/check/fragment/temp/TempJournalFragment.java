/*
 * Lists a month of the member's temperature records, 20 per request, and lets the user open or
 * delete them. initData wires the row click handler and an adapter over commentList, then loads
 * the month in yearMonth. loadData fills commentList from the server, clearing it only when
 * refreshLayoutIsRefresh() is true. deleteData posts the chosen ids, then empties the list and
 * reloads the same month. Rows that share a date are drawn as one group: the date header shows on
 * the first row only, and the heavy separator only after the last. Each row is colored by its
 * result level.
 */
package com.tornedex.check.fragment.temp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.temp.TempTestingResultActivity;
import com.tornedex.check.activity.temppatch.TempReportDetailsActivity;
import com.tornedex.check.bean.TempData;
import com.tornedex.check.bean.TempPatchData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.base.InstrumentJournalFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DataTools;
import com.tornedex.check.util.TempUtils;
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

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempJournalFragment extends InstrumentJournalFragment {

    @Override
    public void initData() {
        super.initData();
        journalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap only toggles the row's checkbox; otherwise it opens a
                // detail screen.
                if (isShowCheckBox()) {
                    updateCheckBoxStatus(view, position);
                } else {
                    try {
                        String data = mAdapter.getItem(position).toString();
                        TempPatchData tempPatchData = JsonUtils.stringToBenn(data, TempPatchData.class);
                        // Rows from the URAY_TEMP model open their report by id, and every other
                        // model opens the generic result screen.
                        if(tempPatchData.getModel().equals(InstrumentTable.Model.URAY_TEMP.getCode())){//跳转粘贴体温计详情
                            Intent intent = new Intent(mContext, TempReportDetailsActivity.class);
                            intent.putExtra("id",tempPatchData.getId());
                            startActivity(intent);
                        }else{
                            TempData tempData = new TempData();
                            // The record's maxVal becomes the single tempVal.
                            tempData.setTempVal(tempPatchData.getMaxVal());
                            String testTime = tempPatchData.getTestTime();
                            String testingDate = testTime.substring(0,4) + "-" + testTime.substring(4,6) + "-" + testTime.substring(6,8);
                            // testTime is read as yyyyMMddHHmm, and the resulting "yyyy-MM-dd
                            // HH:mm" has the single space that
                            // TempAddResultFragment.initWeightValue splits into its date and time
                            // views.
                            String testingTime = testTime.substring(8,10) + ":" + testTime.substring(10, 12);
                            tempData.setTestTime(testingDate + " " + testingTime);
                            Intent intent = new Intent(mContext, TempTestingResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", tempData);
                            // TempAddResultFragment only calls finish after an upload when
                            // function equals TESTING_RESULT_FUNCTION, not this value.
                            bundle.putInt("function", InstrumentAddResultFragment.DETAILS_VIEW_FUNCTION);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Any failure here, such as a short testTime or a null model, is only
                        // logged and the tap does nothing.
                        e.printStackTrace();
                    }
                }
            }
        });

        // commentList backs mAdapter; loadData and deleteData change it and then notify the
        // adapter.
        commentList = new ArrayList<>();

        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.temp_journal_item) {
            @Override
            public void convert(CommViewHolder holder, JSONObject json, int position) {
                System.out.println("position:" + position);
                try {
                    //时间
                    String testTime = json.getString("testTime");
                    String testingDate = testTime.substring(0,4) + "-" + testTime.substring(4,6) + "-" + testTime.substring(6,8);
                    String testingTime = testTime.substring(8,10) + ":" + testTime.substring(10, 12);
                    //日期
                    holder.setText(R.id.testingDate,testingDate.split("-")[2]+ getString(R.string.day));
                    // Only the day-of-month part of the date is shown, followed by the localized
                    // day suffix; the weekday comes from the yyyyMMdd prefix.
                    holder.setText(R.id.testingWeek, DataTools.getWeekOfDate(testTime.substring(0,8)));
                    // The header is hidden with INVISIBLE rather than GONE, so grouped rows keep
                    // its space. It is visible for the first row and whenever the previous row has
                    // another date.
                    if (position >= 1) {
                        String _testTime = getItem(position - 1).getString("testTime");
                        String _testingDate = _testTime.substring(0,4) + "-" + _testTime.substring(4,6) + "-" + _testTime.substring(6,8);
                        if (testingDate.equals(_testingDate)) {
                            holder.getView(R.id.date).setVisibility(View.INVISIBLE);
                        } else {
                            holder.getView(R.id.date).setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.getView(R.id.date).setVisibility(View.VISIBLE);
                    }

                    //分割线
                    int nextIndex = position + 1;
                    // mAdapter is this adapter itself. When the next row has the same date a light
                    // underline is drawn; before a new date, or after the last row, the heavier
                    // sardSplit separator is used instead.
                    if (nextIndex < mAdapter.getCount()) {
                        String _testTime = getItem(nextIndex).getString("testTime");
                        String _testingDate = _testTime.substring(0,4) + "-" + _testTime.substring(4,6) + "-" + _testTime.substring(6,8);
                        if (testingDate.equals(_testingDate)) {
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

                    //方式
                    String model = json.getString("model");
                    // Source label: MANUAL shows the typed-input label, a known model code shows
                    // its instrument type's name, an unknown code is shown raw and an empty one
                    // leaves the field blank.
                    if(!StringUtils.isEmpty(model)){
                        if(model.equals("MANUAL")) {
                            holder.setText(R.id.type_tv, "输入");
                        }else{
                            InstrumentTable.Model currentModel = InstrumentTable.Model.getModelByCode(model);
                            if(currentModel != null){
                                holder.setText(R.id.type_tv,currentModel.getType().getInstrumentName());
                            }else{
                                holder.setText(R.id.type_tv, model);
                            }
                        }
                    }else{
                        holder.setText(R.id.type_tv, "");
                    }

                    //时间
                    holder.setText(R.id.time_tv, testingTime);
                    //最大值
                    TextView temperatureTextView = (TextView) holder.getView(R.id.temperature_tv);
                    // TempUtils formats the stored maxVal and supplies the unit text shown beside
                    // it.
                    temperatureTextView.setText(TempUtils.dispaly(json.getString("maxVal")));

                    TextView temp_unit = (TextView) holder.getView(R.id.temperature_unit);
                    temp_unit.setText(TempUtils.unit());
                    //结果
                    TextView textView = (TextView) holder.getView(R.id.result_tv);
                    StandardEnum.TempLevel tempGrade = StandardEnum.TempLevel.getTempGradeByCode(json.getString("result"));
                    if(tempGrade!=null){
                        textView.setText(tempGrade.getName());
                        // NORMAL is green, the two abnormal levels gray, LOW_FEVER orange and the
                        // three higher fever levels rose red; value, unit and result text share
                        // one color.
                        switch (tempGrade) {
                            case NORMAL://正常
                                textView.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                                temperatureTextView.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                                temp_unit.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                                break;
                            case LOW_ABNORMAL://偏低
                                textView.setTextColor(mContext.getResources().getColor(R.color.grayColor));
                                temperatureTextView.setTextColor(mContext.getResources().getColor(R.color.grayColor));
                                temp_unit.setTextColor(mContext.getResources().getColor(R.color.grayColor));
                                break;
                            case  HIGH_ABNORMAL://偏高
                                textView.setTextColor(mContext.getResources().getColor(R.color.grayColor));
                                temperatureTextView.setTextColor(mContext.getResources().getColor(R.color.grayColor));
                                temp_unit.setTextColor(mContext.getResources().getColor(R.color.grayColor));
                                break;
                            case LOW_FEVER://低烧
                                textView.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                                temperatureTextView.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                                temp_unit.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                                break;
                            case  MIDDLE_FEVER://中度烧
                            case HIGH_FEVER://高烧
                            case VERY_HIGH_FEVER://超高烧
                                textView.setTextColor(mContext.getResources().getColor(R.color.roseRedColor));
                                temperatureTextView.setTextColor(mContext.getResources().getColor(R.color.roseRedColor));
                                temp_unit.setTextColor(mContext.getResources().getColor(R.color.roseRedColor));
                                break;
                            default:
                                break;
                        }
                    }else{
                        // When the code maps to no level, the row shows LOW_ABNORMAL's name and no
                        // color is set in this branch.
                        textView.setText(StandardEnum.TempLevel.LOW_ABNORMAL.getName());
                    }

                    CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
                    displayCheckBox(checkBox, position);
                } catch (JSONException e) {
                    // A missing field is only logged and the rest of the binding is skipped.
                    e.printStackTrace();
                }
            }
        };

        journalListView.setAdapter(mAdapter);

        // The first load covers yearMonth, from DataTools' minimum to its maximum date-time for
        // that month.
        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
    }

    /**
     * Unused paged variant; only the time-range loadData below sends requests.
     */
    @Override
    public void loadData(int page, String[] types, String range, RequestMethod method) {
    }

    @Override
    public void loadData(String startTime, String endTime) {
        JSONObject data = new JSONObject();
        try {
            // The page number comes from the base class, and the page size is fixed at 20.
            data.put("page", getPageNo());
            data.put("limit", 20);
            data.put("memberNo", getMemberName());
            data.put("startTime", startTime);
            data.put("endTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectListTWT(), data, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject object) {
                // The refresh or load-more indicator is closed first, so it stops even when the
                // response reports an error.
                refreshLayoutClose();
                try {
                    if (object.getInt("status") == 0) {
                        // Only a pull-to-refresh replaces the list; otherwise the new page is
                        // appended after the rows already shown.
                        if (refreshLayoutIsRefresh()) {
                            commentList.clear();
                        }
                        JSONArray array = object.getJSONObject("result").getJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            commentList.add(array.getJSONObject(i));
                        }

                        // selectAll runs for every page after the first, once the new rows are in
                        // commentList.
                        if (getPageNo() > 1) {
                            selectAll();
                        }

                        // An empty page skips refreshLayoutloadMoreSuccess.
                        if(array.length() > 0){
                            refreshLayoutloadMoreSuccess();
                        }

                        // One notify after all list changes redraws the rows, which also
                        // recomputes the date grouping across old and new pages.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        String errorMsg = object.getString("errorMsg");
                        ToastUtils.showShort(errorMsg);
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
    public void deleteData(List<JSONObject> data) {
        // A null or empty selection returns without sending any request.
        if (data == null || data.size() == 0) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        // The request body is {"list":[{"id":..., "type": TEMP code}, ...]}, with one entry per
        // selected record.
        try {
            for(JSONObject item : data){
                JSONObject json = new JSONObject();
                json.put("id", item.getString("id"));
                json.put("type", InstrumentTable.Type.TEMP.getCode());
                array.put(json);
            }
            object.put("list", array);
        } catch (JSONException e) {
            // If building the body throws, the error is only logged and the request is still sent
            // with whatever was built.
            e.printStackTrace();
        }
        // An empty loading text is passed here, unlike the load requests.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).delDetectOther(), object, RequestMethod.POST, "", new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject object) {
                try {
                    if (object.getInt("status") == 0) {
                        // On success the list is emptied and redrawn before the month is requested
                        // again, so deleted rows disappear even before the reload answers.
                        commentList.clear();
                        mAdapter.notifyDataSetChanged();
                        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));
                    }else {
                        String errorMsg = object.getString("errorMsg");
                        ToastUtils.showShort(errorMsg);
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
