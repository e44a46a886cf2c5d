/*
 * Runs one Bluetooth blood-pressure measurement. It configures the GATT service and characteristic
 * UUIDs plus an authentication payload, and shows a status message and image at each connection
 * step. On the first qualifying data packet it reads systolic, diastolic and heart rate, opens the
 * result screen and finishes. testCompleted ensures that only one packet per fragment instance
 * produces a result.
 */
package com.tornedex.check.fragment.bp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.bp.BpTestingResultActivity;
import com.tornedex.check.bean.BpData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.base.InstrumentTestingFragment;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;

import java.util.UUID;

/**
 * 血压计
 */
public class BpTestingFragment extends InstrumentTestingFragment {

    /**
     * Set by the first accepted reading so that later packets are ignored; nothing in this class
     * resets it.
     */
    private boolean testCompleted = false;

    @Override
    public void initView() {
        super.initView();
        projectText.setVisibility(View.GONE);
        textStateView.setText("正在搜索蓝牙血压计，请确保血压计开机");
    }

    @Override
    public void initGattAttributes() {
        super.initGattAttributes();
        gattAttributes.setServerUuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setReadUuid(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setWriteUuid(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        // Authentication uses the same characteristic UUID as writes.
        gattAttributes.setAuthenticationUuid(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setAuthenticationValue(new byte[]{(byte) 0xFD, (byte) 0xFD, (byte) 0xFA, (byte) 0x05, (byte) 0x0D, (byte) 0x0A});
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void openStep() {
        // Each step uses a fixed index into the BP measureSrcId array: 0 for opening, 1 for
        // scanning, 2 for connected and 3 for completed.
        openState(getString(R.string.please_press_power_and_click_next), InstrumentTable.Type.BP.getMeasureSrcId()[0]);
    }

    @Override
    public void disconnectStep() {
        scanState("正在搜索血压计，请确保血压计开机", InstrumentTable.Type.BP.getMeasureSrcId()[1]);
    }

    @Override
    public void connectedStep() {
        connectCompletedState("血压计连接成功，请开始测量", InstrumentTable.Type.BP.getMeasureSrcId()[2]);
    }

    @Override
    public void readDataStep(byte[] data) {
        // Packets shorter than 8 bytes are ignored; fields are read from indexes 2 to 5.
        if (data.length < 8) {
            return;
        }
        if (data[2] == -4 && !testCompleted) {
            testCompleted = true;
            System.out.println(data.length);
            // Masking with 0xFF turns each signed byte into 0-255, so readings above 127 do not
            // come out negative.
            int sbp = data[3] & 0xFF;
            int dbp = data[4] & 0xFF;
            int hr = data[5] & 0xFF;

            // Each reading is passed through getValue with its matching InstrumentTable range
            // before being stored as a string.
            sbp = (int) getValue(sbp, InstrumentTable.Range.SBP);
            dbp = (int) getValue(dbp, InstrumentTable.Range.DBP);
            hr = (int) getValue(hr, InstrumentTable.Range.HR);

            BpData bpData = new BpData();
            bpData.setSbpValue(sbp + "");
            bpData.setDbpValue(dbp + "");
            bpData.setHrValue(hr + "");
            bpData.setTestTime(DateUtils.getCurrentDateHHmm());
            Intent intent = new Intent(mContext, BpTestingResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bpData);
            bundle.putSerializable("instrument", instrument);
            // The connected instrument is sent along with TESTING_RESULT_FUNCTION, marking this as
            // a new measurement rather than a saved record.
            bundle.putInt("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);
            intent.putExtras(bundle);
            startActivity(intent);

            // The completed state is shown before finish closes this screen.
            testCompletedState("测量完成，请拆下臂带", InstrumentTable.Type.BP.getMeasureSrcId()[3]);
            finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
