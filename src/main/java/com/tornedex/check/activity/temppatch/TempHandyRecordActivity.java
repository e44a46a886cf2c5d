/*
 * Lets the user tag a temperature-patch record with medicine, physical-cooling and baby-state
 * choices plus free-text remarks, and then upload it. Each choice is a TextView whose activated
 * state marks it as selected; the three id arrays group them, and getClickValue and setClickValue
 * convert between the activated views and a ";"-joined string of their texts. The record comes
 * from the intent's "data" extra, or, when a non-empty "id" extra is present, is fetched on every
 * resume and its stored choices are reapplied to the views. Saving copies the current selections
 * into that record and posts it as JSON.
 */
package com.tornedex.check.activity.temppatch;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.bean.TempPatchData;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TempHandyRecordActivity extends BaseActivity {
    /**
     * Ids of the tappable option views, one array per group; the same arrays drive listener setup,
     * toggling, reading and restoring, so a new option needs only its id here and in the layout.
     */
    private  int[] medicineArray =new int[]{R.id.medicine1_tv, R.id.medicine2_tv, R.id.medicine3_tv, R.id.medicine4_tv};
    private  int[] coolingArray =new int[]{R.id.cooling1_tv, R.id.cooling2_tv, R.id.cooling3_tv, R.id.cooling4_tv, R.id.cooling5_tv, R.id.cooling6_tv};
    private  int[] stateArray =new int[]{R.id.state1_tv, R.id.state2_tv, R.id.state3_tv, R.id.state4_tv, R.id.state5_tv, R.id.state6_tv, R.id.state7_tv, R.id.state8_tv, R.id.state9_tv, R.id.state10_tv, R.id.state11_tv, R.id.state12_tv};

    private EditText remarks_et;
    /**
     * Record being edited; it stays null if the intent has no "data" extra and no fetch has
     * succeeded, and then a save tap does nothing.
     */
    private TempPatchData tempData;
    private String recordId;

    @Override
    public void setContent(Bundle savedInstanceState) {setContentView(R.layout.activity_temp_handy_record);}

    @Override
    public void initView() {
        initClickListener(medicineArray);
        initClickListener(coolingArray);
        initClickListener(stateArray);
        findViewById(R.id.save_iv).setOnClickListener(this);
        remarks_et=findViewById(R.id.remarks_et);
    }

    @Override
    public void initData() {
        recordId=getIntent().getStringExtra("id");
        // Opened from the live curve there is no saved record yet: the notes go with the
        // monitoring's samples file, and the report saved with that file takes them.
        tempData=(TempPatchData) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen re-fetches the
        // record and replaces tempData with the server copy.
        if(recordId!=null&&!recordId.equals("")) loadData(recordId);
    }

    @Override
    public void click(int i) {
        // Each call toggles the clicked view only if its id is in that group; save_iv is in none,
        // so a save tap leaves every option unchanged.
        setClickActivated(i,medicineArray);
        setClickActivated(i,coolingArray);
        setClickActivated(i,stateArray);
        if (i == R.id.save_iv && tempData != null){
             tempData.setTakingDrugs(getClickValue(medicineArray));   // 用药；
             tempData.setPhysicalCooling(getClickValue(coolingArray));// 物理降温；
             tempData.setBabyStatus(getClickValue(stateArray));       // 宝宝状态；
             tempData.setRemarks(remarks_et.getText().toString());
             requestUpload(tempData);
        }
    }

    @Override
    public void loadData(int what, String[] urls, String json, RequestMethod method) {

    }

    //设置点击事件 common
    private void initClickListener(int[] intArray){
            // Registers the activity itself, so each tap arrives in click(int) with the view id.
            for (int i=0;i<intArray.length;i++){
                findViewById(intArray[i]).setOnClickListener(this);
            }
    };

    private void setClickActivated(int clickId, int[] targetIds){
        for (int i = 0; i < targetIds.length; i++) {
            if (clickId == targetIds[i]) {
                View clickView = findViewById(targetIds[i]);
                // The activated flag is the selection state: each tap flips it, and getClickValue
                // reads it later.
                if (!clickView.isActivated()) {
                    clickView.setActivated(true);
                } else {
                    clickView.setActivated(false);
                }
            }
        }
    };

    /////////////para save//////////////////////////////////////////////////////////////
    private String getClickValue(int[] items){
        // Example: if the first and third options of a group are active with texts "A" and "C",
        // the loop returns "A;C;" with a trailing separator; with none active it returns "".
        String value="";
        for (int i=0;i<items.length;i++){
            TextView tv=findViewById(items[i]);
            if (tv.isActivated()){
                value=value+tv.getText().toString()+";";
            }
        }
        return value;
    }

    private void setClickValue(String values, int[] items){
        // Null or empty means nothing is stored, so the group keeps its current state.
        if(values==null||values.equals("")) return;
        for (int i=0;i<items.length;i++){
            TextView tv=findViewById(items[i]);
            // split drops the trailing empty piece, so "A;C;" gives ["A","C"]; a view is activated
            // when its text equals any piece, and views not named are left as they are rather than
            // cleared.
            String[] valueArray=values.split(";");
            if(valueArray.length==0) break;
            for (String va:valueArray){
                if(tv.getText().toString().equals(va)){
                    tv.setActivated(true);
                }
            }
        }
    }
    /**
     * Needs tempData non-null and the view fields already bound by initView.
     */
    private void tempRecordDispay(){
            setClickValue(tempData.getTakingDrugs(),medicineArray);
            setClickValue(tempData.getPhysicalCooling(),coolingArray);
            setClickValue(tempData.getBabyStatus(),stateArray);
            remarks_et.setText(tempData.getRemarks());
    }

    /**
     * Overload taking a String, separate from the four-argument loadData override, which is empty
     * here.
     */
    public void loadData(String recordId) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext,1, RequestUrl.newInstance(mContext).detectDetailTWT(), params, RequestMethod.POST,  getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject json) {

                try {
                    int status =json.getInt("status");
                    if (status ==0) {
                        JSONObject result= json.getJSONObject("result");
                        // On status 0 the "result" object is mapped into a new TempPatchData that
                        // replaces the current one, so a later save sends the fetched record with
                        // the user's edits applied.
                        tempData= JsonUtils.stringToBenn(result.toString(),TempPatchData.class);
                        if(tempData!=null&&tempData!=null)  tempRecordDispay();
                    }  else {
                       // A nonzero status shows the server's errorMsg; a response missing status
                       // or errorMsg lands in the JSONException branch and shows the generic HTTP
                       // error toast.
                       ToastUtils.showShort(json.getString("errorMsg"));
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

    public void requestUpload(TempPatchData tempData) {

        // The whole bean is serialized as the request body; success only shows a toast and leaves
        // the screen open.
        NetHelper.getInstance().request(mContext,1, RequestUrl.newInstance(mContext).addDetectTWT(), JsonUtils.bennToJson(tempData), RequestMethod.POST,  getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject json) {

                try {
                    int status =json.getInt("status");
                    if (status ==0) {
                        ToastUtils.showShort("数据上传成功");
                    }  else {
                        ToastUtils.showShort(json.getString("errorMsg"));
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

}
