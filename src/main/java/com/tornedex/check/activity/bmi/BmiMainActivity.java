/*
 * Displays the member's latest weighing. Each time the screen comes back to the foreground,
 * loadData posts the stored memberNo to the latest-weight endpoint and parses the JSON result into
 * a BmiData. bmiDetailDispay then writes the test time, weight, BMI and body-fat values into the
 * text views that initView looked up. The parsed record stays in the bmiData field, and the
 * evaluation-report click reads it to pass the record id on to the result screen; until a request
 * has filled it, that click shows a prompt instead. The other buttons open the weighing,
 * data-management and settings screens.
 */
package com.tornedex.check.activity.bmi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.weight.WeightDataManageActivity;
import com.tornedex.check.bean.BmiData;
import com.tornedex.check.bean.BmiItemData;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.BmiTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BmiMainActivity extends BaseActivity {
    private ImageView dataImageView, settingImageView;
    private Button weighingButton;
    private TextView testingTimeText, weightText;
    private TextView bmiText, bmiResultText;//bmi值、bmi结果
    private TextView ratioOfFatText, ratioOfFatResultText;//脂肪率值、脂肪率结果

    private TextView evaluationReportText;//评测报告文本
    /**
     * Latest record from the server. It stays null until a request succeeds with a non-empty
     * result, and each later success replaces it. An empty result leaves the previous value in
     * place.
     */
    private BmiData bmiData;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bmi_main);
    }

    @Override
    public void initView() {
        dataImageView = findViewById(R.id.data);
        settingImageView = findViewById(R.id.setting);
        weighingButton = findViewById(R.id.weighingButton);
        evaluationReportText = findViewById(R.id.evaluationReport);

        dataImageView.setOnClickListener(this);
        settingImageView.setOnClickListener(this);
        weighingButton.setOnClickListener(this);
        testingTimeText = findViewById(R.id.testingTime);
        weightText = findViewById(R.id.weight);
        bmiText = findViewById(R.id.bmi);
        bmiResultText = findViewById(R.id.bmiResult);
        ratioOfFatText = findViewById(R.id.ratioOfFat);
        ratioOfFatResultText = findViewById(R.id.ratioOfFatResult);
        evaluationReportText.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here means a weighing finished on another screen is shown once the user comes
        // back.
        loadData();
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        loadData();
    }

    /**
     * Does nothing while bmiData is null. Each item row is written only if its code is found, so a
     * record with no fat item leaves the fat views showing whatever they held before.
     */
    private void bmiDetailDispay() {
        if (bmiData != null) {
            testingTimeText.setText(DateUtils.hhmmssFormTransHH_mm(bmiData.getTestTime()));
            weightText.setText(bmiData.getWeight());
            BmiItemData bmiItemData = getBmiItemData(bmiData, BmiTable.Item.BMI);
            if (bmiItemData != null) {
                bmiText.setText(bmiItemData.getValue());
                bmiResultText.setText(bmiItemData.getResult());
            }
            BmiItemData ratioOfFatItemData = getBmiItemData(bmiData, BmiTable.Item.RATIO_OF_FAT);
            if (ratioOfFatItemData != null) {
                // The value gets a percent sign appended; for example "22.5" is shown as "22.5%".
                ratioOfFatText.setText(ratioOfFatItemData.getValue() + "%");
                ratioOfFatResultText.setText(ratioOfFatItemData.getResult());
            }
        }
    }

    /**
     * Searches the item list in order for the first entry whose code equals the item's key.
     * Returns null for a null record, an empty list or no match, and the first entry wins when
     * codes are duplicated.
     */
    private BmiItemData getBmiItemData(BmiData bmiData, BmiTable.Item item) {
        if (bmiData == null || bmiData.getItemList().size() == 0) {
            return null;
        }
        for (BmiItemData bmiItemData : bmiData.getItemList()) {
            if (bmiItemData.getCode().equals(item.getKey())) {
                return bmiItemData;
            }
        }
        return null;
    }

    /**
     * Posts {memberNo}, read from shared preferences, with request id 1 and a loading message. A
     * JSONException while building the body is only printed, so the request is still sent with
     * whatever keys were added.
     */
    public void loadData() {
        JSONObject keyValue = new JSONObject();
        try {
            keyValue.put("memberNo", SPUtils.getInstance().getString("memberNo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1,
                RequestUrl.newInstance(mContext).lastDetailWeight(), keyValue, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject result) {
                        try {
                            // Status 0 means success; any other status shows the server's
                            // errorMsg.
                            if (result.getInt("status") == 0) {
                                // An empty string in result means there is no record yet. It is
                                // checked with getString first because getJSONObject throws when
                                // the value is a string.
                                if (result.getString("result").equals("")) {
                                    ToastUtils.showShort("无最新记录");
                                    return;
                                }
                                JSONObject result2 = result.getJSONObject("result");
                                // The object is passed as its string form so JsonUtils can map it
                                // onto BmiData. A null mapping overwrites bmiData with null, so
                                // the report click then shows the prompt.
                                bmiData = JsonUtils.stringToBenn(result2.toString(), BmiData.class);
                                if (bmiData!= null) {
                                    //显示最新记录。
                                    bmiDetailDispay();
                                }
                            } else {
                                ToastUtils.showShort(result.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            // Missing keys or wrong types in the response end up here and show the
                            // generic network error.
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        // Transport failures show the same generic message as malformed responses.
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    @Override
    public void click(int viewId) {
        // Handles the four views registered in initView; any other id is ignored.
        if (viewId == R.id.weighingButton) {
            startActivity(new Intent(BmiMainActivity.this, BmiWeighingActivity.class));
        } else if (viewId == R.id.data) {
            startActivity(new Intent(BmiMainActivity.this, WeightDataManageActivity.class));
        } else if (viewId == R.id.setting) {
            startActivity(new Intent(BmiMainActivity.this, BmiSettingActivity.class));
        }else if (viewId == R.id.evaluationReport) {
            //评测报告
            if (bmiData != null){
                Intent intent=new Intent(BmiMainActivity.this,BmiWeighingResultActivity.class);
                Bundle bundle=new Bundle();
                // The report screen receives only the record id, under the key "id", not the
                // record itself.
                bundle.putString("id",bmiData.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }else {
                ToastUtils.showShort("请先测量体脂");
            }
        }
    }

    /**
     * Left empty; this screen handles its response inline in the HttpListener of loadData.
     */
    @Override
    public void loadData(int what, String[] data, String errorMessage, RequestMethod net) {
    }
}
