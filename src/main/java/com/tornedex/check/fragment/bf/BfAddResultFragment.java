/*
 * Shows, edits and uploads one blood-fat result made of four values, TC, TG, HDL and LDL, all in
 * mmol/L. initView sets up the shared result layout inherited from InstrumentAddResultFragment.
 * initData then fills it from the fragment arguments and, when an id is given, from a server fetch
 * whose values replace the ones already shown. Each value view holds the entry state: it starts as
 * the input placeholder, and uploadData and the health-tips click treat any view still showing
 * that placeholder as not yet entered. getBfData reads the views back into a new BfData and grades
 * it with getDiagnosticResult, and requestUpload posts that object.
 */
package com.tornedex.check.fragment.bf;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.bean.BfData;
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

public class BfAddResultFragment extends InstrumentAddResultFragment {

    /**
     * Data last read from the arguments by initBfValue; onHiddenChanged compares against it. It
     * starts as an empty object, so the health-tips check passes when the fragment has no
     * arguments at all.
     */
    BfData bfData = new BfData();

    /**
     * Detect id last read from the arguments, stored even when it is null, so onHiddenChanged can
     * tell whether a newly shown bundle asks for a different record.
     */
    private String loadedDetectId;

    @Override
    public void initView() {
        super.initView();
        titleView.setText(getString(R.string.bf_value));
        // The quantity and remark rows of the shared layout are hidden; this result uses only the
        // four value rows.
        quantumLinear.setVisibility(View.GONE);
        remarkLinear.setVisibility(View.GONE);
        firstTitleView.setText(R.string.tc);
        secondTitleView.setText(R.string.tg);
        thirdTitleView.setText(R.string.hdl);
        fourthTitleView.setText(R.string.ldl);

        // The placeholder text is the "not entered" marker: uploadData and click compare each
        // view's text with this same string.
        firstValueView.setText(R.string.input);
        secondValueView.setText(R.string.input);
        thirdValueView.setText(R.string.input);
        fourthValueView.setText(R.string.input);
        firstUnitView.setText(R.string.mmol_l_unit);
        secondUintView.setText(R.string.mmol_l_unit);
        thirdUintView.setText(R.string.mmol_l_unit);
        fourthUintView.setText(R.string.mmol_l_unit);
    }


    @Override
    public void initData() {
        super.initData();
        initBfValue();
     }


     /**
      * Runs from initData and from onHiddenChanged when the arguments changed, so each time it runs it rewrites the views
      * from the arguments. If the arguments carry no "data", the bfData field becomes null and the
      * health-tips button then does nothing.
      */
     void initBfValue(){
         Bundle bundle = getArguments();
         if (bundle != null) {
             // A missing "data" entry sets the field to null and skips the view updates below; the
             // id lookup still runs.
             bfData = (BfData) bundle.getSerializable("data");
             if (bfData != null) {
                 String tc = bfData.getTcValue();
                 String tg = bfData.getTgValue();
                 String hdl = bfData.getHdlValue();
                 String ldl = bfData.getLdlValue();
                 // Empty or null values leave the view on its placeholder, so that value still
                 // counts as not entered.
                 if ( tc !=null && !"".equals(tc) ) {
                     firstValueView.setText(bfData.getTcValue());
                 }

                 if ( tg !=null && !"".equals(tg)) {
                      secondValueView.setText(bfData.getTgValue());
                 }

                 if ( hdl !=null && !"".equals(hdl)) {
                      thirdValueView.setText(bfData.getHdlValue());
                 }

                 if ( ldl !=null && !"".equals(ldl)) {
                      fourthValueView.setText(bfData.getLdlValue());
                 }

                 // testTime is expected as a date and a time separated by one space; the part
                 // before the space goes to the date view and the part after it to the time view.
                 dateTextView.setText(bfData.getTestTime().split(" ")[0]);
                 timeTextView.setText(bfData.getTestTime().split(" ")[1]);
             }
             String detectId = bundle.getString("id");
             loadedDetectId = detectId;
             if (detectId != null) {
                 // When the fetch succeeds it overwrites the values and time that were just set
                 // from the "data" argument.
                 loadData(detectId);
             }
         }
     }


    /**
     * 根据检测id获取数据
     * @param detectid  检测id
     */
    public void loadData(String detectid){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", detectid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Request code 1 is passed to the shared NetHelper, and the loading text is shown while
        // the POST is in flight.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getDetectDetailBf(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        // getString throws if a key is missing, which ends in the error toast
                        // below; views already set by then keep their new text.
                        firstValueView.setText(object.getString("tcValue"));
                        secondValueView.setText(object.getString("tgValue"));
                        thirdValueView.setText(object.getString("hdlValue"));
                        fourthValueView.setText(object.getString("ldlValue"));
                        String ts = object.getString("testTime");
                        // testTime comes back as compact digits in the form yyyyMMddHHmm…:
                        // characters 0–3, 4–5 and 6–7 become "yyyy-MM-dd", and characters 8–9 and
                        // 10–11 become "HH:mm". Any seconds that follow are dropped.
                        dateTextView.setText(ts.substring(0, 4) + "-" + ts.substring(4, 6) + "-" + ts.substring(6, 8));
                        timeTextView.setText(ts.substring(8, 10) + ":" + ts.substring(10, 12));
                    } else {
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

    /**
     * Called both when hiding and when showing; the argument read and the network fetch are
     * repeated only when shown with arguments different from those last applied.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Bundle bundle = getArguments();
        // Serializable values are compared with the field by reference, not by equals, while ids
        // are compared by value with TextUtils.equals, which treats two nulls as equal.
        if (!hidden && bundle != null && (bundle.getSerializable("data") != bfData
                || !TextUtils.equals(bundle.getString("id"), loadedDetectId))) {
            initBfValue();
        }
    }


    @Override
    public void uploadData() {
        String tc = firstValueView.getText().toString() ;
        String tg = secondValueView.getText().toString();
        String hdl = thirdValueView.getText().toString();
        String ldl =  fourthValueView.getText().toString();
        // Upload only when none of the four views still shows the placeholder; otherwise only the
        // first missing value, in the order TC, TG, HDL, LDL, gets a prompt asking the user to
        // enter it.
        if (!tc.equals(getString(R.string.input)) && !tg.equals(getString(R.string.input))
                && !hdl.equals(getString(R.string.input)) && !ldl.equals(getString(R.string.input))) {
            // A fresh object is built from the views, so edits made after the arguments were
            // loaded are what gets sent.
            BfData bfData = getBfData();
            requestUpload(bfData);
        } else  if ( tc.equals(getString(R.string.input)) ) {
            ToastUtils.showShort("请输入TC值");
        }else  if ( tg.equals(getString(R.string.input))) {
            ToastUtils.showShort("请输入TG值");
        }else  if ( hdl.equals(getString(R.string.input))) {
            ToastUtils.showShort("请输入HDL值");
        }else  if ( ldl.equals(getString(R.string.input))) {
            ToastUtils.showShort("请输入LDL值");
        }
    }

    /**
     * 获取测试的BF数据
     * @return  返回测试的BF数据
     */
    public BfData getBfData() {
        BfData bfData = new BfData();
        bfData.setMemberNo(getMemberName());
        try {
            // The date and time views are joined with a space and converted by DateUtils; if the
            // conversion throws, testTime stays whatever a new BfData holds.
            bfData.setTestTime(DateUtils.hh_mmFormTransHHmmss(dateTextView.getText().toString() + " " + timeTextView.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(null != instrument) {
            bfData.setModel(instrument.getModel());
            // The device id is the model, an underscore and the MAC address with its colons
            // removed; for example, model "M1" and MAC "AA:BB:CC" give "M1_AABBCC". Manual entries
            // set no device id.
            bfData.setDeviceId(instrument.getModel()+"_"+instrument.getMac().replace(":",""));
        } else {
            bfData.setModel("MANUAL");
        }

        bfData.setTcValue(firstValueView.getText().toString());
        bfData.setTgValue(secondValueView.getText().toString());
        bfData.setHdlValue(thirdValueView.getText().toString());
        bfData.setLdlValue(fourthValueView.getText().toString());
        // Percent is always sent as "0%".
        bfData.setPercent("0%");

        String diagnose = getDiagnosticResult(bfData);
        bfData.setResult(diagnose);
        return bfData;
    }

    /**
     * 根据标准对测量结果作诊断
     * @param bfData  测量数据
     * @return  测量诊断结果code值
     */
    private String getDiagnosticResult(BfData bfData) {
        // The level starts as ABNORMAL and is replaced by each project's grade in enum order. The
        // first ABNORMAL grade returns at once, so a later normal value cannot hide it. If
        // BfProject had no constants, ABNORMAL would be returned.
        String level = StandardEnum.ResultType.ABNORMAL.getCode();
        StandardEnum.BfProject[] bfProjects = StandardEnum.BfProject.values();
        for (StandardEnum.BfProject bfProject : bfProjects) {
            // Each project's standard is looked up under the BF type with a null people argument,
            // and getResult grades the matching value against it.
            Standard standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.BF.getCode(), bfProject.getCode(), null);
            switch (bfProject){
                case TC:

                    level = getResult(standard, bfData.getTcValue());
                    if (level.equals(StandardEnum.ResultType.ABNORMAL.getCode()))
                        return level;

                    break;
                case TG:
                    level = getResult(standard, bfData.getTgValue());
                    if (level.equals(StandardEnum.ResultType.ABNORMAL.getCode()))
                        return level;
                    break;
                case HDL:
                    level = getResult(standard, bfData.getHdlValue());
                    if (level.equals(StandardEnum.ResultType.ABNORMAL.getCode()))
                        return level;
                    break;
                case LDL:
                    level = getResult(standard, bfData.getLdlValue());
                    if (level.equals(StandardEnum.ResultType.ABNORMAL.getCode()))
                        return level;
                    break;
            }

        }
        // Reached only when no project graded ABNORMAL; the result is the last project's grade.
        return  level;
    }

    /**
     * 上传数据接口
     */
    public void requestUpload(BfData bfData) {
        // The BfData is serialized through JsonUtils.bennToJson and posted with request code 1.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addDetectBf(), JsonUtils.bennToJson(bfData), RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("status") == 0) {
                        // A status of 0 with no "result" object throws here, so the error toast is
                        // shown and the fragment is not finished.
                        jsonObject.getJSONObject("result");
                        // The fragment closes after a successful upload only in the testing-result
                        // function; the success toast is shown in every function.
                        if(function == TESTING_RESULT_FUNCTION)
                            finish();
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
            public void onFailed(int what, Response response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    @Override
    public void click(int id) {
        super.click(id);
        if (id == R.id.healthTips) {
            // bfData is null only when initBfValue found arguments without "data"; in that case
            // the button does nothing.
            if (bfData != null) {
                String tc = firstValueView.getText().toString() ;
                String tg = secondValueView.getText().toString();
                String hdl = thirdValueView.getText().toString();
                String ldl =  fourthValueView.getText().toString();
                if ( tc.equals(getString(R.string.input)) ) {
                    ToastUtils.showShort("请输入TC值");
                }else  if ( tg.equals(getString(R.string.input))) {
                    ToastUtils.showShort("请输入TG值");
                }else  if ( hdl.equals(getString(R.string.input))) {
                    ToastUtils.showShort("请输入HDL值");
                }else  if ( ldl.equals(getString(R.string.input))) {
                    ToastUtils.showShort("请输入LDL值");
                } else {
                    // The tips screen receives only the diagnosis code, computed freshly from the
                    // current views through getBfData.
                    Intent intent = new Intent(mContext, HealthTipsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("result", getBfData().getResult());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.first) {
            // Each value row opens the shared input dialog limited to the InstrumentTable range
            // for that value.
            inputDialog(firstValueView, InstrumentTable.Range.TC);
        } else if (id == R.id.second) {
            inputDialog(secondValueView, InstrumentTable.Range.TG);
        } else if (id == R.id.third) {
            inputDialog(thirdValueView, InstrumentTable.Range.HDL);
        } else if (id == R.id.fourth) {
            inputDialog(fourthValueView, InstrumentTable.Range.LDL);
        }
    }
}
