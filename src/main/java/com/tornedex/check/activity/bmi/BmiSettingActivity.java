/*
 * Lets the member view and change a target weight and open the course screen for the BMI scale.
 * initData shows the value cached in shared preferences under targetWeight. Tapping the row opens
 * an InputDialog prefilled with the current text; a valid entry is written into the text view and
 * then posted to the server by loadData. The same text is saved back to preferences only when the
 * server answers with status 0, so after a failed request the view can show a value that was never
 * stored.
 */
package com.tornedex.check.activity.bmi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.CourseDetailsActivity;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.dialog.InputDialog;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BmiSettingActivity extends BaseActivity {
    private LinearLayout targetWeight, course;
    private TextView targetWeightText;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bmi_setting);
    }

    @Override
    public void initView() {
        targetWeight = findViewById(R.id.targetWeight);
        targetWeight.setOnClickListener(this);
        course = findViewById(R.id.course);
        course.setOnClickListener(this);
        targetWeightText = findViewById(R.id.targetWeightText);
    }

    @Override
    public void initData() {
        String value = SPUtils.getInstance().getString("targetWeight");
        // Empty values leave whatever text the layout supplies.
        if (valueValid(value)) {
            targetWeightText.setText(value);
        }
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.targetWeight) {
            openInputTargetWeight();
        } else if (viewId == R.id.course) {
            // The course screen learns which instrument to describe from a serialized Instrument
            // with the BMI type and SC130 model codes, passed under the key "instrument".
            Intent intent=new Intent(mContext, CourseDetailsActivity.class) ;
            Bundle extras=new Bundle();
            Instrument instrument=new Instrument();
            instrument.setType(InstrumentTable.Type.BMI.getCode());
            instrument.setModel(InstrumentTable.Model.SC130.getCode());
            extras.putSerializable("instrument",instrument);
            intent.putExtras(extras);
            startActivity(intent);

        }
    }

    private void openInputTargetWeight() {
        String value = "";
        // Only a real value is used to prefill, so the dialog never starts with empty text or the
        // "未设置" placeholder.
        if (valueValid(targetWeightText.getText().toString())) {
            value = targetWeightText.getText().toString();
        }
        InputDialog dialog = new InputDialog(mContext, "输入体重", value, "请输入目标体重") {
            @Override
            public void ensure(String value) {
                // Invalid input closes the dialog without changing the view or contacting the
                // server.
                if (valueValid(value)) {
                    targetWeightText.setText(value);
                    // loadData reads the target from the text view, so setText must run before it.
                    loadData();
                }
                this.cancel();
            }
        };
        dialog.show();
    }

    /**
     * True only for non-null text that is neither empty nor exactly "未设置"; for example "60"
     * passes, while "" and "未设置" fail.
     */
    private boolean valueValid(String value) {
        return (value != null) && (!"".equals(value)) && (!"未设置".equals(value));
    }


    /**
     * Sends memberNo and the current text of targetWeightText, so callers must update that view
     * before calling.
     */
    public void loadData() {
        JSONObject keyValue = new JSONObject();
        try {
            keyValue.put("memberNo", SPUtils.getInstance().getString("memberNo"));
            keyValue.put("targetWeight", targetWeightText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).setTargetWeight(), keyValue, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject result) {
                try {
                    if (result.getInt("status") == 0) {
                        // The cache is written only after the server accepts the value, and the
                        // text is read again from the view.
                        SPUtils.getInstance().put("targetWeight", targetWeightText.getText().toString());

                    } else {
                        ToastUtils.showShort(result.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Transport failures leave the preference unchanged, even though the view already
                // shows the new value.
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    @Override
    public void loadData(int what, String[] data, String errorMessage, RequestMethod net) {
    }
}
