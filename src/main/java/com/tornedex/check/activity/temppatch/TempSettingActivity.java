/*
 * Settings screen for the temperature feature. Row clicks are routed by view id in click(), and
 * the unit radio group stores the chosen symbol under the "tempUnitSetting" preference key.
 * initData selects the radio button that matches TempUtils.unit().
 */
package com.tornedex.check.activity.temppatch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.tornedex.check.R;
import com.tornedex.check.util.TempUtils;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.SPUtils;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * The three rows open TempRemindSettingActivity, TempDeviceManageActivity and TempCourseActivity.
 * The unit group chooses the unit that temperatures are shown in (TempUtils).
 */
public class TempSettingActivity extends BaseActivity  implements RadioGroup.OnCheckedChangeListener{

    private RadioGroup unit_rg;
    private LinearLayout remind_ll;
    private LinearLayout device_ll;
    private LinearLayout course_ll;
    @Override
    public void loadData(int requestType, String[] fields, String rspData, RequestMethod method) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_setting);
    }

    @Override
    public void initView() {
        unit_rg = findViewById(R.id.unit_rg);
        unit_rg.setOnCheckedChangeListener(this);
        remind_ll = findViewById(R.id.remind_ll);
        remind_ll.setOnClickListener(this);
        device_ll = findViewById(R.id.device_ll);
        device_ll.setOnClickListener(this);
        course_ll = findViewById(R.id.course_ll);
        course_ll.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Any value other than ℉ selects Celsius, and if the listener is already attached, check()
        // also fires onCheckedChanged, which writes that unit back.
        unit_rg.check("℉".equals(TempUtils.unit()) ? R.id.fahrenheit_rb : R.id.centigrade_rb);
    }

    @Override
    public void click(int id) {
        // Ids are compared in an if chain, and clicks from any other view do nothing.
        if(R.id.remind_ll == id){
            startActivity(new Intent(this, TempRemindSettingActivity.class));
        } else if(R.id.device_ll == id){
            startActivity(new Intent(this, TempDeviceManageActivity.class));
        } else if(R.id.course_ll == id){
            startActivity(new Intent(this, TempCourseActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores the symbol itself as the setting value; a checked id matching neither button,
        // such as -1 when the group is cleared, writes nothing.
        if(R.id.centigrade_rb == checkedId){
            SPUtils.getInstance().put("tempUnitSetting", "℃");
        } else if(R.id.fahrenheit_rb == checkedId){
            SPUtils.getInstance().put("tempUnitSetting", "℉");
        }
    }

}
