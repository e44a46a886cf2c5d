/*
 * Shows a fixed screen inflated from its layout resource. Every other BaseActivity hook is left
 * empty, so the screen loads no data, wires no views, sends no requests and handles no clicks.
 */
package com.tornedex.check.activity;

import android.os.Bundle;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

public class DetectionReminderActivity extends BaseActivity {
    
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detection_reminder);
    }
    
    @Override
    public void initData() {
        
    }
    
    @Override
    public void initView() {
        
    }
    
    @Override
    public void loadData(int what, String[] urls, String loadText, RequestMethod requestMethod) {
        
    }
    
    @Override
    public void click(int clickType) {
        
    }
}
