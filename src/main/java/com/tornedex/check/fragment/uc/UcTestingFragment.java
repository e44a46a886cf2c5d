/*
 * Runs one measurement over Bluetooth LE with the instrument and turns its reading frame into a
 * result screen. initGattAttributes sets the service and characteristic UUIDs and builds an
 * authentication frame through HcPaperProtocol. It must run before disconnectStep or readDataStep,
 * because both use the hcPaperProtocol object it creates. The base class calls the step methods as
 * the connection state changes, and each step sets a prompt plus the matching UC image id (indices
 * 0 to 3). readDataStep feeds raw bytes to the protocol, parses a completed data frame into
 * HcPaperData, and opens UcTestingResultActivity.
 */
package com.tornedex.check.fragment.uc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tornedex.check.R;
import com.tornedex.check.activity.uc.UcTestingResultActivity;
import com.tornedex.check.bean.HcPaperData;
import com.tornedex.check.fragment.base.InstrumentTestingFragment;
import com.tornedex.check.table.HcPaperTable;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.check.util.HcPaperProtocol;

import java.util.UUID;

public class UcTestingFragment extends InstrumentTestingFragment {
    private HcPaperProtocol hcPaperProtocol;

    @Override
    public void initView() {
        super.initView();
        projectText.setVisibility(View.GONE);
        // The initial prompt matches the one set again in disconnectStep.
        textStateView.setText("正在搜索尿液仪，请确保尿液仪开机");
    }

    @Override
    public void initGattAttributes() {
        super.initGattAttributes();
        gattAttributes.setServerUuid(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setReadUuid(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));
        gattAttributes.setWriteUuid(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"));
        // Authentication is written to the same characteristic used for normal writes.
        gattAttributes.setAuthenticationUuid(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"));
        hcPaperProtocol = new HcPaperProtocol();
        // The authentication value is one protocol frame built with the request-authority command
        // around a fixed byte payload.
        byte[] writeData = hcPaperProtocol.packageOneFrameData(HcPaperProtocol.REQUEST_AUTHORITY_CMD, "&*$468jKRfg)".getBytes());
        gattAttributes.setAuthenticationValue(writeData);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 打开仪器
     */
    @Override
    public void openStep() {
        openState(getString(R.string.please_press_power_and_click_next), InstrumentTable.Type.UC.getMeasureSrcId()[0]);
    }

    /**
     * 搜索尿液仪
     */
    @Override
    public void disconnectStep() {
        scanState("正在搜索尿液仪，请确保尿液仪开机", InstrumentTable.Type.UC.getMeasureSrcId()[1]);
        // Each time the link drops and scanning restarts, the protocol's command counter is reset.
        hcPaperProtocol.clearCommandCounter();
    }

    /**
     * 连接尿液仪
     */
    @Override
    public void connectedStep() {
        connectCompletedState("尿液仪连接成功，请开始测量", InstrumentTable.Type.UC.getMeasureSrcId()[2]);
    }

    /**
     * 检测
     */
    @Override
    public void readDataStep(byte[] data) {
        hcPaperProtocol.recvOneFrameData(data, new HcPaperProtocol.recvOneFrameDataListener() {
            @Override
            public void completed(byte[] rcvFrameData) {
                // Only frames longer than 38 bytes are parsed, with the command byte at index 11.
                // Any other command, or a shorter frame, is ignored.
                if (rcvFrameData.length > 38) {
                    byte cmd = rcvFrameData[11];
                    if (cmd == HcPaperProtocol.RECEIVE_NORMAL_DATA_CMD) {
                        //获取数据区起始位索引
                        int dataIndex = 22;
                        // The data area starts at index 22, and its first byte selects the strip
                        // type, which also sets how many readings to copy.
                        HcPaperTable.StripType stripType = HcPaperTable.StripType.getItemByValue(rcvFrameData[dataIndex]);
                        //保留，样本检测序号
                        int sampleTestingNo = (0x00ff & rcvFrameData[dataIndex + 3]) << 8 | (0x00ff & rcvFrameData[dataIndex + 2]);
                        // The readings start 15 bytes into the data area, at index 37, and the
                        // strip type gives their length.
                        byte[] readData = new byte[stripType.getLength()];
                        //通道一读数起始地址
                        dataIndex += 15;
                        //通道一读数长度
                        System.arraycopy(rcvFrameData, dataIndex, readData, 0, stripType.getLength());

                        HcPaperData hcPaperData = new HcPaperData();
                        // The sample number is passed as text, together with the current date, for
                        // the analysis.
                        boolean analysisResult = hcPaperData.analysis(stripType, sampleTestingNo + "", DateUtils.getCurrentDate(), readData);
                        if (analysisResult) {
                            Intent intent = new Intent(mContext, UcTestingResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", hcPaperData);
                            bundle.putSerializable("instrument", instrument);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            testCompletedState(getString(R.string.measurement_completed_and_pull_out_strip), InstrumentTable.Type.UC.getMeasureSrcId()[3]);
                        } else {
                            Toast.makeText(mContext, "解析失败，请重新测量", Toast.LENGTH_LONG).show();
                        }
                        // The screen closes after any normal data frame, whether the analysis
                        // succeeded or not.
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
