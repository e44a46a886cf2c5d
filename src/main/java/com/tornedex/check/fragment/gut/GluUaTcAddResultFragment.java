/*
 * Form for entering or reviewing three values, GLU, UA and TC, together with a meal project, date,
 * time and optional medication, sport and food notes. initView lays out the rows with a
 * placeholder "input" text. initGluView then fills them from the fragment arguments, both on
 * initData and whenever the hidden state changes. On upload, the views are read back into a fresh
 * GluUaTcData. A diagnostic result is computed by checking each value against standards from
 * standardDao, and the bean is posted as JSON. The health tips button computes the same result
 * from the views and passes it to HealthTipsActivity.
 */
package com.tornedex.check.fragment.gut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.bean.GluUaTcData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.GluProjectTable;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.bean.Standard;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GluUaTcAddResultFragment extends InstrumentAddResultFragment {

    /**
     * Holds the data taken from the arguments. It is replaced on each initGluView call and is
     * separate from the object that getGluUaTcData builds.
     */
    public GluUaTcData gluUaTcData = new GluUaTcData();

    @Override
    public void initView() {
        super.initView();
        titleView.setText(R.string.gut_value);
        quantumLinear.setVisibility(View.VISIBLE);
        quantumTextView.setText(GluProjectTable.Type.BEFORE_BREAKFAST.getName());
        fourthLinear.setVisibility(View.GONE);
        firstTitleView.setText(R.string.glu);
        secondTitleView.setText(R.string.ua);
        thirdTitleView.setText(R.string.tc);
        // The "input" string marks an empty value. uploadData and the health tips click compare
        // the view text against it.
        firstValueView.setText(R.string.input);
        secondValueView.setText(R.string.input);
        thirdValueView.setText(R.string.input);
        firstUnitView.setText(R.string.mmol_l_unit);
        secondUintView.setText(R.string.umol_l_unit);
        thirdUintView.setText(R.string.mmol_l_unit);
    }

    public void initGluView() {
        // Without arguments the views keep whatever they already show and function is not changed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the arguments hold no "data", an empty object is used so the health tips click
            // still works.
            gluUaTcData = (GluUaTcData) bundle.getSerializable("data");
            if (gluUaTcData == null) {
                gluUaTcData = new GluUaTcData();
            }
            if (gluUaTcData != null) {
                String gluValue = gluUaTcData.getGluValue();
                // Fields are filled only when a GLU value is present. Otherwise the placeholders
                // stay.
                if (gluValue != null && !"".equals(gluValue)) {
                    GluProjectTable.Type typeByValue = GluProjectTable.Type.getTypeByValue(gluUaTcData.getProjectId());
                    String projectName;
                    if (typeByValue != null) {
                        projectName = typeByValue.getName();
                    } else {
                        projectName = GluProjectTable.Type.BEFORE_BREAKFAST.getName();
                    }
                    quantumTextView.setText(projectName);
                    firstValueView.setText(gluUaTcData.getGluValue());
                    secondValueView.setText(gluUaTcData.getUaValue());
                    thirdValueView.setText(gluUaTcData.getTcValue());
                    // testTime is split on spaces: part 0 goes to the date view and part 1 to the
                    // time view. A value with no space throws ArrayIndexOutOfBoundsException, and
                    // a null value throws NullPointerException.
                    dateTextView.setText(gluUaTcData.getTestTime().split(" ")[0]);
                    timeTextView.setText(gluUaTcData.getTestTime().split(" ")[1]);
                    if (valueValid(gluUaTcData.getMedication())) {
                        medicationTextView.setText(gluUaTcData.getMedication());
                    }
                    if (valueValid(gluUaTcData.getSport())) {
                        sportTextView.setText(gluUaTcData.getSport());
                    }
                    if (valueValid(gluUaTcData.getFood())) {
                        foodTextView.setText(gluUaTcData.getFood());
                    }
                }
            }
            // Read even when no data was passed. Bundle.getInt returns 0 for an absent key.
            function = bundle.getInt("function");
        }
    }

    @Override
    public void initData() {
        super.initData();
        initGluView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so the views are refilled from the arguments each time.
        initGluView();
    }

    @Override
    public void uploadData() {
        String gluValue = firstValueView.getText().toString();
        String uaValue = secondValueView.getText().toString();
        String tcValue = thirdValueView.getText().toString();
        // When any value still shows the placeholder, only the first missing one is reported, in
        // the order GLU, UA, TC, and nothing is sent.
        if (gluValue.equals(getString(R.string.input)) || uaValue.equals(getString(R.string.input)) || tcValue.equals(getString(R.string.input))) {
            if (gluValue.equals(getString(R.string.input))) {
                ToastUtils.showShort("请输入血糖值");
            } else if (uaValue.equals(getString(R.string.input))) {
                ToastUtils.showShort("请输入尿酸值");
            } else if (tcValue.equals(getString(R.string.input))) {
                ToastUtils.showShort("请输入TC值");
            }
        } else {
            requestUpload(getGluUaTcData());
        }
    }

    public GluUaTcData getGluUaTcData() {
        GluUaTcData gluUaTcData = new GluUaTcData();
        gluUaTcData.setMemberNo(getMemberName());
        try {
            // Date and time are joined with a space before conversion. If the conversion throws,
            // the exception is only printed, testTime stays unset and the upload still goes ahead.
            gluUaTcData.setTestTime(DateUtils.hh_mmFormTransHHmmss(dateTextView.getText().toString() + " " + timeTextView.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        gluUaTcData.setGluValue(firstValueView.getText().toString());
        gluUaTcData.setUaValue(secondValueView.getText().toString());
        gluUaTcData.setTcValue(thirdValueView.getText().toString());
        GluProjectTable.Type typeByName = GluProjectTable.Type.getTypeByName(quantumTextView.getText().toString());
        if (typeByName != null) {
            gluUaTcData.setProjectId(typeByName.getValue());
        } else {
            gluUaTcData.setProjectId(GluProjectTable.Type.BEFORE_BREAKFAST.getValue());
        }
        if (instrument != null) {
            gluUaTcData.setModel(instrument.getModel());
            // For example, model "M1" and MAC "AA:BB:CC:DD:EE:FF" give the device id
            // "M1_AABBCCDDEEFF".
            gluUaTcData.setDeviceId(instrument.getModel() + "_" + instrument.getMac().replace(":", ""));
        }
        gluUaTcData.setProjectName(quantumTextView.getText().toString());
        // Notes that are empty or read "not set" are left out of the bean.
        if (valueValid(medicationTextView.getText().toString())) {
            gluUaTcData.setMedication(medicationTextView.getText().toString());
        }
        if (valueValid(sportTextView.getText().toString())) {
            gluUaTcData.setSport(sportTextView.getText().toString());
        }
        if (valueValid(foodTextView.getText().toString())) {
            gluUaTcData.setFood(foodTextView.getText().toString());
        }
        // Computed last, because it reads the project id and the three values set above.
        gluUaTcData.setResult(getDiagnosticResult(gluUaTcData));
        return gluUaTcData;
    }

    /**
     * The first value that is not normal decides the result, checked in the order GLU, UA, TC. If
     * GLU is normal and UA is abnormal, UA's code is returned and TC is never checked.
     */
    private String getDiagnosticResult(GluUaTcData gluUaTcData) {
        String gluDiagnosticResult = getGluDiagnosticResult(gluUaTcData.getProjectId(), gluUaTcData.getGluValue());
        if (!gluDiagnosticResult.equals(StandardEnum.ResultType.NORMAL.getCode())) {
            return gluDiagnosticResult;
        }
        String uaDiagnosticResult = getUaDiagnosticResult(gluUaTcData.getUaValue());
        if (!uaDiagnosticResult.equals(StandardEnum.ResultType.NORMAL.getCode())) {
            return uaDiagnosticResult;
        }
        String tcDiagnosticResult = getTcDiagnosticResult(gluUaTcData.getTcValue());
        if (!tcDiagnosticResult.equals(StandardEnum.ResultType.NORMAL.getCode())) {
            return tcDiagnosticResult;
        }
        return StandardEnum.ResultType.NORMAL.getCode();
    }

    private String getGluDiagnosticResult(int projectId, String gluValue) {
        // The result stays abnormal when the project id matches no type or no standard is found.
        String glu = StandardEnum.ResultType.ABNORMAL.getCode();
        GluProjectTable.Type typeByValue = GluProjectTable.Type.getTypeByValue(projectId);
        if (typeByValue != null) {
            // The three before-meal projects share one standard, the three after-meal projects
            // share another, and BEFORE_SLEEP uses the before-bed standard. Any other type leaves
            // the switch and returns abnormal.
            switch (typeByValue) {
                case BEFORE_BREAKFAST:
                case BEFORE_DINNER:
                case BEFORE_LUNCH:
                    Standard standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.GLU.getCode(), StandardEnum.GluProject.BEFORE_MEAL.getCode(), null);
                    if (standard == null) {
                        return glu;
                    } else {
                        return getResult(standard, gluValue);
                    }
                case AFTER_BREAKFAST:
                case AFTER_DINNER:
                case AFTER_LUNCH:
                    standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.GLU.getCode(), StandardEnum.GluProject.AFTER_MEAL.getCode(), null);
                    if (standard == null) {
                        return glu;
                    } else {
                        return getResult(standard, gluValue);
                    }
                case BEFORE_SLEEP:
                    standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.GLU.getCode(), StandardEnum.GluProject.BEFORE_BED.getCode(), null);
                    if (standard == null) {
                        return glu;
                    } else {
                        return getResult(standard, gluValue);
                    }
            }
        }
        return glu;
    }

    private String getUaDiagnosticResult(String uaValue) {
        String ua = StandardEnum.ResultType.ABNORMAL.getCode();
        Standard standard;
        // A stored gender of "0" selects the woman standard, and so does an unset gender because
        // the default is "0". Any other value selects the man standard.
        if ("0".equals(SPUtils.getInstance().getString("memberGender", "0"))) {
            standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.UA.getCode(), null, StandardEnum.PeopleType.WOMAN.getCode());
            return getResult(standard, uaValue);
        } else {
            standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.UA.getCode(), null, StandardEnum.PeopleType.MAN.getCode());
            return getResult(standard, uaValue);
        }
    }

    private String getTcDiagnosticResult(String tcValue) {
        String tc = StandardEnum.ResultType.ABNORMAL.getCode();
        // TC is looked up under the BF type with the TC project and no people type.
        Standard standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.BF.getCode(), StandardEnum.BfProject.TC.getCode(), null);
        return getResult(standard, tcValue);
    }

    private boolean valueValid(String value) {
        // Treats null, empty text and the "not set" label as no value.
        return value != null && !"".equals(value) && !value.equals(getString(R.string.not_set));
    }

    public void requestUpload(final GluUaTcData gluUaTcData) {
        // Posts the bean as JSON. A status of 0 in the response means success.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addDetectGUT(), JsonUtils.bennToJson(gluUaTcData), RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    if (status == 0) {
                        JSONObject jsonObject = response.getJSONObject("result");
                        // The fragment closes only when it was opened with the testing-result
                        // function, for example from GluTestingFragment. Otherwise it stays open
                        // after the success toast.
                        if (function == TESTING_RESULT_FUNCTION) {
                            finish();
                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_successful));
                    } else {
                        // A non-zero status shows the server's errorMsg. A missing key raises
                        // JSONException, which is caught and shows the generic HTTP error.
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
    public void click(int viewId) {
        super.click(viewId);
        if (viewId == R.id.healthTips) {
            if (gluUaTcData != null) {
                // Health tips need at least a GLU value. The result comes from a fresh object
                // built from the current views, not from the stored field.
                if (firstValueView.getText().toString().equals(getString(R.string.input))) {
                    ToastUtils.showShort(getString(R.string.please_input_glu_value));
                } else {
                    Intent intent = new Intent(mContext, HealthTipsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("result", getGluUaTcData().getResult());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (viewId == R.id.first) {
            // Each value row opens an input dialog with its own InstrumentTable range.
            inputDialog(firstValueView, InstrumentTable.Range.GLU);
        } else if (viewId == R.id.second) {
            inputDialog(secondValueView, InstrumentTable.Range.UA);
        } else if (viewId == R.id.third) {
            inputDialog(thirdValueView, InstrumentTable.Range.TC);
        }
    }
}
