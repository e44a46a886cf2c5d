/*
 * Sets up the Bluetooth GATT service, characteristic UUIDs and authentication bytes for an
 * analyzer, and maps each step of the base testing flow to a prompt string and one entry of the UA
 * type's measure-source id array. readDataStep parses incoming frames. A frame whose byte 2 is
 * 0x71 carries a 16-bit reading in bytes 4 and 5. Byte 3 decides whether that reading becomes a
 * UaData or a GluData. The result goes to the matching result activity along with the instrument,
 * and the fragment then shows the completion prompt and finishes.
 */
package com.tornedex.check.fragment.ua;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.glu.GluTestingResultActivity;
import com.tornedex.check.activity.ua.UaTestingResultActivity;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.bean.UaData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.base.InstrumentTestingFragment;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;

import java.util.Locale;
import java.util.UUID;

public class UaTestingFragment extends InstrumentTestingFragment {

    @Override
    public void initView() {
        super.initView();
        String show = getString(R.string.searching_ua_analyzer_and_make_sure_on);
        projectText.setVisibility(View.GONE);
        textStateView.setText(show);

    }

    @Override
    public void initGattAttributes (){
        super.initGattAttributes();
        // The service UUID follows the Bluetooth base UUID pattern, while the read, write and
        // authentication characteristics share a different suffix; all four are used exactly as
        // written.
        gattAttributes.setServerUuid(UUID.fromString("000000f0-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setReadUuid(UUID.fromString("000000f5-0001-0008-0000-0805f9b34fb0"));
        gattAttributes.setWriteUuid(UUID.fromString("000000f3-0001-0008-0000-0805f9b34fb0"));
        gattAttributes.setAuthenticationUuid(UUID.fromString("000000f6-0001-0008-0000-0805f9b34fb0"));
        // set authentication value 认证值
        gattAttributes.setAuthenticationValue(new byte[]{(byte) 165, (byte) 86, (byte) 137, (byte) 86});
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void openStep() {
        String show = getString(R.string.please_press_power_and_click_next);
        // Each step passes its own slot of the UA measure-source id array: 0 for open, 1 for scan,
        // 2 for connected and 3 for completed, so that array needs at least four entries.
        openState(show,InstrumentTable.Type.UA.getMeasureSrcId()[0]);
    }

    @Override
    public void disconnectStep() {
        String show = getString(R.string.searching_ua_analyzer_and_make_sure_on);
        scanState(show,InstrumentTable.Type.UA.getMeasureSrcId()[1]);
    }

    @Override
    public void connectedStep() {
        String show = getString(R.string.ua_analyzer_con_success_and_measurement_start);
        connectCompletedState(show,InstrumentTable.Type.UA.getMeasureSrcId()[2]);
    }


    @Override
    public void readDataStep(byte[] bytes) {
        // Frames shorter than six bytes, or with another value at index 2, are ignored entirely;
        // the length check guards the reads of bytes 4 and 5 below.
        if(bytes.length >= 6 && bytes[2]==0x71 ) {
            if (bytes[3] == 0x01) {
               // Bytes 4 and 5 form a big-endian unsigned 16-bit raw value, and masking with 0xFF
               // stops a byte such as 0xC8 from sign-extending to -56. For example, 0x01, 0x2C
               // gives 256 + 44 = 300, which getValue converts for the UA range.
               double value = getValue((bytes[4]&0xFF)*256 + (bytes[5]&0xFF),InstrumentTable.Range.UA);
                // is ua
                UaData data = new UaData();
                // Rounded to a whole number using the default locale's formatting, whereas the
                // glucose branch pins Locale.US.
                data.setUaValue(String.format("%.0f",value));
                data.setTestTime(DateUtils.getCurrentDateHHmm());
                // 跳转到结果页面
                Intent intent = new Intent(mContext, UaTestingResultActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("data",data);
                bundle.putSerializable("instrument",instrument);
                bundle.putInt("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (bytes[3] == 0x02) {
                // is glu
                double value = ((bytes[4]&0xFF)*256 + (bytes[5]&0xFF)) / 10.0;
                // Glucose uses the same raw 16-bit value divided by ten, so 0x00, 0x5A gives 90 /
                // 10.0 = 9.0 and the text "9.0"; Locale.US keeps the decimal separator a dot.
                GluData data = new GluData();
                data.setGluValue(String.format(Locale.US, "%.1f",value));
                data.setTestTime(DateUtils.getCurrentDateHHmm());
                // 跳转到结果页面
                Intent intent = new Intent(mContext, GluTestingResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",data);
                bundle.putSerializable("instrument",instrument);
                bundle.putInt("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            // 数据发送完成 退出测量界面 退出页面
            String show = getString(R.string.measurement_completed_and_pull_out_strip);
            // Reached for every frame that passed the outer check, including one whose byte 3 is
            // neither 0x01 nor 0x02, in which case no result screen is started before the fragment
            // finishes.
            testCompletedState(show,InstrumentTable.Type.UA.getMeasureSrcId()[3]);
            finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
