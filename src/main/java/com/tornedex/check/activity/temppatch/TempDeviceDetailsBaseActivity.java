/*
 * Shows the model, MAC address, version and Wi-Fi name of one base device passed in the intent.
 * initView binds the four text views and sends upgrade-row taps to the activity's click handler,
 * and then initData copies the device's fields into them. loadData stays empty because this screen
 * makes no request.
 */
package com.tornedex.check.activity.temppatch;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.bean.TempPatchDevice;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 基座设备详情
 */
public class TempDeviceDetailsBaseActivity extends BaseActivity {
    private LinearLayout upgrade_ll;
    private TextView model_tv;// 型号
    private TextView mac_tv;// MAC
    private TextView version_tv;// 版本
    private TextView wifi_name_tv;// wifi名称
    private TempPatchDevice tempDevice;


    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_base_device_details);
    }

    @Override
    public void initView() {
        upgrade_ll = (LinearLayout)findViewById(R.id.upgrade_ll);
        upgrade_ll.setOnClickListener(this);
        model_tv = (TextView)findViewById(R.id.model_tv);
        mac_tv = (TextView)findViewById(R.id.mac_tv);
        version_tv = (TextView)findViewById(R.id.version_tv);
        wifi_name_tv = (TextView)findViewById(R.id.wifi_name_tv);
    }

    @Override
    public void initData() {
        // Without a "device" extra, all four labels keep their layout text.
        tempDevice = (TempPatchDevice)getIntent().getSerializableExtra("device");
        if(tempDevice != null){
            model_tv.setText(tempDevice.getModel());
            mac_tv.setText(tempDevice.getMac());
            version_tv.setText(tempDevice.getVersion());
            wifi_name_tv.setText(tempDevice.getWifiName());

        }
    }

    @Override
    public void loadData(int what, String[] result, String errMsg, RequestMethod requestMethod) {
    }

    @Override
    public void click(int id) {
        if (id == R.id.upgrade_ll) {//升级
        }
    }
}
