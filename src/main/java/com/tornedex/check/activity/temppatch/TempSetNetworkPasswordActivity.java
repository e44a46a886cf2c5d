/*
 * Collects the Wi-Fi password for the network the phone is on and hands it, with the network name,
 * to TempSetNetworkActivity. The name comes from WIFIConnectionManager and is only displayed. The
 * next button needs a non-empty password and passes the values as the "name" and "pass" extras
 * that TempSetNetworkActivity reads in initData.
 */
package com.tornedex.check.activity.temppatch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.util.WIFIConnectionManager;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;

public class TempSetNetworkPasswordActivity extends BaseActivity {


    public Button next_bt;

    public TextView name_tv;
    public EditText pass_et;

    @Override
    public void loadData(int requestType, String[] fields, String rspData, RequestMethod method) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_set_network_password);
    }

    @Override
    public void initView() {
        next_bt = findViewById(R.id.next_bt);
        next_bt.setOnClickListener(this);
        name_tv = findViewById(R.id.name_tv);
        pass_et = findViewById(R.id.pass_et);
    }

    @Override
    public void initData() {
        String name = WIFIConnectionManager.getInstance(this).getConnectWifiSsid();
        name_tv.setText(name);
    }

    @Override
    public void click(int id) {
        switch (id){
            case R.id.next_bt:
                // Only the password is checked here; an empty name still passes, and
                // TempSetNetworkActivity then skips Bluetooth and ends on the fail screen after
                // its timeout.
                if(!pass_et.getText().toString().equals("")){
                    Intent intent = new Intent(TempSetNetworkPasswordActivity.this,TempSetNetworkActivity.class);
                    intent.putExtra("name",name_tv.getText().toString());
                    intent.putExtra("pass",pass_et.getText().toString());
                    startActivity(intent);
                    // This screen finishes as pairing starts, so it is not left beneath the
                    // pairing screen.
                    finish();
                } else {
                    ToastUtils.showShort("请输入WiFi密码");
                }

                break;
            default:
                break;
        }
    }

}
