/*
 * Runs a BF analyzer measurement over a Bluetooth GATT connection, built on
 * InstrumentTestingFragment. It sets the device's service, read, write and authentication UUIDs.
 * Each step override passes a prompt and an entry of the BF type's measure source array, using
 * indexes 0 to 3 in the order open, scan, connected and completed. readDataStep decodes a matching
 * frame into a BfData, opens BfTestingResultActivity with the data and the instrument, then shows
 * the completed state and calls finish.
 */
package com.tornedex.check.fragment.bf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.bf.BfTestingResultActivity;
import com.tornedex.check.bean.BfData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.base.InstrumentTestingFragment;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;

import java.util.Locale;
import java.util.UUID;

public class BfTestingFragment extends InstrumentTestingFragment {

    @Override
    public void initView() {
        super.initView();
        projectText.setVisibility(View.GONE);
        textStateView.setText(R.string.searching_bf_analyzer_and_make_sure_on);
    }

    @Override
    public void initGattAttributes() {
        // The base attributes are set up first, and then this instrument's UUIDs and
        // authentication value replace them.
        super.initGattAttributes();
        this.gattAttributes.setServerUuid(UUID.fromString("000000f0-0000-1000-8000-00805f9b34fb"));
        this.gattAttributes.setReadUuid(UUID.fromString("000000f5-0001-0008-0000-0805f9b34fb0"));
        this.gattAttributes.setWriteUuid(UUID.fromString("000000f3-0001-0008-0000-0805f9b34fb0"));
        this.gattAttributes.setAuthenticationUuid(UUID.fromString("000000f6-0001-0008-0000-0805f9b34fb0"));
        this.gattAttributes.setAuthenticationValue(new byte[]{0x00, 0x00, 0x00, 0x00});
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void openStep() {
        openState(getString(R.string.please_press_power_and_click_next), InstrumentTable.Type.BF.getMeasureSrcId()[0]);
    }

    @Override
    public void disconnectStep() {
        scanState(getString(R.string.searching_bf_analyzer_and_make_sure_on), InstrumentTable.Type.BF.getMeasureSrcId()[1]);
    }

    @Override
    public void connectedStep() {
        connectCompletedState(getString(R.string.bf_analyzer_con_success_and_measurement_start), InstrumentTable.Type.BF.getMeasureSrcId()[2]);
    }

    @Override
    public void readDataStep(byte[] bytes) {

        // Frames shorter than 13 bytes, or with any other value at index 2, are ignored.
        if (bytes.length >= 13 && (bytes[2] & 0xFF) == 0x51) {
            // values are big-endian, in hundredths
            double tc = (((bytes[3] & 0xFF) * 256 + (bytes[4] & 0xFF))) / 100.0;
            // For example, bytes 0x01 and 0xF4 give 1*256+244 = 500, which becomes 5.00.
            double tg = (((bytes[5] & 0xFF) * 256 + (bytes[6] & 0xFF))) / 100.0;
            double hdl = (((bytes[7] & 0xFF) * 256 + (bytes[8] & 0xFF))) / 100.0;
            // the high bit marks whether LDL / CHD are present
            double ldl = 0;
            if ((bytes[9] & 0xFF) >= 0x80) {
                // Masking with 0x7F keeps the flag bit out of the value. For example, 0x81 and
                // 0x2C give 1*256+44 = 300, which becomes 3.00. A first byte below 0x80 leaves the
                // value at 0.
                ldl = (((bytes[9] & 0x7F) * 256 + (bytes[10] & 0xFF))) / 100.0;
            }
            double chd = 0;
            if ((bytes[11] & 0xFF) >= 0x80) {
                chd = (((bytes[11] & 0x7F) * 256 + (bytes[12] & 0xFF))) / 100.0;
            }
            // Each decoded value passes through getValue with its own range before it is
            // formatted.
            double tcValue = this.getValue(tc, InstrumentTable.Range.TC);
            double tgValue = this.getValue(tg, InstrumentTable.Range.TG);
            double hdlValue = this.getValue(hdl, InstrumentTable.Range.HDL);
            double ldlValue = this.getValue(ldl, InstrumentTable.Range.LDL);
            double chdValue = this.getValue(chd, InstrumentTable.Range.CHD);
            BfData data = new BfData();
            // Formatted with a dot as decimal separator, whatever the phone's locale.
            data.setTcValue(String.format(Locale.US, "%.2f", tcValue));
            data.setTgValue(String.format(Locale.US, "%.2f", tgValue));
            data.setHdlValue(String.format(Locale.US, "%.2f", hdlValue));
            data.setLdlValue(String.format(Locale.US, "%.2f", ldlValue));
            // The percent is rounded to a whole number, so 12.4 gives "12%". It is formatted
            // without Locale.US, so the device's default locale applies.
            data.setPercent(String.format("%.0f", chdValue) + "%");
            // The time stored is the current time from DateUtils, not a time read from the frame.
            data.setTestTime(DateUtils.getCurrentDateHHmm());
            Intent intent = new Intent(mContext, BfTestingResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            bundle.putSerializable("instrument", instrument);
            // TESTING_RESULT_FUNCTION, together with the instrument, marks this as a fresh
            // measurement rather than a journal entry.
            bundle.putInt("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);
            intent.putExtras(bundle);
            startActivity(intent);

            // Index 3 pairs the completion prompt with the last measure source entry; the fragment
            // then calls finish.
            testCompletedState("测量完成，请拔出试条或者代码卡", InstrumentTable.Type.BF.getMeasureSrcId()[3]);

            finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
