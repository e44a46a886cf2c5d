/*
 * Static screen shown when the phone is not on Wi-Fi; it only sets its layout, handles no clicks,
 * and leaves the preparation screen open beneath it.
 */
package com.tornedex.check.activity.temppatch;

import android.os.Bundle;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

public class TempSetNetworkWifiTipsActivity extends BaseActivity {


    @Override
    public void loadData(int requestType, String[] fields, String rspData, RequestMethod method) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_set_network_wifi_tips);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void click(int id) {

    }

}
