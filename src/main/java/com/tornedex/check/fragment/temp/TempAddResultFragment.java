/*
 * Shows and submits one body-temperature reading inside the shared instrument result screen.
 * initView cuts the form down to a single value row. initData and onHiddenChanged copy a TempData
 * passed in the arguments into the views. uploadData and the health-tips button turn the views
 * back into a new TempData through getTempData, which grades the value with getDiagnosticResult.
 * requestUpload then posts it as JSON. The tempData field only gates the health-tips button, and
 * each upload is rebuilt from the views.
 */
package com.tornedex.check.fragment.temp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.bean.TempData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TempAddResultFragment extends InstrumentAddResultFragment {
    /**
     * Replaced by the bundle's "data" entry in initWeightValue, so it becomes null if arguments
     * exist without that key, and the health-tips branch of click then does nothing.
     */
    TempData tempData = new TempData();
    @Override
    public void initView() {
        super.initView();
        titleView.setText("体温");
        secondLinear.setVisibility(View.GONE);
        thirdLinear.setVisibility(View.GONE);
        fourthLinear.setVisibility(View.GONE);
        quantumLinear.setVisibility(View.GONE);
        remarkLinear.setVisibility(View.GONE);
        firstTitleView.setText("温度值");
        // The placeholder text is the "no value yet" marker that uploadData and click compare
        // against, so any other text in this view is sent as is.
        firstValueView.setText(R.string.input);
        firstUnitView.setText("℃");
    }

    @Override
    public void initData() {
        super.initData();
        initWeightValue();
    }

    void initWeightValue(){
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            tempData = (TempData) bundle.getSerializable("data");
            if(tempData != null){
                String tempVal = tempData.getTempVal();
                if(tempVal != null && !"".equals(tempVal)){
                    firstValueView.setText(tempVal);
                }
                // testTime must hold a date and a time separated by a space, such as the
                // "yyyy-MM-dd HH:mm" shape TempJournalFragment builds; with no space the [1] index
                // throws, and a null testTime throws too.
                dateTextView.setText(tempData.getTestTime().split(" ")[0]);
                timeTextView.setText(tempData.getTestTime().split(" ")[1]);
            }
        }
    }

    /**
     * Runs on both hide and show, each time copying the argument values back over the views; the
     * typed value is only overwritten when the argument holds a non-empty one, but date and time
     * always are.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initWeightValue();
    }

    @Override
    public void uploadData() {
        if(firstValueView.getText().toString().equals(getString(R.string.input))){
            ToastUtils.showShort("请输入温度值");
        }else{
            TempData tempData = getTempData();
            requestUpload(tempData);
        }
    }

    public TempData getTempData() {
        TempData data = new TempData();
        data.setMemberNo(getMemberName());
        try {
            // The date and time views are joined with a space before conversion; if the conversion
            // throws, the error is only logged and testTime stays unset on the uploaded object.
            data.setTestTime(DateUtils.hh_mmFormTransHHmmss( dateTextView.getText().toString() + " " + timeTextView.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(instrument != null){
            data.setModel(instrument.getModel());
            // The device id is the model plus the MAC without colons, e.g. model M with MAC
            // AA:BB:CC gives M_AABBCC.
            data.setDeviceId(instrument.getModel() + "_" + instrument.getMac().replace(":", ""));
        }else{
            // Without an instrument the reading is marked MANUAL and no deviceId is set; the
            // journal list shows MANUAL rows as typed input.
            data.setModel("MANUAL");
        }
        data.setTempVal(firstValueView.getText().toString());
        data.setResult(getDiagnosticResult(data));
        return data;
    }

    /**
     * Walks the levels in enum declaration order, querying the TEMP standards for each one and
     * taking a NORMAL answer from getResult to mean the value fits that level. The first level
     * that fits wins, and if none fits, LOW_ABNORMAL's code is returned.
     */
    private String getDiagnosticResult(TempData data) {
        StandardEnum.TempLevel diagnosticResult = StandardEnum.TempLevel.LOW_ABNORMAL;
        for (StandardEnum.TempLevel designated : StandardEnum.TempLevel.values()) {
            if (getResult(standardDao.queryByTypeProjectPeople(StandardEnum.Type.TEMP.getCode(), null, null, designated.getCode()), data.getTempVal()).equals(StandardEnum.TempLevel.NORMAL.getCode())) {
                diagnosticResult = designated;
                return diagnosticResult.getCode();
            }
        }
        return diagnosticResult.getCode();
    }

    public void requestUpload(TempData data){
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addDetectSelfTWT(), JsonUtils.bennToJson(data), RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject object) {
                try {
                    if (object.getInt("status") == 0) {
                        // The value is unused, but a missing result object throws JSONException,
                        // which is then reported as a network error instead of a success.
                        object.getJSONObject("result");
                        // The screen closes only when opened for a new test result, and the
                        // success toast is shown either way.
                        if (function == TESTING_RESULT_FUNCTION){
                            finish();
                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_successful));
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
        if(id == R.id.healthTips){
            if (tempData != null) {
                // Uses the same placeholder check as uploadData; the grade comes from a freshly
                // built TempData, so it matches the current view values.
                if(firstValueView.getText().toString().equals(getString(R.string.input))){
                    ToastUtils.showShort("请输入体温");
                }else{
                    Intent intent = new Intent(mContext, HealthTipsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("result", getTempData().getResult());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }else if(id == R.id.first){
            inputDialog(firstValueView, InstrumentTable.Range.TEMP);
        }
    }
}
