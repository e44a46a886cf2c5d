/*
 * Lists the user's patch and base devices and opens a detail screen for either. initData posts a
 * query for device type "A". The listener parses the reply's tempList and baseList, keeps the
 * first entry of each in a field, shows its MAC and reveals its row. A tap on a row passes the
 * stored device to the matching detail activity, which reads it from the "device" extra. Replies
 * arrive through the listener given to NetHelper, not through the empty loadData override.
 */
package com.tornedex.check.activity.temppatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.bean.TempPatchDevice;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贴片管理
 */
public class TempDeviceManageActivity extends BaseActivity {
    private LinearLayout temp_ll;//贴片
    private LinearLayout temp_base_ll;//基座
    private TextView mac_tv;//贴片mac
    private TextView base_mac_tv;//基座mac
    private TempPatchDevice tempDevice;//贴片设备
    private TempPatchDevice tempBaseDevice;//基座设备

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_device_manage);
    }

    @Override
    public void initView() {
        temp_ll = (LinearLayout) findViewById(R.id.temp_ll);
        temp_ll.setOnClickListener(this);
        temp_base_ll = (LinearLayout) findViewById(R.id.temp_base_ll);
        temp_base_ll.setOnClickListener(this);
        mac_tv=(TextView) findViewById(R.id.mac_tv);
        base_mac_tv=(TextView) findViewById(R.id.base_mac_tv);
    }

    @Override
    public void initData() {
        //网络请求
        loadData();
    }

    @Override
    public void loadData(int what, String[] result, String errMsg, RequestMethod requestMethod) {

    }

    /**
     * Sends the query with what set to 1 and shows a loading message while it runs.
     */
    public void loadData(){
        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("deviceType","A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).queryTempDevice(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener()  {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // Status 0 means success; any other status shows the reply's errorMsg as a
                    // toast and leaves the rows unchanged.
                    if(0 == response.getInt("status")){
                        JSONObject result = response.getJSONObject("result");
                        // Each list is read as a string first; an empty string hides its row,
                        // while any other value is read again as a JSON array.
                        String jsonStr = result.getString("tempList");
                        if(!"".equals(jsonStr)){
                            JSONArray jsonArray = result.getJSONArray("tempList");
                            // An empty array leaves the row's visibility unchanged and the device
                            // field null.
                            if(jsonArray != null && jsonArray.length() > 0){
                                // Only the first device of each list is kept and shown.
                                tempDevice = JsonUtils.stringToBenn(jsonArray.get(0).toString(), TempPatchDevice.class);
                                mac_tv.setText(tempDevice.getMac());
                                temp_ll.setVisibility(View.VISIBLE);
                            }
                        }else {
                            temp_ll.setVisibility(View.GONE);
                        }
                        String jsonBaseStr = result.getString("baseList");
                        if(!"".equals(jsonBaseStr)){
                            JSONArray jsonBaseArray = result.getJSONArray("baseList");
                            if(jsonBaseArray != null && jsonBaseArray.length() > 0){
                                tempBaseDevice = JsonUtils.stringToBenn(jsonBaseArray.get(0).toString(), TempPatchDevice.class);
                                base_mac_tv.setText(tempBaseDevice.getMac());
                                temp_base_ll.setVisibility(View.VISIBLE);
                            }
                        }else {
                            temp_base_ll.setVisibility(View.GONE);
                        }

                    }else{
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or a wrong type in the reply ends up here and shows the
                    // generic network error.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what,Response response) {
                // Transport failures show the same generic error and leave both rows unchanged.
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    @Override
    public void click(int id) {
        // The stored device is passed even while still null; the detail screens then keep their
        // default labels.
        if (id == R.id.temp_ll) {//体温贴
            Intent intent = new Intent(this, TempDeviceDetailsActivity.class);
            intent.putExtra("device",tempDevice);
            startActivity(intent);
        } else if (id == R.id.temp_base_ll) {//基座
            Intent baseIntent = new Intent(this, TempDeviceDetailsBaseActivity.class);
            baseIntent.putExtra("device",tempBaseDevice);
            startActivity(baseIntent);
        }
    }
}
