/*
 * Runs one GLU measurement over Bluetooth LE and passes the reading to a result screen.
 * initGattAttributes sets the service, read, write and authentication UUIDs and the authentication
 * bytes that the base class uses. The base class then calls the open, disconnect and connected
 * steps as the link changes, and readDataStep with each incoming frame. A matching frame becomes a
 * GluData tagged with the project currently shown in projectText, which the user picks through a
 * list dialog, and the fragment then opens GluTestingResultActivity and finishes.
 */
package com.tornedex.check.fragment.glu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.glu.GluTestingResultActivity;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.bluetooth.le.DataEngine;
import com.tornedex.check.dialog.ListDialog;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.base.InstrumentTestingFragment;
import com.tornedex.check.table.GluProjectTable;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;

import java.util.Locale;
import java.util.UUID;

public class GluTestingFragment extends InstrumentTestingFragment {

    @Override
    public void initView() {
        super.initView();
        projectText.setVisibility(View.VISIBLE);
        // Default label. readDataStep later reads this text back and turns it into a project id,
        // so it has to be one of the names known to GluProjectTable.Type.
        projectText.setText(GluProjectTable.Type.BEFORE_BREAKFAST.getName());
        textStateView.setText(getString(R.string.searching_glu_analyzer_and_make_sure_on));
        projectLinear.setVisibility(View.VISIBLE);
    }

    @Override
    public void initGattAttributes() {
        // The UUIDs below are set after the base call, so these are the values left in
        // gattAttributes.
        super.initGattAttributes();
        gattAttributes.setServerUuid(UUID.fromString("000000f0-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setReadUuid(UUID.fromString("000000f5-0001-0008-0000-0805f9b34fb0"));
        gattAttributes.setWriteUuid(UUID.fromString("000000f3-0001-0008-0000-0805f9b34fb0"));
        gattAttributes.setAuthenticationUuid(UUID.fromString("000000f6-0001-0008-0000-0805f9b34fb0"));
        // Fixed four-byte value stored as the authentication value, next to the authentication
        // UUID.
        byte[] sendData = new byte[]{(byte) 0xA5, (byte) 0x56, (byte) 0x89, (byte) 0x56};
        gattAttributes.setAuthenticationValue(sendData);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void openStep() {
        // Each step passes a message and one entry of GLU's measure source id array: entry 0 for
        // open, 1 for scanning, 2 for connected and 3 for completed.
        GluTestingFragment.this.openState(getString(R.string.please_press_power_and_click_next), InstrumentTable.Type.GLU.getMeasureSrcId()[0]);
    }

    @Override
    public void disconnectStep() {
        GluTestingFragment.this.scanState(getString(R.string.searching_glu_analyzer_and_make_sure_on), InstrumentTable.Type.GLU.getMeasureSrcId()[1]);
    }

    @Override
    public void connectedStep() {
        GluTestingFragment.this.connectCompletedState(getString(R.string.glu_analyzer_con_success_and_measurement_start), InstrumentTable.Type.GLU.getMeasureSrcId()[2]);
    }

    @Override
    public void readDataStep(byte[] bytes) {
        // Frames shorter than six bytes are dropped. Only a frame whose byte at index 2 equals
        // 0x21 counts as a reading, and every other frame is ignored without notice.
        if (bytes.length >= 6) {   //结构
            if (bytes[2] == 0x000000021) {  //判断命令
                // The value bytes start at index 3. The raw number from DataEngine.getValue goes
                // through the inherited getValue together with the GLU range before it is
                // formatted.
                double glu = getValue(DataEngine.getValue(DataEngine.subArray(bytes, 3, 3)), InstrumentTable.Range.GLU);    //转换
                GluData gluData = new GluData();
                // Rounded to one decimal with a dot as separator, so 5.65 becomes "5.7".
                gluData.setGluValue(String.format(Locale.US, "%.1f", glu));
                gluData.setProjectName(projectText.getText().toString());
                // The label is mapped back to a project id, and an unmatched label falls back to
                // the before-breakfast id.
                GluProjectTable.Type typeByName = GluProjectTable.Type.getTypeByName(projectText.getText().toString());
                if (typeByName != null) {
                    gluData.setProjectId(typeByName.getValue());
                } else {
                    gluData.setProjectId(GluProjectTable.Type.BEFORE_BREAKFAST.getValue());
                }
                gluData.setTestTime(DateUtils.getCurrentDateHHmm());
                Intent intent = new Intent(mContext, GluTestingResultActivity.class);
                Bundle bundle = new Bundle();
                // The result screen receives the reading under "data", the device under
                // "instrument" and the testing-result function code under "function".
                bundle.putSerializable("data", gluData);
                bundle.putSerializable("instrument", instrument);
                bundle.putInt("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);
                intent.putExtras(bundle);
                startActivity(intent);
                GluTestingFragment.this.testCompletedState(getString(R.string.measurement_completed_and_pull_out_strip), InstrumentTable.Type.GLU.getMeasureSrcId()[3]);
                // The completed state is shown before the fragment closes, after the result
                // activity has already been started.
                finish();  //关闭该界面
            }
        }
    }

    @Override
    public void click(int viewId) {
        super.click(viewId);
        if (viewId == R.id.projectLinear) {
            openListDialog();
        }
    }

    public void openListDialog() {
        new ListDialog(mContext, getString(R.string.please_select_item), GluProjectTable.Type.getNames()) {
            @Override
            public void setDate(int position, String value) {
                // The chosen name becomes the label that readDataStep resolves to a project id
                // when the next reading arrives.
                projectText.setText(value);
                dismiss();
            }
        }.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
