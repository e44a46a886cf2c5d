/*
 * Sets up a Bluetooth LE measuring screen on top of InstrumentTestingFragment by supplying the
 * service, read, write and authentication UUIDs and an authentication value. The step hooks set
 * the status text and pick an image from the measure image ids of InstrumentTable.Type.BP.
 * readDataStep checks each incoming frame, turns three of its bytes into a BpData record, opens
 * BpTestingResultActivity with it and then finishes.
 */
package com.tornedex.check.fragment.weight;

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

public class WeightTestingFragment  extends InstrumentTestingFragment {
    @Override
    public void initView() {
        super.initView();
        projectText.setVisibility(View.GONE);
        textStateView.setText("正在搜索蓝牙体重秤，请确保体温计开机");
    }

    @Override
    public void initGattAttributes() {
        super.initGattAttributes();
       // The write and authentication characteristics are set to the same UUID.
       gattAttributes.setServerUuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
       gattAttributes.setReadUuid(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
       gattAttributes.setWriteUuid(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
       gattAttributes.setAuthenticationUuid(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        byte[] auth = {(byte)0xfd, (byte)0xfd, (byte)0xfa, 0x05, 0x0d, 0x0a};
       gattAttributes.setAuthenticationValue(auth);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void openStep() {
        // Each connection step uses a fixed index into the BP image ids: 0 for open, 1 for scan, 2
        // for connected and 3 for completed.
        openState(getString(R.string.please_press_power_and_click_next),InstrumentTable.Type.BP.getMeasureSrcId()[0]);
    }

    @Override
    public void disconnectStep() {
        scanState("正在搜索体温计，请确保体温计开机", InstrumentTable.Type.BP.getMeasureSrcId()[1]);
    }

    @Override
    public void connectedStep() {
        connectCompletedState("体温计连接成功，请开始测量", InstrumentTable.Type.BP.getMeasureSrcId()[2]);
    }

    @Override
    public void readDataStep(byte[] value) {
        // Frames shorter than 8 bytes are dropped, which keeps indexes 3 to 5 in range.
        if (value.length<8){
            return;
        }
        // Only frames whose byte at index 2 equals 0xfc are used; any other frame is ignored.
        if(value[2]!=((byte) 0xfc)){
            return;
        }
        System.out.println(value.length);
        // bytes 3..5 carry systolic, diastolic and heart rate
        int sbpRaw = value[3] & 0xFF;
        // The "& 0xFF" reads each byte as unsigned (0 to 255), so byte 0x8C gives 140 rather than
        // -116.
        int dbpRaw = value[4] & 0xFF;
        int hrRaw = value[5] & 0xFF;
        // Each raw value is passed through getValue with its InstrumentTable.Range, and the cast
        // to int drops any fraction.
        int sbp = (int)getValue(sbpRaw, InstrumentTable.Range.SBP);
        int dbp = (int)getValue(dbpRaw, InstrumentTable.Range.DBP);
        int hr = (int)getValue(hrRaw, InstrumentTable.Range.HR);
        BpData data = new BpData();
        data.setSbpValue(""+sbp);
        data.setDbpValue(""+dbp);
        data.setHrValue(""+hr);
        // The test time is taken from the phone's clock when the frame arrives.
        data.setTestTime(DateUtils.getCurrentDateHHmm());
        Intent intent = new Intent(mContext,BpTestingResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        bundle.putSerializable("instrument", instrument);
        bundle.putInt("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);
        intent.putExtras(bundle);
        startActivity(intent);
        testCompletedState("测量完成，请拆下臂带", InstrumentTable.Type.BP.getMeasureSrcId()[3]);
        // finish() runs only after the result screen has started, so the first valid frame ends
        // the measuring session.
        finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
