/*
 * Shows a test-strip record (HcPaperData) as a list of items, lets the user add a remark or open
 * health tips, and uploads it. initData takes either an id, which makes loadData fetch the record
 * from the server, or a serialized HcPaperData from the arguments. Both paths fill commentList
 * with item JSON objects that the adapter renders by looking up each item code in
 * HcPaperTable.StripItem. hcPaperData is the shared state. getUcData fills in its model, device id
 * and overall result from the instrument, onActivityResult can replace it with the remark screen's
 * copy, and uploadData posts it with the date and time currently on screen.
 */
package com.tornedex.check.fragment.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.activity.uc.UcSampleRemarkActivity;
import com.tornedex.check.bean.HcPaperData;
import com.tornedex.check.bean.HcPaperItem;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.HcPaperTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcAddResultFragment extends InstrumentAddResultFragment {

    private ListView listView;
    private CommAdapter<JSONObject> mAdapter;
    /**
     * Only ever cleared and refilled in place, and each refill is followed by
     * notifyDataSetChanged.
     */
    private List<JSONObject> commentList = new ArrayList<>();

    private LinearLayout ucremark;

    /**
     * Record currently shown; it stays null until the arguments or loadData supply one, and while
     * it is null click does nothing and uploadData sends nothing.
     */
    private HcPaperData hcPaperData;

    /**
     * Request code for the remark screen, checked again in onActivityResult.
     */
    private static final int SHOW_REMARK_ACTIVITY = 1;


    @Override
    public void initView() {
        super.initView();
        // Hides the base layout's quantity, single-result and remark sections; the item list
        // section stays hidden until items have been loaded.
        quantumLinear.setVisibility(View.GONE);
        resultLinear.setVisibility(View.GONE);
        remarkLinear.setVisibility(View.GONE);
        resultListLinear.setVisibility(View.GONE);
        listView = (ListView) rootView.findViewById(R.id.list);
        ucremark = (LinearLayout) rootView.findViewById(R.id.ucremark);
        ucremark.setVisibility(View.VISIBLE);
        ucremark.setOnClickListener(this);
        titleView.setText("尿液");
        mAdapter = new CommAdapter<JSONObject>(mContext,commentList, R.layout.uc_result_item) {
            @Override
            public void convert(CommViewHolder helper, JSONObject item, int position) {
                try {
                    String name = item.getString("itemName");
                    String code = item.getString("itemCode");
                    helper.setText(R.id.name,name+"("+code+")");
                    String value = item.getString("value");
                    HcPaperTable.StripItem stripItem = HcPaperTable.StripItem.getItemByCode(code);
                    // 找到value在数组中的位置
                    int index = findIndexInArray(stripItem.getEngear(),value);
                    // 找到gear在中文数组中对应的位置
                    String valueStr = stripItem.getZhgear()[index];
                    // 获取是正常 还是异常
                    TextView valueText = (TextView)helper.getView(R.id.value);
                    // A value of exactly "Normal" is labelled Nor, and any other value is shown in
                    // brackets as received. Because findIndexInArray falls back to 0, a value
                    // missing from the gear array shows the first gear's text and diagnosis.
                    if("Normal".equals(value)) {
                        valueText.setText(valueStr+"(Nor)");
                    } else {
                        valueText.setText(valueStr+"("+value+")");
                    }
                    String diagnoses = stripItem.getDiagnoses()[index];
                    // Only the diagnosis 异常 turns the value orange; every other diagnosis at that
                    // index gives green.
                    if("异常".equals(diagnoses)) {
                        valueText.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                    } else {
                        valueText.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                    }
                } catch (JSONException e) {
                    // A missing itemName, itemCode or value leaves that row partly filled and only
                    // logs the error.
                    e.printStackTrace();
                }
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // An id takes priority: the record is fetched from the server and any serialized data in
        // the same bundle is ignored.
        if(bundle != null ) {
            String id = bundle.getString("id");
            if(id != null ){
                loadData(id);
            } else {
                hcPaperData = (HcPaperData) bundle.getSerializable("data");
                if(hcPaperData!=null) {
                    titleView.setText(hcPaperData.getPaperModel());
                    // The converted test time is split on a space; the first part goes to the date
                    // field and the second to the time field, the same two fields uploadData joins
                    // back with a space.
                    dateTextView.setText(DateUtils.hhmmssFormTransHH_mm(hcPaperData.getTestTime()).split(" ")[0]);
                    timeTextView.setText(DateUtils.hhmmssFormTransHH_mm(hcPaperData.getTestTime()).split(" ")[1]);
                    try {
                        // The bean is turned into JSON so this path feeds the adapter the same
                        // itemList object shape that loadData gets from the server.
                        JSONObject json = JsonUtils.bennToJson(hcPaperData);
                        JSONArray list = json.getJSONArray("itemList");
                        commentList.clear();
                        for(int i=0;i<list.length();i++) {
                            JSONObject object = list.getJSONObject(i);
                            commentList.add(object);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Reached only after every item was copied; if itemList is absent, the
                        // JSONException skips showing the section.
                        resultListLinear.setVisibility(View.VISIBLE);
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void click(int id) {
        super.click(id);
        // Both actions need a record, so taps made before one is loaded are ignored.
        if(id == R.id.ucremark) {
            if(hcPaperData!=null) {
                Intent intent = new Intent(mContext, UcSampleRemarkActivity.class);
                Bundle bundle = new Bundle();
                // getUcData fills in model, device id and result first, so the remark screen
                // receives a completed record.
                bundle.putSerializable("data",getUcData());
                intent.putExtras(bundle);
                startActivityForResult(intent,SHOW_REMARK_ACTIVITY);
            }
        } else if(id == R.id.healthTips) {
            if(hcPaperData!=null) {
                Intent intent = new Intent(mContext, HealthTipsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("result",getUcData().getResult());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only an OK result from the remark screen replaces hcPaperData; any other result keeps
        // the current record.
        if(requestCode == SHOW_REMARK_ACTIVITY && resultCode == Activity.RESULT_OK){
            Bundle bundle = data.getExtras();
            if(bundle!=null){
                hcPaperData = (HcPaperData) bundle.getSerializable("data");
            }
        }
    }

    @Override
    public void uploadData() {
        // Going through getUcData means a record loaded earlier gets its model, device id and
        // result filled in before it is sent.
        HcPaperData hcPaperData = getUcData();
        if(hcPaperData!=null) {
            // Date and time are re-read from the on-screen fields and converted back, so they
            // override the stored test time.
            String hmString = dateTextView.getText().toString().trim()+" "+timeTextView.getText().toString().trim();
            hcPaperData.setTestTime(DateUtils.hh_mmFormTransHHmmss(hmString));
            requestUpload(hcPaperData);
        }
    }

    public HcPaperData getUcData() {
        if(hcPaperData!=null) {
            // Runs once per record: after model is set, later calls leave these fields alone. With
            // no instrument, model, device id and result stay unset.
            if(hcPaperData.getModel()==null && instrument!=null) {
                hcPaperData.setModel(instrument.getModel());
                // Device id is the model, an underscore and the MAC without colons; model X1 with
                // MAC AA:BB:CC:DD:EE:FF gives X1_AABBCCDDEEFF.
                hcPaperData.setDeviceId(instrument.getModel()+"_"+instrument.getMac().replace(":",""));
                hcPaperData.setResult(getDiagnosticResult(hcPaperData));
            }
        }
        return hcPaperData;
    }

    /**
     * Returns abnormal when the record is null, when it has no items, or when any item other than
     * SG or PH maps to the 异常 diagnosis; otherwise it returns normal. SG and PH never make the
     * overall result abnormal.
     */
    private String getDiagnosticResult(HcPaperData hcPaperData) {
        // 只要有一项异常就异常
        if(hcPaperData==null) {
            return StandardEnum.ResultType.ABNORMAL.getCode();
        }
        List<HcPaperItem> list = hcPaperData.getItemList();
        if(list.size()==0) {
            return StandardEnum.ResultType.ABNORMAL.getCode();
        }
        for(HcPaperItem item : list) {
            String code = item.getItemCode();
            HcPaperTable.StripItem stripItem = HcPaperTable.StripItem.getItemByCode(code);
            // 找到value在数组中的位置
            int index = findIndexInArray(stripItem.getEngear(),item.getValue());
            // An unmatched value falls back to index 0, so it is judged by the first gear's
            // diagnosis.
            String diagnoses = stripItem.getDiagnoses()[index];
            if(stripItem!=HcPaperTable.StripItem.SG && stripItem!=HcPaperTable.StripItem.PH
            && "异常".equals(diagnoses)) {
                return StandardEnum.ResultType.ABNORMAL.getCode();
            }
        }
        return StandardEnum.ResultType.NORMAL.getCode();
    }

    // 上传数据
    public void requestUpload(HcPaperData hcPaperData) {
        // Posts the whole bean as JSON. Status 0 closes the screen and shows a success toast,
        // while any other status shows the server's errorMsg.
        String url =  RequestUrl.newInstance(mContext).addDetectUc();
        JSONObject json = JsonUtils.bennToJson(hcPaperData);
        NetHelper.getInstance().request(mContext, 1, url, json, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what,JSONObject jsonObject) {
                try{
                    int status = jsonObject.getInt("status");
                    if(status == 0) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // The toast after finish uses the application context instead of this
                        // fragment's own.
                        finish();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_successful));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what,Response<JSONObject> response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    // 加载尿检详情测量详情
    public void loadData(String id) {
        // Fetches one record by id. On status 0 it refills the list, title and date and time
        // fields, and also parses the result into hcPaperData so the remark, tips and upload
        // actions work on the fetched record.
        String url =  RequestUrl.newInstance(mContext).getDetectDetailUc();
        JSONObject json = new JSONObject();
        try {
            // If putting the id fails, the request is still sent with the empty object.
            json.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, url, json, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what,JSONObject jsonObject) {
                try{
                    int status = jsonObject.getInt("status");
                    if(status == 0) {
                        commentList.clear();
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray list = result.getJSONArray("itemList");
                        for(int i=0;i<list.length();i++) {
                            JSONObject item = list.getJSONObject(i);
                            commentList.add(item);
                        }
                        mAdapter.notifyDataSetChanged();
                        resultListLinear.setVisibility(View.VISIBLE);
                        titleView.setText(result.getString("paperModel"));
                        String time = result.getString("testTime");
                        // testTime is read as a compact string of at least twelve characters: 0-4
                        // year, 4-6 month, 6-8 day, 8-10 hour, 10-12 minute, rejoined with "-" and
                        // ":".
                        dateTextView.setText(time.substring(0,4)+"-"+time.substring(4,6)+"-"+time.substring(6,8));
                        timeTextView.setText(time.substring(8,10)+":"+time.substring(10,12));
                        hcPaperData = JsonUtils.stringToBenn(result.toString(),HcPaperData.class);

                    } else {
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what,Response<JSONObject> response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    /**
     * Linear search returning the first index whose entry equals str. It returns 0 for a null or
     * empty array and also when nothing matches, so a miss looks the same as a hit on the first
     * entry. Entries must be non-null, while a null str simply never matches.
     */
    public int findIndexInArray (String[] arr,String str){
        if(arr == null || arr.length==0){
            return 0;
        }
        for(int i=0;i<arr.length;i++){
            if(arr[i].equals(str)){
                return i;
            }
        }
        return 0;
    }
}
