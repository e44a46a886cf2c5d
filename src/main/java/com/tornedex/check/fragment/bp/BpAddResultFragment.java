/*
 * Lets the user enter or review one blood-pressure reading (systolic, diastolic, pulse) on the
 * inherited instrument result form, then upload it or open health tips for it. initView relabels
 * the form's second to fourth rows and sets their values to the input placeholder. initBpValue
 * then overwrites them from a serialized BpData in the arguments, and does so again whenever
 * visibility changes. uploadData and the health-tips click share one rule: any row still showing
 * the placeholder blocks the action. Otherwise getBpData builds a new record from the views and
 * grades it with getDiagnosticResult, and requestUpload posts it as JSON.
 */
package com.tornedex.check.fragment.bp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.bean.BpData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.bean.Standard;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Bp工具结果录入 **/

public class BpAddResultFragment extends InstrumentAddResultFragment {
    // 血压对象
    BpData bpData = new BpData();


    /**
     * The first row and the quantum row are hidden. Rows two to four become systolic, diastolic
     * and pulse, in that order. Their value text starts as the input placeholder, which later code
     * compares against to tell whether a value was entered.
     */
    @Override
    public void initView() {
        super.initView();

        titleView.setText(getString(R.string.bp_value));

        firstLinear.setVisibility(View.GONE);
        quantumLinear.setVisibility(View.GONE);

        secondTitleView.setText(R.string.sbp);
        secondValueView.setText(R.string.input);
        thirdTitleView.setText(R.string.dbp);
        thirdValueView.setText(R.string.input);
        fourthTitleView.setText(R.string.hr);
        fourthValueView.setText(R.string.input);


        secondUintView.setText(R.string.mmhg_unit);
        thirdUintView.setText(R.string.mmhg_unit);
        fourthUintView.setText(R.string.t_m_unit);

    }


    @Override
    public void initData() {
        super.initData();

        initBpValue();

    }


    /**
     * Replaces bpData with the arguments' "data" entry, which leaves it null when that key is
     * absent. Null or blank values keep whatever the row already shows, so an unset value still
     * counts as missing in uploadData. testTime must hold a date and a time separated by a space:
     * the first part fills the date view and the second the time view.
     */
    void initBpValue() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bpData = (BpData) bundle.getSerializable("data");
            if (bpData != null) {
                String sbp = bpData.getSbpValue();
                String dbp = bpData.getDbpValue();
                String hr = bpData.getHrValue();
                if (sbp != null && !"".equals(sbp)) {
                    secondValueView.setText(bpData.getSbpValue());
                }
                if (dbp != null && !"".equals(dbp)) {
                    thirdValueView.setText(bpData.getDbpValue());
                }
                if (hr != null && !"".equals(hr)) {
                    fourthValueView.setText(bpData.getHrValue());
                }
                dateTextView.setText(bpData.getTestTime().split(" ")[0]);
                timeTextView.setText(bpData.getTestTime().split(" ")[1]);
                medicationTextView.setText(bpData.getMedication());
                sportTextView.setText(bpData.getSport());
                foodTextView.setText(bpData.getFood());
            }
        }
    }

    /**
     * 刷新界面
     **/
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hiding and showing, so whenever arguments hold data, the non-blank values,
        // date, time and notes are reset from them, overwriting edits made since.
        super.onHiddenChanged(hidden);
        initBpValue();
    }


    @Override
    public void uploadData() {
        String sbpValueString = secondValueView.getText().toString();
        String dbpValueString = thirdValueView.getText().toString();
        String hrValueString = fourthValueView.getText().toString();

        // Only the first missing field is reported, checked in the order systolic, diastolic,
        // pulse. Nothing is uploaded until all three differ from the placeholder.
        if (sbpValueString.equals(getString(R.string.input)) || dbpValueString.equals(getString(R.string.input)) || hrValueString.equals(getString(R.string.input))) {
            if (sbpValueString.equals(getString(R.string.input))) {
                ToastUtils.showShort("请输入高压值");
            } else if (dbpValueString.equals(getString(R.string.input))) {
                ToastUtils.showShort("请输入低压值");
            } else if (hrValueString.equals(getString(R.string.input))) {
                ToastUtils.showShort("请输入脉搏值");
            }

        } else {
            // A fresh record built from the views is sent, not bpData, so on-screen edits are what
            // gets uploaded.
            BpData testBpData = getBpData();
            requestUpload(testBpData);
        }
    }


    public BpData getBpData() {

        BpData serializeBpData = new BpData();
        serializeBpData.setMemberNo(getMemberName());
        try {
            // Date and time text are joined with a space and converted by DateUtils. If conversion
            // throws, the error is printed, testTime stays unset and the rest of the record is
            // still filled.
            serializeBpData.setTestTime(DateUtils.hh_mmFormTransHHmmss(dateTextView.getText().toString() + " " + timeTextView.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an instrument, the device id is the model, an underscore and the MAC without
        // colons; for example, model X with MAC AA:BB:CC gives X_AABBCC. Manual entry sets only
        // the model MANUAL and no device id.
        if (instrument != null) {
            serializeBpData.setModel(instrument.getModel());
            serializeBpData.setDeviceId(instrument.getModel() + "_" + instrument.getMac().replace(":", ""));
        } else {
            serializeBpData.setModel("MANUAL");
        }


        serializeBpData.setSbpValue(secondValueView.getText().toString());
        serializeBpData.setDbpValue(thirdValueView.getText().toString());
        serializeBpData.setHrValue(fourthValueView.getText().toString());

        serializeBpData.setMedication(medicationTextView.getText().toString());
        serializeBpData.setSport(sportTextView.getText().toString());
        serializeBpData.setFood(foodTextView.getText().toString());


        String result = getDiagnosticResult(serializeBpData);
        serializeBpData.setResult(result);

        return serializeBpData;
    }

    /**
     * For systolic and diastolic separately, levels are tried in BpLevel declaration order. The
     * first level whose standard getResult judges NORMAL is kept; if none does, that side stays
     * NORMAL.
     */
    private String getDiagnosticResult(BpData serializeBpData) {
        String result = StandardEnum.ResultType.ABNORMAL.getCode();
        StandardEnum.BpLevel sbpLevel = StandardEnum.BpLevel.NORMAL;
        StandardEnum.BpLevel dbpLevel = StandardEnum.BpLevel.NORMAL;
        for (StandardEnum.BpProject bpProject : StandardEnum.BpProject.values()) {
            // The labelled break only leaves the level loop, so the diastolic pass still runs
            // after a systolic match.
            bpLoop:
            for (StandardEnum.BpLevel bpLevel : StandardEnum.BpLevel.values()) {
                Standard standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.BP.getCode(), bpProject.getCode(), null, bpLevel.getCode());
                if (bpProject == StandardEnum.BpProject.SBP) {
                    result = getResult(standard, serializeBpData.getSbpValue());
                    if (result.equals(StandardEnum.ResultType.NORMAL.getCode())) {
                        sbpLevel = bpLevel;
                        break bpLoop;
                    }
                } else if (bpProject == StandardEnum.BpProject.DBP) {
                    result = getResult(standard, serializeBpData.getDbpValue());
                    if (result.equals(StandardEnum.ResultType.NORMAL.getCode())) {
                        dbpLevel = bpLevel;
                        break bpLoop;
                    }
                }
            }
        }
        StandardEnum.ResultType type;
        // The side with the higher level value decides, and a tie goes to diastolic. For example,
        // systolic at value 2 and diastolic at 1 picks the systolic level's code.
        if (sbpLevel.getValue() > dbpLevel.getValue()) {
            type = StandardEnum.ResultType.getResultTypeByCode(sbpLevel.getCode());
        } else {
            type = StandardEnum.ResultType.getResultTypeByCode(dbpLevel.getCode());
        }
        // If no ResultType has that level's code, the string from the last getResult call is
        // returned instead.
        if (type != null) {
            result = type.getCode();
        }
        return result;
    }


    /**
     * 添加数据 *
     */

    public void requestUpload(BpData data) {
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addDetectBp(), JsonUtils.bennToJson(data), RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        // The value is unused, but a missing or non-object result throws here. The
                        // reply is then handled as a JSON error and the success toast is skipped.
                        response.getJSONObject("result");
                        // The screen closes only in the testing-result function; in other modes it
                        // stays open after the toast.
                        if (function == InstrumentAddResultFragment.TESTING_RESULT_FUNCTION) {
                            finish();

                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_successful));
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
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
    public void click(int viewId) {
        super.click(viewId);

        if (viewId == R.id.healthTips) {
            // Health tips need bpData to be non-null; it starts as a new object, but initBpValue
            // may set it to null.
            if (bpData != null) {
                String sbpValueString = secondValueView.getText().toString();
                String dbpValueString = thirdValueView.getText().toString();
                String hrValueString = fourthValueView.getText().toString();
                if (sbpValueString.equals(getString(R.string.input)) || dbpValueString.equals(getString(R.string.input)) || hrValueString.equals(getString(R.string.input))) {
                    if (sbpValueString.equals(getString(R.string.input))) {
                        ToastUtils.showShort("请输入高压值");
                    } else if (dbpValueString.equals(getString(R.string.input))) {
                        ToastUtils.showShort("请输入低压值");
                    } else if (hrValueString.equals(getString(R.string.input))) {
                        ToastUtils.showShort("请输入脉搏值");
                    }

                } else {
                    Intent intent = new Intent(mContext, HealthTipsActivity.class);
                    Bundle bundle = new Bundle();
                    // A full record is built and graded just to pass its result code under the key
                    // "result".
                    bundle.putString("result", getBpData().getResult());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (viewId == R.id.second) {
            // Each row opens an input dialog for that row's value view, with the matching
            // InstrumentTable range.
            inputDialog(secondValueView, InstrumentTable.Range.SBP);
        } else if (viewId == R.id.third) {
            inputDialog(thirdValueView, InstrumentTable.Range.DBP);
        } else if (viewId == R.id.fourth) {
            inputDialog(fourthValueView, InstrumentTable.Range.HR);
        }
    }


}
