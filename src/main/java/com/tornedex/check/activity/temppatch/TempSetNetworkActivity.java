/*
 * Drives the Bluetooth LE step of putting a temperature base on Wi-Fi. It scans for a device with
 * the expected name, connects, and enables notifications on the read characteristic. It then
 * writes framed commands carrying the patch address, the Wi-Fi name and the password. Replies
 * reach readDataStep, which moves the exchange forward or resends a command under the shared
 * repeat counter; a final success reply triggers a server call whose status 0 opens the success
 * screen. Failure replies, exhausted retries or the 20-second timer posted in initData open the
 * fail screen, and both outcome methods finish this activity.
 */
package com.tornedex.check.activity.temppatch;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.bluetooth.le.BluetoothLeDevice;
import com.tornedex.check.bluetooth.le.GattAttributes;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TempSetNetworkActivity extends BaseActivity {
    //基座mac地址
    public String  macBase;
    //体温贴mac地址
    public String  mac;
    //WiFi名称
    public String name;
    //WiFi密码
    public String pass;

    /**
     * Made visible in connectedStep to show which base address is being configured.
     */
    public TextView tips_tv;

    /**
     * Created only when initData receives a non-empty name and password, and set back to null by
     * stopBluetoothDevice, so it is null before setup and after teardown.
     */
    public BluetoothLeDevice bluetoothLeDevice;
    /**
     * Filled by initGattAttributes with the advertised name and the service, read and write UUIDs
     * that the scan match, the notification setup and every write use.
     */
    public GattAttributes gattAttributes = new GattAttributes();

    //状态码重试次数
    public int REPEAT_MAX = 3;
    /**
     * One counter shared by the address, name and password commands. Each failure reply resends
     * and increments it, and each success reply resets it, so with REPEAT_MAX 3 a command is
     * resent three times and the fourth failure reply ends the attempt.
     */
    public int repeat = 0;

    //连接超时时间
    private int connectTimeOut = 20000;

    /**
     * Built during field initialisation on the thread that creates the activity, so the timeout
     * runnable runs on that thread's looper.
     */
    public Handler handler = new Handler();
    /**
     * Fires after connectTimeOut ms unless setNetworkSuccess or onDestroy removes it first, and
     * ends the attempt however far the exchange got.
     */
    private Runnable connectTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            setNetworkFail();
        }
    };

    @Override
    public void loadData(int requestType, String[] fields, String rspData, RequestMethod method) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_set_network);
    }

    @Override
    public void initView() {
        tips_tv = findViewById(R.id.tips_tv);
    }

    @Override
    public void initData() {
        name = getIntent().getStringExtra("name");
        pass = getIntent().getStringExtra("pass");
        // Bluetooth starts only when both extras are non-empty; otherwise nothing connects and the
        // timeout below is the only way this screen ends.
        if (name != null && !name.equals("") && pass != null && !pass.equals("")){
            initGattAttributes();
            initBluetoothDevice();
        }
        // Stored patch address, sent to the base by sendTempMac with its colons removed.
        mac = SPUtils.getInstance().getString("bodyTemperatureMac");
        // Posted in every case, including when Bluetooth was not started.
        handler.postDelayed(connectTimeOutRunnable,connectTimeOut);
    }

    /**
     * Must run before initBluetoothDevice, which hands this object to BluetoothLeDevice and whose
     * callbacks read its UUIDs.
     */
    public void initGattAttributes(){
        gattAttributes.setName("Uray_Temperature_Base");
        gattAttributes.setServerUuid(UUID.fromString("86530001-43E6-47B7-9CB0-5FC21D4AE340"));
        gattAttributes.setReadUuid(UUID.fromString("86530003-43E6-47B7-9CB0-5FC21D4AE340"));
        gattAttributes.setWriteUuid(UUID.fromString("86530002-43E6-47B7-9CB0-5FC21D4AE340"));

    }

    public void initBluetoothDevice(){
        bluetoothLeDevice = new BluetoothLeDevice(mContext, gattAttributes, true, new BluetoothLeDevice.BluetoothCallback() {

            @Override
            public void connected() {
                //连接成功
            }

            @Override
            public void discovered() {
                // Notifications on the read characteristic are enabled and the command sequence
                // started only when the expected service was found; otherwise the attempt waits
                // for the timeout.
                if (bluetoothLeDevice.getSupportedGattService(gattAttributes.getServerUuid()) != null) {
                    bluetoothLeDevice.setServiceNotification(gattAttributes.getServerUuid(), gattAttributes.getReadUuid());
                    connectedStep();      //服务发现成功
                }
            }

            @Override
            public void scanResult(BluetoothDevice device) {
                // Matches on the advertised name alone: the first matching device stops the scan,
                // and its address becomes macBase, which is shown to the user and sent to the
                // server.
                if(device.getName() != null && gattAttributes.getName().equals(device.getName())){
                    bluetoothLeDevice.scanLeDevice(false);
                    bluetoothLeDevice.connectDevice(device.getAddress());
                    macBase = device.getAddress();
                }
            }

            @Override
            public void disconnect() {
                disconnectStep();   //连接断开
            }

            @Override
            public void readData(byte[] data) {
                readDataStep(data);     //读取数据


            }

        });
        // The service is bound before Bluetooth starts, and stopBluetoothDevice undoes the two in
        // reverse order.
        bluetoothLeDevice.bindService();
        bluetoothLeDevice.startBluetoot();
    }

    public void stopBluetoothDevice(){
        // The null check and the reset to null make repeated calls harmless, since both the 0x15
        // success path and onDestroy call this.
        if(bluetoothLeDevice != null){
            bluetoothLeDevice.stopBluetoot();
            bluetoothLeDevice.unbindService();
            bluetoothLeDevice = null;
        }
    }

    public void connectedStep(){
        tips_tv.setVisibility(View.VISIBLE);
        tips_tv.setText("正在给底座" + macBase + "配网");
        // Blocks the calling thread for one second before the first write, then writes the
        // address, name and password back to back, skipping any that is empty.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(!mac.equals("")){
            sendTempMac(mac);
        }
        if(!name.equals("")){
            sendWiFiName(name);
        }
        if(!pass.equals("")){
            sendWiFiPass(pass);
        }

    }

    public void disconnectStep(){


    }

    public void readDataStep(byte[] data){
        // Reply frames carry the echoed command at index 3 and its result at index 4 (0x01
        // success, 0x00 failure), and frames shorter than 5 bytes are ignored. A successful 0x02
        // reply for the patch address moves on to the Wi-Fi name.
        if(data.length >= 5 && data[3] == (byte)0x02){
            if(data[4] == (byte)0x01){
                if(!name.equals("")){
                    sendWiFiName(name);
                    repeat = 0;
                }
            } else if(data[4] == (byte)0x00){
                if(repeat < REPEAT_MAX){
                    sendTempMac(mac);
                    repeat++;
                } else {
                    setNetworkFail();
                }
            }
        }
        // A successful 0x11 name reply moves on to the password, and a failure resends the name
        // under the same retry limit.
        if(data.length >= 5 && data[3] == (byte)0x11){
            if(data[4] == (byte)0x01){
                if(!pass.equals("")){
                    sendWiFiPass(pass);
                    repeat = 0;
                }
            } else if(data[4] == (byte)0x00){
                if(repeat < REPEAT_MAX){
                    sendWiFiName(name);
                    repeat++;
                } else {
                    setNetworkFail();
                }
            }
        } else if(data.length >= 5 && data[3] == (byte)0x12){
            // A successful 0x12 password reply only resets the counter; the next step comes from
            // later frames from the base.
            if(data[4] == (byte)0x01){
                repeat = 0;
            } else if(data[4] == (byte)0x00){
                if(repeat < REPEAT_MAX){
                    sendWiFiPass(pass);
                    repeat++;
                } else {
                    setNetworkFail();
                }
            }
        } else if(data.length >= 5 && data[3] == (byte)0x14){
            // 0x14 is never sent by this class, and a 0x00 result for it ends the attempt at once
            // with no retry.
            if(data[4] == (byte)0x01){
                repeat = 0;
            } else if(data[4] == (byte)0x00){
                setNetworkFail();
            }
        } else if(data.length >= 5 && data[3] == (byte)0x15){
            // A successful 0x15 reply registers the pairing with the server and then releases
            // Bluetooth; the success screen waits for the server answer.
            if(data[4] == (byte)0x01){
                loadData();
                stopBluetoothDevice();
            } else if(data[4] == (byte)0x00){
                setNetworkFail();
            }
        } else if(data.length >= 5 && data[3] == (byte)0x16){
            // 0x16 ends the attempt whatever its result byte.
            setNetworkFail();
        }
    }

    public void loadData(){
        // Reads the patch address from preferences again and does nothing if it is null or empty,
        // which leaves the timeout to end the screen.
        String bodyTemperatureMac = SPUtils.getInstance().getString("bodyTemperatureMac");
        if (bodyTemperatureMac != null && !bodyTemperatureMac.equals("")) {
            JSONObject params = new JSONObject();
            try {
                params.put("mac", bodyTemperatureMac);
                params.put("model", "URAY_TEMP");
                params.put("version", "V1.0.0");
                params.put("matchMac",macBase);
                params.put("wifiName",name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).deviceWifiConfig(), params, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {

                @Override
                public void onSucceed(int requestType, JSONObject responseObject) {
                    try {
                        int status = responseObject.getInt("status");
                        // Status 0 stores macBase as the paired base and opens the success screen;
                        // any other status only shows errorMsg and leaves this screen open.
                        if (status == 0) {
                            SPUtils.getInstance().put("bodyTemperatureMacBase",macBase);
                            setNetworkSuccess();

                        } else {
                            ToastUtils.showShort(responseObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int requestType, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        }
    }

    public void setNetworkFail(){
        // finish() leads to onDestroy, which releases Bluetooth and removes the pending timeout.
        repeat = 0;
        Intent intent = new Intent(TempSetNetworkActivity.this, TempSetNetworkFailActivity.class);
        startActivity(intent);
        finish();
    }

    public void setNetworkSuccess(){
        // Removed first so the timeout cannot open the fail screen after success.
        handler.removeCallbacks(connectTimeOutRunnable);
        repeat = 0;
        Intent intent = new Intent(TempSetNetworkActivity.this,TempSetNetworkSuccessActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void click(int id) {

    }

//-----------------------------蓝牙蓝牙数据处理----------------------------------
    public void sendWiFiName(String wifiName){
        // Sends the name as UTF-8 under command 0x11. bluetoothLeDevice must be non-null, so these
        // senders work only between setup and stopBluetoothDevice.
        byte[] data = getDataPackage((byte) 0x11,wifiName);
        bluetoothLeDevice.writeData(gattAttributes.getServerUuid(),gattAttributes.getWriteUuid(),data);
    }

    public void sendWiFiPass(String wifiPass){
        byte[] data = getDataPackage((byte) 0x12,wifiPass);
        bluetoothLeDevice.writeData(gattAttributes.getServerUuid(),gattAttributes.getWriteUuid(),data);
    }

    public void sendTempMac(String tempMac) {
        // With the colons stripped, an address written as AA:BB:CC:DD:EE:FF goes out as the 12
        // ASCII characters AABBCCDDEEFF, which gives a 17-byte packet with length byte 13.
        tempMac = tempMac.replaceAll(":","");
        byte[] data = getDataPackage((byte) 0x02,tempMac);
        bluetoothLeDevice.writeData(gattAttributes.getServerUuid(),gattAttributes.getWriteUuid(),data);
    }

    //拼装命令数据包
    public byte[] getDataPackage(byte b,String str){
        // If UTF-8 were unavailable the payload would stay empty and the frame would still be
        // built.
        byte[] msg = new byte[0];
        try {
            msg = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The frame holds two fixed header bytes, a length byte, the command, the payload and a
        // trailing XOR byte; an empty string gives a 5-byte frame with length 1.
        byte[] result = new byte[msg.length + 5];
        result[0] = (byte)0x02;
        result[1] = (byte)0xEE;
        // Counts the payload plus the command byte, and fits in one byte only while the payload is
        // at most 254 bytes, because the cast truncates larger lengths.
        result[2] = (byte)(msg.length+1);
        result[3] = b;      //指令号

        //数据部分
        for(int k = 0; k < msg.length; k++){
            result[k+4] = msg[k];
        }

        //异或校验
        byte bcc = result[1];
        for(int j = 2; j <result.length - 1; j++){
            bcc  ^= result[j];
        }
        result[result.length - 1] = bcc;

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both calls tolerate a finished exchange: stopBluetoothDevice does nothing once the
        // device is null, and removing a callback that is no longer queued does nothing.
        stopBluetoothDevice();
        handler.removeCallbacks(connectTimeOutRunnable);

    }
}
