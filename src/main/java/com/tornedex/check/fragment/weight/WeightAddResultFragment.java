/*
 * Adapts the shared add-result form to weight and body-fat entry. The unused rows and the health
 * tips view are hidden, and the third and fourth rows are relabelled with their units. Values are
 * prefilled from a serialized BmiData in the arguments on initData and again on each hidden-state
 * change. A field still showing the R.string.input placeholder counts as unfilled: uploadData
 * refuses to send until both fields are set, then builds a BmiData from the form and posts it.
 */
package com.tornedex.check.fragment.weight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.bean.BmiData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightAddResultFragment extends InstrumentAddResultFragment {

    /**
     * Replaced by the argument's BmiData (possibly null) in initWeightValue, and click checks it
     * for null; uploads build a separate object from the form.
     */
    BmiData bmiData = new BmiData();
    @Override
    public void initView() {
        super.initView();
        titleView.setText("体重");
        firstLinear.setVisibility(View.GONE);
        secondLinear.setVisibility(View.GONE);
        quantumLinear.setVisibility(View.GONE);
        remarkLinear.setVisibility(View.GONE);
        healthTips.setVisibility(View.GONE);

        thirdTitleView.setText("体重值");
        thirdValueView.setText(R.string.input);
        fourthTitleView.setText("体脂率");
        fourthValueView.setText(R.string.input);
        thirdUintView.setText("kg");
        fourthUintView.setText("%");
    }

    @Override
    public void initData() {
        super.initData();

        initWeightValue();

    }

    /**
     * Only non-empty stored values overwrite the placeholders. testTime is split at its first
     * space into date and time, so it must have the form "date time".
     */
    void initWeightValue(){
        Bundle mBundle = getArguments();
        if(mBundle!=null){
            BmiData data = (BmiData) mBundle.getSerializable("data");
            this.bmiData = data;
            if(data!=null){
                String weight = data.getWeight();
                String ratioFat = data.getRatioFat();
                if(weight!=null&&!"".equals(weight)){
                    thirdValueView.setText(weight);
                }
                if(ratioFat!=null&&!"".equals(ratioFat)){
                    fourthValueView.setText(ratioFat);
                }
                dateTextView.setText(bmiData.getTestTime().split(" ")[0]);
                timeTextView.setText(bmiData.getTestTime().split(" ")[1]);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        initWeightValue();
    }

    @Override
    public void uploadData() {
        String weightValue = thirdValueView.getText().toString();
        String fatRate = fourthValueView.getText().toString();
        // When both fields are unfilled, only the weight prompt is shown.
        if(weightValue.equals(getString(R.string.input))||fatRate.equals(getString(R.string.input))){
            if(weightValue.equals(getString(R.string.input))){
                ToastUtils.showShort("请输入体重值");
            }else if(fatRate.equals(getString(R.string.input))){
                ToastUtils.showShort("请输入体脂率");
            }
        }else{
            requestUpload(getWeightData());
        }
    }
    /**
     * Builds a fresh BmiData from what the form shows. The date and time texts are joined by a
     * space and converted by DateUtils; if conversion throws, testTime stays unset and the rest is
     * still filled.
     */
    public BmiData getWeightData(){
        BmiData bmiData = new BmiData();
        bmiData.setMemberNo(getMemberName());
        try {
            bmiData.setTestTime(DateUtils.hh_mmFormTransHHmmss(dateTextView.getText().toString()+" "+timeTextView.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(instrument!=null){
            bmiData.setModel(instrument.getModel());
            // The device id is the model, an underscore and the MAC without colons, e.g. model M
            // and MAC xx:yy:zz gives M_xxyyzz.
            bmiData.setDeviceId(instrument.getModel()+"_"+instrument.getMac().replace(":",""));
        }else {
            // Without a connected instrument the record is marked MANUAL and carries no device id.
            bmiData.setModel("MANUAL");
        }
        String weightValue = thirdValueView.getText().toString();
        String fatRate = fourthValueView.getText().toString();
        bmiData.setWeight(weightValue);
        bmiData.setRatioFat(fatRate);
        return  bmiData;
    }
    public void requestUpload(BmiData bmiData){
        // The bean is serialized to JSON as the request body.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addDetectSelfWeight(),
                JsonUtils.bennToJson(bmiData), RequestMethod.POST,
                getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        try {
                            if(jsonObject.getInt("status")==0){
                                JSONObject json = jsonObject.getJSONObject("result");
                                // The screen closes only when opened for TESTING_RESULT_FUNCTION;
                                // otherwise it stays open after the success toast.
                                if(function== InstrumentAddResultFragment.TESTING_RESULT_FUNCTION){
                                    finish();
                                }
                                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_successful));
                            }else {
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));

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
        // Health tips need only the weight, not the fat rate, and are built from a form snapshot's
        // total result.
        if(id==R.id.healthTips){
            if(bmiData!=null){
                String weight = thirdValueView.getText().toString();
                if(weight.equals(getString(R.string.input))){
                    ToastUtils.showShort("请输入体重值");
                }else{
                    Intent intent = new Intent(mContext, HealthTipsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("result",getWeightData().getTotalResult());
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }

            }
        }else if(id==R.id.third){
            // The input dialog for each row is bounded by its own range from
            // InstrumentTable.Range.
            inputDialog(thirdValueView, InstrumentTable.Range.WEIGHT);

        }else if(id==R.id.fourth){
            inputDialog(fourthValueView, InstrumentTable.Range.FATRATE);
        }
    }
}
