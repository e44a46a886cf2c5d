/*
 * First step of the Wi-Fi pairing flow: the next button checks whether the phone is on Wi-Fi and
 * sends the user either to the password screen or to a tips screen.
 */
package com.tornedex.check.activity.temppatch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.tornedex.check.R;
import com.tornedex.check.util.WIFIConnectionManager;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

public class TempSetNetworkPrepareActivity extends BaseActivity {


    public Button next_bt;

    @Override
    public void loadData(int requestType, String[] fields, String rspData, RequestMethod method) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_set_network_prepare);
    }

    @Override
    public void initView() {
        next_bt = findViewById(R.id.next_bt);
        next_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void click(int id) {
        switch (id){
            case R.id.next_bt:
                // When Wi-Fi is connected this screen finishes as it moves on. When it is not,
                // this screen stays open beneath the tips screen, so going back returns here to
                // try again.
                if(WIFIConnectionManager.getInstance(this).isWifiConnected()){
                    Intent intent = new Intent(TempSetNetworkPrepareActivity.this,TempSetNetworkPasswordActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(TempSetNetworkPrepareActivity.this,TempSetNetworkWifiTipsActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
