/*
 * Lets the user enter or review a uric acid reading by hand and upload it. initView reduces the
 * shared result form to one value row plus a food row, and initData fills them from a UaData in
 * the arguments. getUaData reads the views back into a fresh UaData and grades it against
 * gender-specific standards, and requestUpload posts it. The placeholder text R.string.input in
 * the value view marks an empty entry, and both uploading and the health-tips button refuse to
 * continue while it is still shown.
 */
package com.tornedex.check.fragment.ua;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.bean.UaData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :尿酸手动添加结果
 */
public class UaAddResultFragment extends InstrumentAddResultFragment {

    private LinearLayout uafood;
    private TextView uafoodText;
    /**
     * Starts non-null so click handling works without arguments; initData replaces it only when the
     * bundle has a "data" entry.
     */
    private UaData uaData = new UaData();

    @Override
    public void initView() {
        super.initView();
        titleView.setText(R.string.ua_value);

        quantumLinear.setVisibility(View.GONE);
        secondLinear.setVisibility(View.GONE);
        thirdLinear.setVisibility(View.GONE);
        fourthLinear.setVisibility(View.GONE);
        remarkLinear.setVisibility(View.GONE);
        foodLinear.setVisibility(View.VISIBLE);
        sportLinear.setVisibility(View.GONE);
        medicationLinear.setVisibility(View.GONE);

        // INVISIBLE, not GONE, so the title keeps its space in the row layout.
        firstTitleView.setVisibility(View.INVISIBLE);
        firstTitleView.setText(R.string.ua_name);
        // uploadData and click compare against this placeholder to detect that no value has been
        // entered yet.
        firstValueView.setText(R.string.input);
        firstUnitView.setText(R.string.umol_l_unit);

        uafood=rootView.findViewById(R.id.uafood);
        uafood.setOnClickListener(this);
        uafood.setVisibility(View.VISIBLE);
        uafoodText=rootView.findViewById(R.id.uafoodText);

    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            UaData data = (UaData) bundle.getSerializable("data");
            if (data != null){
                uaData = data;
                firstValueView.setText(uaData.getUaValue());
                // testTime must hold a date and a time separated by a space, as UaJournalFragment
                // builds it; without the space the index 1 lookup throws.
                dateTextView.setText(uaData.getTestTime().split(" ")[0]);
                timeTextView.setText(uaData.getTestTime().split(" ")[1]);
                uafoodText.setText(uaData.getFood());
            }

        }

    }

    @Override
    public void uploadData() {
        if (firstValueView.getText().toString().equals(getString(R.string.input))) {
            ToastUtils.showShort("请输入尿酸值");
        } else {
            requestUpload(getUaData());
        }
    }

    public UaData getUaData(){
        // Built from the current view contents on each call, not from the uaData field, so edits
        // made after loading are included.
        UaData uaData = new UaData();

        uaData.setMemberNo(getMemberName());
        try {
            // If the date and time text cannot be parsed, the exception is only printed and the
            // test time stays unset.
            uaData.setTestTime(DateUtils.hh_mmFormTransHHmmss(dateTextView.getText().toString()+" "+timeTextView.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (instrument != null){
            uaData.setModel(instrument.getModel());
            // The device id is the model, an underscore and the MAC without colons, so model M
            // with MAC AA:BB:CC gives M_AABBCC; manual entries get model MANUAL and no device id.
            uaData.setDeviceId(instrument.getModel()+"_"+instrument.getMac()
                    .replace(":",""));
        }else {
            uaData.setModel("MANUAL");
        }

        uaData.setUaValue(firstValueView.getText().toString());
        uaData.setFood(uafoodText.getText().toString());

        String resultValue = getDiagnosticResult(uaData);
        uaData.setResult(resultValue);
        return uaData;
    }

    private String getDiagnosticResult(UaData uaData){
        String resultValue;
        resultValue = StandardEnum.ResultType.ABNORMAL.getCode();
        // A stored gender of "0", or none stored at all since "0" is the default, selects the
        // woman standards; any other value selects the man standards.
        if ("0".equals(SPUtils.getInstance().getString("memberGender","0"))){
            resultValue = getResult(standardDao.queryByTypeProjectPeople(StandardEnum.Type.UA.getCode(),
                    null,StandardEnum.PeopleType.WOMAN.getCode()),uaData.getUaValue());
        }else {
            resultValue = getResult(standardDao.queryByTypeProjectPeople(StandardEnum.Type.UA.getCode(),
                    null,StandardEnum.PeopleType.MAN.getCode()),uaData.getUaValue());
        }
        return resultValue;
    }

    public void requestUpload(UaData uaData) {
        NetHelper.getInstance().request(mContext,
                1,
                RequestUrl.newInstance(mContext).addDetectUa(),
                JsonUtils.bennToJson(uaData),
                RequestMethod.POST,
                getString(R.string.string_loading),
                new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject object){
                        try {
                            if (object.getInt("status") == 0){
                                JSONObject result = object.getJSONObject("result");
                                // Only a screen opened from a live test closes after a successful
                                // upload; any other function value keeps it open.
                                if (function == TESTING_RESULT_FUNCTION){
                                    finish();
                                }
                                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_successful));
                            }else {
                                // A non-zero status shows the server's errorMsg, while malformed
                                // JSON and network failures both show the generic HTTP error.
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
        // The base class handles its own ids first, and the checks below add this screen's food,
        // health-tips and value rows.
        super.click(id);
        if (id == R.id.uafood){
            inputDialog(uafoodText);
        }

        if (id == R.id.healthTips) {
            if (uaData != null) {
                if (firstValueView.getText().toString().equals(getString(R.string.input))) {
                    ToastUtils.showShort("请输入尿酸值");
                } else {
                    Intent intent1 = new Intent(mContext, HealthTipsActivity.class);
                    Bundle bundle = new Bundle();
                    // The result is recomputed from the current views through getUaData, so the
                    // tips match what is on screen even before any upload.
                    bundle.putString("result", getUaData().getResult());
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
            }
        } else if (id == R.id.first) {
            // The value dialog is bounded by InstrumentTable.Range.UA.
            inputDialog(firstValueView, InstrumentTable.Range.UA);
        }
    }
}
