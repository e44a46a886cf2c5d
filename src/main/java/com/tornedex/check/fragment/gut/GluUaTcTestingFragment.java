/*
 * Runs a Bluetooth measurement that reads cholesterol, uric acid and glucose from one analyzer
 * packet. The base class calls initGattAttributes for the service, read, write and authentication
 * characteristics, the step methods to update the prompt and image, and readDataStep with received
 * packets. A matching packet is decoded into a GluUaTcData with the chosen meal project and
 * current time, sent to the result activity, and this screen finishes.
 */
package com.tornedex.check.fragment.gut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.gut.GluUaTcTestingResultActivity;
import com.tornedex.check.bean.GluUaTcData;
import com.tornedex.check.dialog.ListDialog;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.base.InstrumentTestingFragment;
import com.tornedex.check.table.GluProjectTable;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;

import java.util.Locale;
import java.util.UUID;

public class GluUaTcTestingFragment extends InstrumentTestingFragment {
    @Override
    public void initView() {
        super.initView();
        // The project defaults to before breakfast; the user can change it through projectLinear.
        projectText.setVisibility(View.VISIBLE);
        projectText.setText(GluProjectTable.Type.BEFORE_BREAKFAST.getName());
        textStateView.setText(getString(R.string.searching_gut_analyzer_and_make_sure_on));
        projectLinear.setVisibility(View.VISIBLE);
    }

    @Override
    public void initGattAttributes() {
        super.initGattAttributes();
        gattAttributes.setServerUuid(UUID.fromString("000000f0-0000-1000-8000-00805f9b34fb")); //UUID_MIP_SERVER
        gattAttributes.setReadUuid(UUID.fromString("000000f5-0001-0008-0000-0805f9b34fb0")); //UUID_MIP_READ_CHARACTERISTIC
        gattAttributes.setWriteUuid(UUID.fromString("000000f3-0001-0008-0000-0805f9b34fb0")); //UUID_MIP_WRITE_CHARACTERISTIC
        gattAttributes.setAuthenticationUuid(UUID.fromString("000000f6-0001-0008-0000-0805f9b34fb0"));
        gattAttributes.setAuthenticationValue(new byte[]{(byte) 0xa5, (byte) 0x56, (byte) 0x89, (byte) 0x56});
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void openStep() {
        // The steps use fixed indexes into the GLU measure images: 0 open, 1 scan, 2 connected, 3
        // completed.
        openState(getString(R.string.please_press_power_and_click_next), InstrumentTable.Type.GLU.getMeasureSrcId()[0]);
    }

    @Override
    public void disconnectStep() {
        scanState(getString(R.string.searching_gut_analyzer_and_make_sure_on), InstrumentTable.Type.GLU.getMeasureSrcId()[1]);
    }

    @Override
    public void connectedStep() {
        connectCompletedState(getString(R.string.gut_analyzer_con_success_and_measurement_start),
                InstrumentTable.Type.GLU.getMeasureSrcId()[2]);
    }

    @Override
    public void readDataStep(byte[] data) {
        // the packet carries values up to index 8
        if(data.length >= 9 && data[2] == (byte)0x81){
            // Only packets of at least nine bytes with 0x81 at index 2 are read. Each value is an
            // unsigned big-endian byte pair; cholesterol is in hundredths, uric acid in whole
            // units, glucose in tenths. Example: bytes 0x01, 0x2C give 300, so cholesterol 3.00.
            double tc = ((data[3] &0xFF) * 256 + (data[4] &0xFF))/100.0;
            double ua = (data[5] &0xFF) * 256 + (data[6] &0xFF);
            double glu = ((data[7] &0xFF) * 256 + (data[8] &0xFF))/10.0;

            // Each value passes through getValue with its own InstrumentTable range before
            // formatting.
            tc = getValue(tc, InstrumentTable.Range.TC);
            ua = getValue(ua, InstrumentTable.Range.UA);
            glu = getValue(glu, InstrumentTable.Range.GLU);
            GluUaTcData entity = new GluUaTcData();
            // Locale.US keeps '.' as the decimal separator; cholesterol gets two decimals, the
            // others one.
            entity.setTcValue(String.format(Locale.US, "%.2f", tc));
            entity.setUaValue(String.format(Locale.US, "%.1f", ua));
            entity.setGluValue(String.format(Locale.US, "%.1f", glu));
            // The project id is looked up from the text currently shown in projectText.
            entity.setProjectId(GluProjectTable.Type.getTypeByName(projectText.getText().toString()).getValue());
            entity.setTestTime(DateUtils.getCurrentDateHHmm());
            Intent intent = new Intent(mContext, GluUaTcTestingResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", entity);
            bundle.putSerializable("instrument", instrument);
            bundle.putInt("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);
            intent.putExtras(bundle);
            startActivity(intent);
            testCompletedState(getString(R.string.measurement_completed_and_pull_out_strip),
                    InstrumentTable.Type.GLU.getMeasureSrcId()[3]);
            // The result activity is started first, then this testing screen finishes.
            finish();
        }
    }

    @Override
    public void click(int vId) {
        super.click(vId);
        // The dialog only changes projectText; the project is read when the reading arrives.
        if(vId == R.id.projectLinear){
            openListDialog();
        }
    }

    /**
     * 打开项目选择dialog
     */
    public void openListDialog() {
        new ListDialog(mContext, getString(R.string.please_select_item), GluProjectTable.Type.getNames()) {
            @Override
            public void setDate(int position, String date) {
                projectText.setText(date);
                dismiss();
            }
        }.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
