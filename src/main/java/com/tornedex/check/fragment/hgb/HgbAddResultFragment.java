/*
 * Shows one hemoglobin reading in g/L with its date and time, and lets the user enter and upload
 * it. The reading comes from a serialized HgbData in the fragment arguments, from a server record
 * fetched by id, or from the input dialog on the first row. On upload, getHgbData builds a new
 * HgbData from the text on screen. getDiagnosticResult grades the value against the stored
 * standards for the member's gender, and requestUpload posts the result. The code relies on the
 * base class's views and on its instrument, function and standardDao fields.
 */
package com.tornedex.check.fragment.hgb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.bean.HgbData;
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

public class HgbAddResultFragment extends InstrumentAddResultFragment {


    /**
     * Replaced by initHgbValue with the "data" argument, so it becomes null when the arguments
     * hold no such entry; click checks it before opening the tips screen.
     */
    HgbData hgbData = new HgbData();

    @Override
    public void initView() {
        super.initView();
        titleView.setText(R.string.hgb_value);
        // Only the first value row is used, so the quantity, other value and remark rows are
        // hidden.
        quantumLinear.setVisibility(View.GONE);
        secondLinear.setVisibility(View.GONE);
        thirdLinear.setVisibility(View.GONE);
        fourthLinear.setVisibility(View.GONE);
        remarkLinear.setVisibility(View.GONE);

        firstTitleView.setText(R.string.hgb);
        // INVISIBLE rather than GONE, so the hidden title still takes up its space in the row.
        firstTitleView.setVisibility(View.INVISIBLE);
        // This placeholder text works as the "no value yet" marker: uploadData and click compare
        // against it before using the value.
        firstValueView.setText(R.string.input);
        firstUnitView.setText(R.string.g_l_unit);

    }

    @Override
    public void initData() {
        super.initData();
        initHgbValue();
    }


    /**
     * Arguments are applied in order: the serialized data fills the views first, and then a fetch
     * by "id" can overwrite them once it returns.
     */
    void initHgbValue() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            hgbData = (HgbData) bundle.getSerializable("data");
            if (hgbData != null) {
                String value = hgbData.getHgbValue();
                // Only a non-empty value fills the views; otherwise the placeholder and the base
                // class's date and time stay as they are.
                if (value != null && !"".equals(value)) {
                    firstValueView.setText(hgbData.getHgbValue());
                    // testTime is expected as a date and a time separated by one space, as in
                    // "yyyy-MM-dd HH:mm", so index 0 is the date and index 1 is the time.
                    dateTextView.setText(hgbData.getTestTime().split(" ")[0]);
                    timeTextView.setText(hgbData.getTestTime().split(" ")[1]);
                }
            }
            String id = bundle.getString("id");
            if (id != null) {
                loadData(id);
            }
        }
    }

    public void loadData(String id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body is {"id": id}; a JSONException from put is only printed, and the
        // request is sent anyway.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectDetailHgb(), object, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // Status 0 means success; any other status shows the server's errorMsg and
                    // leaves the views unchanged.
                    if (response.getInt("status") == 0) {
                        JSONObject result = response.getJSONObject("result");
                        firstValueView.setText(result.getString("hgbValue"));

                        String time = result.getString("testTime");
                        // The server sends testTime as compact digits, so "yyyyMMddHHmm..."
                        // becomes "yyyy-MM-dd" here and "HH:mm" on the next line; only the first
                        // twelve characters are read.
                        dateTextView.setText(time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8));
                        timeTextView.setText(time.substring(8, 10) + ":" + time.substring(10, 12));
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key such as hgbValue or testTime lands here and shows the generic
                    // network error.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so every visibility change reapplies the arguments and
        // can send the id fetch again.
        initHgbValue();
    }

    @Override
    public void uploadData() {
        // While the row still shows the placeholder there is no value to send, so a prompt is
        // shown instead of an upload.
        if (firstValueView.getText().toString().equals(getString(R.string.input))) {
            ToastUtils.showShort("请输入血红蛋白值");
        } else {
            requestUpload(getHgbData());
        }
    }

    /**
     * Built fresh from the current view text rather than from the hgbData field, so manual edits
     * made after loading are included.
     */
    public HgbData getHgbData() {
        HgbData data = new HgbData();
        data.setMemberNo(getMemberName());
        try {
            // Date and time text are joined with a space before conversion; if conversion throws,
            // testTime is left unset and the upload still goes ahead.
            data.setTestTime(DateUtils.hh_mmFormTransHHmmss(dateTextView.getText().toString() + " " + timeTextView.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (instrument != null) {
            data.setModel(instrument.getModel());
            // deviceId is the model, an underscore, and the MAC with its colons removed; a MAC of
            // six colon-separated pairs becomes twelve characters.
            data.setDeviceId(instrument.getModel() + "_" + instrument.getMac().replace(":", ""));
        } else {
            // Without a connected instrument the reading is treated as manual entry and no
            // deviceId is set.
            data.setModel("MANUAL");
        }

        data.setHgbValue(firstValueView.getText().toString());
        // Must come after setHgbValue, because getDiagnosticResult reads the value from data.
        data.setResult(getDiagnosticResult(data));

        return data;
    }


    /**
     * A stored gender of "0", or no stored gender (which defaults to "0"), selects the WOMAN HGB
     * standards; any other value selects MAN. The ABNORMAL start value is always replaced by one
     * of the two branches.
     */
    private String getDiagnosticResult(HgbData data) {
        String resultType = StandardEnum.ResultType.ABNORMAL.getCode();
        String gender = SPUtils.getInstance().getString("memberGender", "0");
        if ("0".equals(gender)) {
            resultType = getResult(standardDao.queryByTypeProjectPeople(StandardEnum.Type.HGB.getCode(), null, StandardEnum.PeopleType.WOMAN.getCode()), data.getHgbValue());
        } else {
            resultType = getResult(standardDao.queryByTypeProjectPeople(StandardEnum.Type.HGB.getCode(), null, StandardEnum.PeopleType.MAN.getCode()), data.getHgbValue());
        }

        return resultType;

    }

    public void requestUpload(HgbData data) {
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addDetectHgb(), JsonUtils.bennToJson(data), RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        // getJSONObject throws when "result" is absent, so such a reply reaches
                        // the catch and shows the error toast instead of the success message.
                        response.getJSONObject("result");
                        // Only in testing-result mode does a successful upload close the screen;
                        // other modes stay open and just show the toast.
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
            public void onFailed(int what, Response response) {

                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    @Override
    public void click(int id) {
        super.click(id);

        if (id == R.id.healthTips) {
            if (hgbData != null) {
                if (firstValueView.getText().toString().equals(getString(R.string.input))) {
                    ToastUtils.showShort("请输入血红蛋白值");
                } else {
                    Intent intent = new Intent(mContext, HealthTipsActivity.class);
                    Bundle bundle1 = new Bundle();
                    // The result code is recomputed from the current views, so the tips screen
                    // matches what is shown now, not the originally loaded data.
                    bundle1.putString("result", getHgbData().getResult());
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.first) {
            // The first row opens the numeric input dialog, limited by the HGB range and writing
            // straight into firstValueView.
            inputDialog(firstValueView, InstrumentTable.Range.HGB);
        }
    }
}
