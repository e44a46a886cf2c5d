/*
 * Runs the Bluetooth measurement flow for the hemoglobin analyzer. It sets the GATT service, read,
 * write and authentication UUIDs and the authentication bytes on the base class's gattAttributes.
 * Each step hook passes a message and one of the HGB measure images to the base state method. When
 * a matching data packet arrives, readDataStep turns it into a g/L value, opens
 * HgbTestingResultActivity with the reading and instrument, and finishes this screen.
 */
package com.tornedex.check.fragment.hgb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.hgb.HgbTestingResultActivity;
import com.tornedex.check.bean.HgbData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.base.InstrumentTestingFragment;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;

import java.util.UUID;

public class HgbTestingFragment extends InstrumentTestingFragment {

    @Override
    public void initView() {
        super.initView();

        projectText.setVisibility(View.GONE);
        textStateView.setText(getString(R.string.searching_hgb_analyzer_and_make_sure_on));
    }

    @Override
    public void initGattAttributes() {
        // The base defaults are set first, and the HGB-specific identifiers below then overwrite
        // them.
        super.initGattAttributes();
        gattAttributes.setServerUuid(UUID.fromString("000000f0-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setReadUuid(UUID.fromString("000000f5-0001-0008-0000-0805f9b34fb0"));
        gattAttributes.setWriteUuid(UUID.fromString("000000f3-0001-0008-0000-0805f9b34fb0"));
        gattAttributes.setAuthenticationUuid(UUID.fromString("000000f6-0001-0008-0000-0805f9b34fb0"));
        gattAttributes.setAuthenticationValue(new byte[]{(byte) 0xA5, (byte) 0x56, (byte) 0x89, (byte) 0x56});
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void openStep() {
        // The open, scan, connected and completed steps use images 0, 1, 2 and 3 of the HGB
        // measure source ids.
        openState(getString(R.string.please_press_power_and_click_next), InstrumentTable.Type.HGB.getMeasureSrcId()[0]);
    }

    @Override
    public void disconnectStep() {
        scanState(getString(R.string.searching_hgb_analyzer_and_make_sure_on), InstrumentTable.Type.HGB.getMeasureSrcId()[1]);
    }

    @Override
    public void connectedStep() {
        connectCompletedState(getString(R.string.hgb_analyzer_con_success_and_measurement_start), InstrumentTable.Type.HGB.getMeasureSrcId()[2]);
    }

    @Override
    public void readDataStep(byte[] data) {

        // Only packets of at least five bytes with 0x41 at index 2 are read; every other packet is
        // ignored and the flow keeps waiting.
        if (data.length >= 5 && data[2] == 0x41) {
            //血红蛋白值
            int results = (data[3] & 0xff) * 256 + (data[4] & 0xff);
            double values = getValue(results, InstrumentTable.Range.HGB);
            HgbData hgbData = new HgbData();
            // %.0f rounds to a whole number with no decimals, so 134.6 becomes "135".
            hgbData.setHgbValue(String.format("%.0f", values));
            hgbData.setTestTime(DateUtils.getCurrentDateHHmm());

            Intent intent = new Intent(mContext, HgbTestingResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", hgbData);
            bundle.putSerializable("instrument", instrument);
            // TESTING_RESULT_FUNCTION is the mode in which HgbAddResultFragment closes its screen
            // after a successful upload.
            bundle.putInt("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);
            intent.putExtras(bundle);
            startActivity(intent);

            testCompletedState(getString(R.string.measurement_completed_and_pull_out_strip),
                    InstrumentTable.Type.HGB.getMeasureSrcId()[3]);
            // The completed state is shown before this screen closes, leaving the result activity
            // in front.
            finish();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
