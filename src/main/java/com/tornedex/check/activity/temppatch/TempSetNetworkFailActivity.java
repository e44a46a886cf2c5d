/*
 * Shown when pairing fails. Its only action sends the user back to the preparation screen to start
 * over.
 */
package com.tornedex.check.activity.temppatch;

import android.content.Intent;
import android.os.Bundle;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

public class TempSetNetworkFailActivity extends BaseActivity {


    @Override
    public void loadData(int requestType, String[] fields, String rspData, RequestMethod method) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_set_network_fail);
    }

    @Override
    public void initView() {
        // Clicks reach click() through the BaseActivity listener, keyed by view id.
        findViewById(R.id.retry_bt).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void click(int id) {
        switch (id){
            case R.id.retry_bt:
                // This screen finishes as it opens the preparation screen, so repeated retries do
                // not pile up fail screens.
                Intent intent = new Intent(TempSetNetworkFailActivity.this,TempSetNetworkPrepareActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

}
