/*
 * Final screen after the server accepts the pairing; its next button only closes it.
 */
package com.tornedex.check.activity.temppatch;

import android.os.Bundle;
import android.widget.Button;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

public class TempSetNetworkSuccessActivity extends BaseActivity {


    public Button next_bt;

    @Override
    public void loadData(int requestType, String[] fields, String rspData, RequestMethod method) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_set_network_success);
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
                // No navigation target: finishing returns to whatever activity lies below, since
                // the pairing screen finished itself before opening this one.
                finish();
                break;
            default:
                break;
        }
    }

}
