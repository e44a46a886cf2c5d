/*
 * Runs a Bluetooth measurement screen on top of InstrumentTestingFragment. It sets the GATT
 * service, read, write and authentication UUIDs, supplies the prompt and resource id for each
 * connection stage, and turns a result packet into a BpData. When readDataStep accepts a packet,
 * it opens BpTestingResultActivity with that data and closes this screen, so one valid packet ends
 * the session.
 */
package com.tornedex.check.fragment.temp;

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
 * Description :体温测量
 */
public class TempTestingFragment extends InstrumentTestingFragment {

    @Override
    public void initView() {
        super.initView();
        projectText.setVisibility(View.GONE);
        textStateView.setText("正在搜索蓝牙体重秤，请确保体温计开机");

    }

    @Override
    public void initGattAttributes() {
        super.initGattAttributes();

        // The base setup runs first, and these calls then replace the service and characteristic
        // UUIDs for this device.
        gattAttributes.setServerUuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setReadUuid(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setWriteUuid(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        // Authentication uses the same characteristic as writes and sends the byte sequence set on
        // the next line.
        gattAttributes.setAuthenticationUuid(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setAuthenticationValue(new byte[]{(byte) 0xfd, (byte) 0xfd, (byte) 0xfa, (byte) 0x05, (byte) 0x0d, (byte) 0x0a});
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void openStep() {
        // Each stage passes a different entry of the BP measure resource array: 0 here, 1 while
        // scanning, 2 once connected and 3 on completion.
        openState(getString(R.string.please_press_power_and_click_next), InstrumentTable.Type.BP.getMeasureSrcId()[0]);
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
    public void readDataStep(byte[] data) {
        // Packets shorter than 8 bytes, or without 0xfc at index 2, are ignored and the session
        // keeps waiting.
        if (data.length>=8) {
            if (data[2]==(byte) 0xfc) {
                System.out.println(data.length);
                // Masking reads each byte as unsigned 0 to 255, so a raw byte 0x8C, which is -116
                // as a Java byte, gives 140 here.
                int sbpRaw = data[3] & 0XFF;
                int dbpRaw = data[4] & 0XFF;
                int hrRaw = data[5] & 0XFF;

                // Each raw value goes through getValue with its own range, and the int cast drops
                // any fraction of the result.
                int sbp = (int) getValue(sbpRaw, InstrumentTable.Range.SBP);
                int dbp = (int) getValue(dbpRaw, InstrumentTable.Range.DBP);
                int hr = (int) getValue(hrRaw, InstrumentTable.Range.HR);

                BpData bpData = new BpData();
                bpData.setSbpValue(sbp + "");
                bpData.setDbpValue(dbp + "");
                bpData.setHrValue(hr + "");
                bpData.setTestTime(DateUtils.getCurrentDateHHmm());

                Intent intent = new Intent(mContext, BpTestingResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bpData);
                bundle.putSerializable("instrument", instrument);
                // Tells the result screen that it was reached from a live test and not from a
                // saved record.
                bundle.putInt("function",InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);
                intent.putExtras(bundle);
                startActivity(intent);
                testCompletedState("测量完成，请拆下臂带", InstrumentTable.Type.BP.getMeasureSrcId()[3]);
                // The result screen is started before this one finishes, so the user lands on it.
                finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
