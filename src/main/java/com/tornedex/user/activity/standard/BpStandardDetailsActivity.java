/*
 * Shows a fixed layout whose only bound view is a title set from the type name. initData needs a
 * StandardEnum.Type passed as a serializable intent extra under TYPE; a missing extra leaves
 * standardType null when getName is called. click and loadData do nothing.
 */
package com.tornedex.user.activity.standard;

import android.os.Bundle;
import android.widget.TextView;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.user.R;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;

public class BpStandardDetailsActivity extends BaseActivity {

    public static String TYPE = "type";

    protected TextView title;

    protected StandardEnum.Type standardType;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_standard_details_bp);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
    }

    @Override
    public void initData() {
        standardType = (StandardEnum.Type) getIntent().getSerializableExtra(TYPE);
        title.setText(standardType.getName());

    }

    @Override
    public void click(int id) {

    }

    @Override
    public void loadData(int what, String[] path, String data, RequestMethod requestMethod) {

    }
}
