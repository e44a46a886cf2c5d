/*
 * Lets the user enter or review one glucose reading, classify it against stored standards and
 * upload it. initView sets defaults and puts the R.string.input placeholder in the value field.
 * initData and onHiddenChanged call initGluView, which copies a GluData from the fragment
 * arguments into the views. uploadData and the health-tips click each rebuild a new GluData from
 * the views through getGluData. getGluData picks the standard for the meal period in
 * getDiagnosticResult and classifies the value in getResult. requestUpload posts that object as
 * JSON.
 */
package com.tornedex.check.fragment.glu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.GluProjectTable;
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

public class GluAddResultFragment extends InstrumentAddResultFragment {
    /**
     * Holds the reading passed as the "data" argument and is replaced by initGluView. If the
     * arguments exist but carry no "data", it becomes null and click ignores the health-tips
     * button. Uploads never read this field.
     */
    public GluData gluData = new GluData();

    /**
     * Shows only the first value row and starts the period label at before-breakfast. The value
     * field begins with the R.string.input text, which uploadData, getResult and click all treat
     * as "no value entered yet".
     */
    @Override
    public void initView() {
        super.initView();
        titleView.setText(R.string.glu_value);
        quantumLinear.setVisibility(View.VISIBLE);
        quantumTextView.setText(GluProjectTable.Type.BEFORE_BREAKFAST.getName());

        secondLinear.setVisibility(View.GONE);
        thirdLinear.setVisibility(View.GONE);
        fourthLinear.setVisibility(View.GONE);

        firstTitleView.setText(R.string.glu);
        firstTitleView.setVisibility(View.INVISIBLE);
        firstValueView.setText(R.string.input);
        firstUnitView.setText(R.string.mmol_l_unit);
    }

    /**
     * Copies a saved reading into the views only when its value is non-empty. A project id that
     * matches no type shows as before-breakfast. Medication, sport and food are written only when
     * valueValid accepts them; otherwise their current text stays.
     */
    public void initGluView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gluData = (GluData) bundle.getSerializable("data");
            if (gluData != null) {
                String gluValue = gluData.getGluValue();
                if (gluValue != null && !("").equals(gluValue)) {
                    GluProjectTable.Type type = GluProjectTable.Type.getTypeByValue(gluData.getProjectId());
                    String quantumName = GluProjectTable.Type.BEFORE_BREAKFAST.getName();
                    if (type != null) {
                        quantumName = type.getName();
                    }
                    quantumTextView.setText(quantumName);
                    firstValueView.setText(gluData.getGluValue());
                    String dateTime = gluData.getTestTime();
                    // The test time must be a date and a time separated by one space, the shape
                    // GluJournalFragment builds for its "data" bundle.
                    String[] dateTimeArray = dateTime.split(" ");
                    dateTextView.setText(dateTimeArray[0]);
                    timeTextView.setText(dateTimeArray[1]);
                    if (valueValid(gluData.getMedication())) {
                        medicationTextView.setText(gluData.getMedication());
                    }
                    if (valueValid(gluData.getSport())) {
                        sportTextView.setText(gluData.getSport());
                    }
                    if (valueValid(gluData.getFood())) {
                        foodTextView.setText(gluData.getFood());
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        initGluView();
    }

    /**
     * Runs on both hiding and showing, so any argument reading is written back over the views each
     * time visibility changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initGluView();
    }

    @Override
    public void uploadData() {
        // If the placeholder is still in the value field, nothing was entered, so the user is
        // prompted instead of uploading.
        if (firstValueView.getText().toString().equals(getString(R.string.input))) {
            ToastUtils.showShort(getString(R.string.please_input_glu_value));
        } else {
            GluData gluData = getGluData();
            requestUpload(gluData);
        }
    }

    /**
     * Reads the views, not the gluData field. The project id must be set before the result at the
     * end is computed, because getDiagnosticResult chooses the standard from it.
     */
    public GluData getGluData() {
        GluData gluData = new GluData();
        gluData.setMemberNo(getMemberName());
        try {
            // Joins the date and time views with a space and converts them through DateUtils. If
            // that throws, the reading is sent without a test time.
            String date = DateUtils.hh_mmFormTransHHmmss(dateTextView.getText().toString() + " " + timeTextView.getText().toString());
            gluData.setTestTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gluData.setGluValue(firstValueView.getText().toString());

        GluProjectTable.Type type = GluProjectTable.Type.getTypeByName(quantumTextView.getText().toString());
        if (type != null) {
            gluData.setProjectId(type.getValue());
        } else {
            gluData.setProjectId(GluProjectTable.Type.BEFORE_BREAKFAST.getValue());
        }

        // With an instrument, the device id is the model, an underscore, then the MAC with its
        // colons removed. Without one, the model is MANUAL and no device id is set.
        if (instrument != null) {
            gluData.setModel(instrument.getModel());
            gluData.setDeviceId(instrument.getModel() + "_" + instrument.getMac().replace(":", ""));
        } else {
            gluData.setModel("MANUAL");
        }

        gluData.setProjectName(quantumTextView.getText().toString());

        if (valueValid(medicationTextView.getText().toString())) {
            gluData.setMedication(medicationTextView.getText().toString());
        }
        if (valueValid(sportTextView.getText().toString())) {
            gluData.setSport(sportTextView.getText().toString());
        }
        if (valueValid(foodTextView.getText().toString())) {
            gluData.setFood(foodTextView.getText().toString());
        }

        String result = getDiagnosticResult(gluData.getProjectId(), gluData.getGluValue());
        gluData.setResult(result);
        return gluData;
    }

    /**
     * The three before-meal types share the before-meal standard, the three after-meal types share
     * the after-meal one, and before-sleep uses the bedtime one. An unknown project id, a type
     * outside these cases or a missing standard returns the ABNORMAL code.
     */
    private String getDiagnosticResult(int projectId, String value) {
        String result = StandardEnum.ResultType.ABNORMAL.getCode();
        GluProjectTable.Type type = GluProjectTable.Type.getTypeByValue(projectId);
        if (type == null) {
            return result;
        }
        Standard standard;
        switch (type) {
            case BEFORE_BREAKFAST:
            case BEFORE_LUNCH:
            case BEFORE_DINNER:
                standard = standardDao.queryByTypeProjectPeople(
                        StandardEnum.Type.GLU.getCode(), StandardEnum.GluProject.BEFORE_MEAL.getCode(), null);
                if (standard == null) {
                    return result;
                }
                result = getResult(standard, value);
                break;
            case AFTER_BREAKFAST:
            case AFTER_LUNCH:
            case AFTER_DINNER:
                standard = standardDao.queryByTypeProjectPeople(
                        StandardEnum.Type.GLU.getCode(), StandardEnum.GluProject.AFTER_MEAL.getCode(), null);
                if (standard == null) {
                    return result;
                }
                result = getResult(standard, value);
                break;
            case BEFORE_SLEEP:
                standard = standardDao.queryByTypeProjectPeople(
                        StandardEnum.Type.GLU.getCode(), StandardEnum.GluProject.BEFORE_BED.getCode(), null);
                if (standard == null) {
                    return result;
                }
                result = getResult(standard, value);
                break;
        }

        return result;
    }

    /**
     * Both bounds count as normal. For example, with a minimum of 4 and a maximum of 7, an input
     * of 3.5 gives LOW, 7 gives NORMAL and 7.2 gives HIGH. The untouched placeholder returns
     * ABNORMAL before any parsing.
     */
    @Override
    public String getResult(Standard standard, String value) {
        String result = StandardEnum.ResultType.ABNORMAL.getCode();
        if (value.equals(getString(R.string.input))) {
            return result;
        }
        double inputValue = Double.parseDouble(value);

        if (inputValue < standard.getMin()) {
            result = StandardEnum.ResultType.LOW.getCode();
        } else if (inputValue > standard.getMax()) {
            result = StandardEnum.ResultType.HIGH.getCode();
        } else {
            result = StandardEnum.ResultType.NORMAL.getCode();
        }

        return result;
    }


    /**
     * Rejects null, empty and the R.string.not_set label, so unset optional fields are left out of
     * the GluData.
     */
    private boolean valueValid(String value) {
        return (value != null) && !("").equals(value) && !value.equals(getString(R.string.not_set));
    }

    /**
     * A reply status of 0 counts as success. Otherwise the server's errorMsg is shown. A malformed
     * reply or a network failure shows the generic HTTP error.
     */
    public void requestUpload(GluData gluData) {
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addDetectGlu(),
                JsonUtils.bennToJson(gluData), RequestMethod.POST, getString(R.string.string_loading),
                new HttpListener() {
                    @Override
                    public void onSucceed(int i, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                // A successful upload closes the screen only in the testing-result
                                // mode; in other modes the user stays after the toast.
                                if (function == TESTING_RESULT_FUNCTION) {
                                    finish();
                                }
                                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_successful));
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
     * Health tips rebuild the reading from the views, so the tip follows the value and period now
     * shown, and only the result code is passed under "result". Tapping the first row opens the
     * input dialog limited to the glucose range.
     */
    @Override
    public void click(int id) {
        super.click(id);

        if (id == R.id.healthTips) {
            if (gluData != null) {
                if (firstValueView.getText().toString().equals(getString(R.string.input))) {
                    ToastUtils.showShort(getString(R.string.please_input_glu_value));
                } else {
                    Intent intent = new Intent(mContext, HealthTipsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("result", getGluData().getResult());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.first) {
            inputDialog(firstValueView, InstrumentTable.Range.GLU);
        }
    }
}
