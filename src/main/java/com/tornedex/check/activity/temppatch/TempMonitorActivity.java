/*
 * Runs one temperature monitoring session on Android: it links to a patch directly over BLE, or to
 * a base station over BLE or MQTT, decodes each reading, and steps the screen from scan to prepare
 * to monitor. Device callbacks feed readDataStep or readMMDataStep, which decode the bytes and
 * pass reading and estimate to setPrepareView or setMonitorView according to state. Those views
 * append every reading to a local text file and track lastEstimate and maxEstimate. A one-second
 * TimeThread drives timeHandler, which moves to monitoring once the link has stayed up long
 * enough, and switchMonitorView arms a finish alarm. Saving uploads the file to OSS, then posts a
 * summary with a diagnostic level and opens the report screen. Readings are dropped whenever
 * isStopMonitor is true.
 */
package com.tornedex.check.activity.temppatch;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.tornedex.check.R;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.bean.TempPatchData;
import com.tornedex.check.bluetooth.le.BluetoothLeMultiDevice;
import com.tornedex.check.bluetooth.le.GattMultiAttribute;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.mqtt.TempMqttDevice;
import com.tornedex.check.oss.OssService;
import com.tornedex.check.oss.OssTxtFile;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.table.TempTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.check.util.SecToTime;
import com.tornedex.check.util.TempUtils;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.dialog.ConfirmDialog;
import com.tornedex.common.dialog.TipsDialog;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.bean.Standard;
import com.tornedex.user.database.StandardDao;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The overrides setContent, initView, initData and click come from BaseActivity. initView makes
 * this activity the click listener of each clickable view, and click(int) dispatches on the view
 * id.
 */
public class TempMonitorActivity extends BaseActivity {

    /**
     * Values of state. SCAN lasts until the first device link, PREPARE lasts while the reading
     * settles, and MONITOR follows the settle period. They are compared with ==, so a new value
     * needs its own branch in readDataStep and readMMDataStep.
     */
    public static int SCAN = 1;
    public static int PREPARE = 2;
    public static int MONITOR = 3;

    /**
     * Estimates outside TEMP_THRESHOLD_LOW..TEMP_THRESHOLD_HIGH show as dashes and leave lastTemp
     * and lastEstimate unchanged. They are still logged to the file and can still raise
     * maxEstimate.
     */
    public static double TEMP_THRESHOLD_LOW = InstrumentTable.Type.TEMP.getMin();
    public static double TEMP_THRESHOLD_HIGH = InstrumentTable.Type.TEMP.getMax();
    /**
     * Battery level below which setQuantityView warns; a reading of 9 or less qualifies.
     */
    public static int QUANTITY_THRESHOLD_LOW = 10;

    /**
     * Static, so every instance in the process shares it; this class only ever sets it to false,
     * right after showing the low-battery dialog.
     */
    public static boolean LOW_BATTERY_PROMPT = true;

    /**
     * Values of connectType. They pick the icons and text in setStateView and setScanView, and
     * they decide whether next_bt starts the MQTT client and whether network setup tears down BLE.
     */
    private static int BLUETOOTH_TYPE = 1;
    private static int WIFI_TYPE = 2;

    /**
     * connectRunnable fires 2 seconds after switchToBluetooth. FINISH_MONITOR_TIME is 240 + 30
     * seconds, which is 270,000 ms counted from switchMonitorView.
     */
    private static int CONNECT_WAITING_TIME = 2000;
    private static int FINISH_MONITOR_TIME = 240 * 1000 + 30 * 1000;

    /**
     * Local store of reference ranges that getDiagnosticResult queries, one per TempLevel code.
     */
    public StandardDao standardDao;

    /**
     * Created in initData for the delayed runnables (connect fallback, finish alarm, alert
     * snoozes); onDestroy removes all four.
     */
    public Handler handler;

    public LinearLayout state_ll;
    public LinearLayout scan_ll;
    public LinearLayout prepare_ll;
    public LinearLayout monitor_ll;

    public TextView mac_tv;
    public TextView connect_tv;
    public TextView quantity_tv;
    public ImageView connect_iv;
    public TextView scan_operation_tips_tv;
    public TextView prepare_operation_tips_tv;
    public TextView prepare_temp_tips_tv;
    public TextView prepare_temp_value_tv;
    public TextView monitor_temp_tips_tv;
    public TextView monitor_temp_value_tv;
    public TextView highest_temp_value_tv;
    public TextView estimate_temp_value_tv;
    public TextView estimate_temp_unit_tv;

    public LinearLayout monitor_start_ll;
    public ImageView monitor_start_iv;
    public Button low_temp_setting_bt;
    public Button hight_temp_setting_bt;
    public LinearLayout temp_curve_ll;
    public LinearLayout nursing_advice_ll;
    public LinearLayout network_config_ll;
    public LinearLayout monitor_result_ll;

    public Button next_bt;

    public Button check_bt;

    public GifImageView scan_gv;

    /**
     * GATT profiles keyed by advertised name. initBluetoothDevice adds the patch entry and
     * initBluetoothDeviceBase adds the base entry. sendCheck finds the connected device's profile
     * here by name, so a put under an existing name replaces that profile.
     */
    public Map<String, GattMultiAttribute> gattAttributes = new HashMap<>();

    /**
     * Patch address from the instrument extra; initTempMqttDevice builds the MQTT client id from
     * it.
     */
    public String tempMac;

    /**
     * Null until initBluetoothDevice runs and again after stopBluetoothDevice, which is why
     * connectRunnable, timeHandler, initBluetoothDeviceBase and sendCheck test it first.
     */
    public BluetoothLeMultiDevice bluetoothLeDevice;

    public Instrument instrument;

    /**
     * Current phase. TimeThread polls it from a background thread and stops once it leaves
     * PREPARE; setScanView, switchPrepareView and switchMonitorView are the only writers here.
     */
    public int state = SCAN;

    private int connectType = BLUETOOTH_TYPE;

    /**
     * Epoch milliseconds. start is stamped in switchPrepareView and end in getTempData, and their
     * difference is the reported duration.
     */
    public long start;
    public long end;

    /**
     * Starts true, so readings that arrive before switchPrepareView are ignored by both decoders
     * and both views. stopMonitor sets it back to true.
     */
    private boolean isStopMonitor = true;

    /**
     * Name of the local log for the current session, the current date plus .txt. The same name
     * yields the OSS object key in uploadFileToOss and in the curve screen.
     */
    public String fileName;

    /**
     * 温贴底座mac
     */
    public String tempMacBase;

    /**
     * Last device that passed service discovery, whether the patch or the base; sendCheck writes
     * calibration frames to it.
     */
    private BluetoothDevice tempDevice;

    /**
     * Created only when next_bt is tapped in WiFi mode; stopTempMqttDevice tolerates null.
     */
    private TempMqttDevice tempMqttDevice;

    /**
     * Fallback from the patch to the base station. It only acts when the BLE device exists but is
     * still unconnected and a base address is known; otherwise the posted run does nothing.
     */
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            if (bluetoothLeDevice != null && !bluetoothLeDevice.isConnected() && tempMacBase != null && !tempMacBase.equals("")) {
                initBluetoothDeviceBase();
            }
        }
    };

    /**
     * Last in-range values. switchMonitorView uses them to draw the first monitor frame, and
     * lastEstimate is the reference for the rising and falling checks.
     */
    private double maxTemp;
    private double lastTemp;

    /**
     * maxEstimate is the highest estimate this session, in range or not; switchPrepareView resets
     * it with lastEstimate, and it becomes maxVal in uploads.
     */
    private double maxEstimate;
    private double lastEstimate;

    /**
     * Consecutive one-second ticks with a live link; only timeHandler touches it.
     */
    private int count = 0;

    /**
     * Handles TimeThread's messages on the main thread. A tick without a BLE or MQTT link resets
     * count, so the switch needs an unbroken run: on the 11th connected tick count reaches 11 >
     * 10, about eleven seconds into PREPARE.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ((bluetoothLeDevice != null && bluetoothLeDevice.isConnected()) || (tempMqttDevice != null && tempMqttDevice.isConnected())) {
                count++;
            } else {
                count = 0;
            }

            // Clearing count before switching keeps a later prepare phase from inheriting the old
            // tally.
            if (count > 10) {
                count = 0;
                switchMonitorView();
            }
        }
    };

    @Override
    public void setContent(Bundle savedInstanceState) {
        // Keeps the display from sleeping while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_temp_monitor);
    }

    @Override
    public void initView() {

        state_ll = findViewById(R.id.state_ll);
        scan_ll = findViewById(R.id.scan_ll);
        prepare_ll = findViewById(R.id.prepare_ll);
        monitor_ll = findViewById(R.id.monitor_ll);

        mac_tv = findViewById(R.id.mac_tv);
        connect_tv = findViewById(R.id.connect_tv);
        quantity_tv = findViewById(R.id.quantity_tv);
        connect_iv = findViewById(R.id.connect_iv);
        scan_operation_tips_tv = findViewById(R.id.scan_operation_tips_tv);
        prepare_operation_tips_tv = findViewById(R.id.prepare_operation_tips_tv);
        prepare_temp_tips_tv = findViewById(R.id.prepare_temp_tips_tv);
        prepare_temp_value_tv = findViewById(R.id.prepare_temp_value_tv);
        monitor_temp_tips_tv = findViewById(R.id.monitor_temp_tips_tv);
        monitor_temp_value_tv = findViewById(R.id.monitor_temp_value_tv);
        highest_temp_value_tv = findViewById(R.id.highest_temp_value_tv);
        estimate_temp_value_tv = findViewById(R.id.estimate_temp_value_tv);
        estimate_temp_unit_tv = findViewById(R.id.estimate_temp_unit_tv);
        // The unit label is set once; every number shown elsewhere passes through
        // TempUtils.dispaly, and the unit is appended separately.
        estimate_temp_unit_tv.setText(TempUtils.unit());
        monitor_start_ll = findViewById(R.id.monitor_start_ll);
        monitor_start_ll.setOnClickListener(this);
        monitor_start_iv = findViewById(R.id.monitor_start_iv);
        low_temp_setting_bt = findViewById(R.id.low_temp_setting_bt);
        low_temp_setting_bt.setOnClickListener(this);
        hight_temp_setting_bt = findViewById(R.id.hight_temp_setting_bt);
        hight_temp_setting_bt.setOnClickListener(this);
        temp_curve_ll = findViewById(R.id.temp_curve_ll);
        temp_curve_ll.setOnClickListener(this);
        nursing_advice_ll = findViewById(R.id.nursing_advice_ll);
        nursing_advice_ll.setOnClickListener(this);
        network_config_ll = findViewById(R.id.network_config_ll);
        network_config_ll.setOnClickListener(this);

        monitor_result_ll = findViewById(R.id.monitor_result_ll);

        next_bt = findViewById(R.id.next_bt);
        next_bt.setOnClickListener(this);

        scan_gv = findViewById(R.id.scan_gv);

        check_bt = findViewById(R.id.check_bt);
        check_bt.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // The stored base address read last is what connectRunnable falls back to; loadData's
        // success handler also assigns tempMacBase from the server's matchMac.
        standardDao = new StandardDao(this);
        handler = new Handler();
        initInstrument();
        switchScanView();
        OssService.newInstance(mContext);
        tempMacBase = SPUtils.getInstance().getString("bodyTemperatureMacBase");
    }

    public void initInstrument() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no lookup or device is started and the scan panel stays idle.
        if (bundle != null) {//携带数据
            instrument = (Instrument) bundle.getSerializable("instrument");
            tempMac = instrument.getMac();
            loadData(instrument.getMac());
        }
    }

    /**
     * 初始化蓝牙设备
     */
    public void initBluetoothDevice() {
        // Builds the patch profile: name and address from the instrument, then one of two UUID
        // sets, chosen by whether the bluetooth name equals that model's bluetoothNameStart.
        // readData repeats the same test to pick the matching decoder. After registration the
        // device binds its service and scans, and the connection itself happens in scanResult.
        final GattMultiAttribute gattAttribute = new GattMultiAttribute();
        if (instrument != null) {
            gattAttribute.setName(instrument.getBluetoothName());
            gattAttribute.setAddress(instrument.getMac());

            if (InstrumentTable.Model.URAY_TEMP.getBluetoothNameStart().equals(instrument.getBluetoothName())) {
                gattAttribute.setServerUuid(UUID.fromString("8653000A-43E6-47B7-9CB0-5FC21D4AE340"));
                gattAttribute.setReadUuid(UUID.fromString("8653000B-43E6-47B7-9CB0-5FC21D4AE340"));
                gattAttribute.setWriteUuid(UUID.fromString("8653000C-43E6-47B7-9CB0-5FC21D4AE340"));
            } else {
                gattAttribute.setServerUuid(UUID.fromString("00001809-0000-1000-8000-00805F9B34FB"));
                gattAttribute.setReadUuid(UUID.fromString("00002A1E-0000-1000-8000-00805F9B34FB"));
                gattAttribute.setWriteUuid(UUID.fromString("00002A1E-0000-1000-8000-00805F9B34FB"));
            }

            gattAttribute.setCallback(new GattMultiAttribute.BluetoothCallback() {

                @Override
                public void scanResult(BluetoothDevice device) {
                    // Connects only when both advertised name and address match the profile, and
                    // it halts scanning before connecting.
                    if (device.getName() != null && device.getName().equals(gattAttribute.getName())) {
                        String mac = gattAttribute.getAddress();
                        if (mac != null && !"".equals(mac) && mac.equals(device.getAddress())) {
                            bluetoothLeDevice.scanLeDevice(false);
                            bluetoothLeDevice.connectDevice(device);
                        }
                    }
                }

                @Override
                public void connected(BluetoothDevice device) {
                }

                @Override
                public void discovered(BluetoothDevice device) {
                    // Notifications are enabled only when the expected service is present. A
                    // device without it never reaches connectedStep or becomes tempDevice.
                    BluetoothGattService service = bluetoothLeDevice.getSupportedGattService(device, gattAttribute.getServerUuid());
                    if (service != null) {
                        bluetoothLeDevice.setServiceNotification(device, gattAttribute.getServerUuid(), gattAttribute.getReadUuid());
                        connectedStep();
                        tempDevice = device;
                    }
                }

                @Override
                public void disconnect(BluetoothDevice device) {
                    disconnectStep();
                }

                @Override
                public void readData(BluetoothDevice device, byte[] values) {
                    // Same name test as the UUID choice, because the two UUID sets deliver
                    // different byte layouts.
                    if (InstrumentTable.Model.URAY_TEMP.getBluetoothNameStart().equals(instrument.getBluetoothName())) {
                        readDataStep(values);
                    } else {
                        readMMDataStep(values);
                    }

                }

            });
            // Keyed by name, so calling again replaces the earlier patch profile.
            gattAttributes.put(gattAttribute.getName(), gattAttribute);

            // Binds the service and starts scanning; from here the callbacks above drive
            // connection, discovery and data.
            bluetoothLeDevice = new BluetoothLeMultiDevice(mContext, gattAttributes, true);
            bluetoothLeDevice.bindService();

            bluetoothLeDevice.startScanBluetoot();
        }
    }

    /**
     * Calls stopBluetoot and unbindService, then nulls the field so the null checks elsewhere
     * treat BLE as absent.
     */
    public void stopBluetoothDevice() {
        if (bluetoothLeDevice != null) {
            bluetoothLeDevice.stopBluetoot();
            bluetoothLeDevice.unbindService();
            bluetoothLeDevice = null;
        }
    }

    /**
     * Adds the base station as a second target on the existing BLE scanner. It needs both a stored
     * base address and a live bluetoothLeDevice; the profile is built before the device check, and
     * the early return discards it.
     */
    public void initBluetoothDeviceBase() {

        if (tempMacBase == null || tempMacBase.equals("")) {
            return;
        }

        final GattMultiAttribute gattAttribute = new GattMultiAttribute();

        gattAttribute.setName("Uray_Temperature_Base");
        gattAttribute.setAddress(tempMacBase);
        gattAttribute.setServerUuid(UUID.fromString("86530001-43E6-47B7-9CB0-5FC21D4AE340"));
        gattAttribute.setReadUuid(UUID.fromString("86530003-43E6-47B7-9CB0-5FC21D4AE340"));
        gattAttribute.setWriteUuid(UUID.fromString("86530002-43E6-47B7-9CB0-5FC21D4AE340"));

        if (bluetoothLeDevice == null) {
            return;
        }

        // Scanning is halted while the map changes, then restarted after a 100 ms pause on the
        // calling thread. That is the main thread when connectRunnable runs it through handler.
        bluetoothLeDevice.scanLeDevice(false);

        gattAttribute.setCallback(new GattMultiAttribute.BluetoothCallback() {

            @Override
            public void scanResult(BluetoothDevice device) {
                if (device.getName() != null && device.getName().equals(gattAttribute.getName())) {
                    String mac = gattAttribute.getAddress();
                    if (mac != null && !"".equals(mac) && mac.equals(device.getAddress())) {
                        bluetoothLeDevice.scanLeDevice(false);
                        bluetoothLeDevice.connectDevice(device);
                    }
                }
            }

            @Override
            public void connected(BluetoothDevice device) {
            }

            @Override
            public void discovered(BluetoothDevice device) {
                BluetoothGattService service = bluetoothLeDevice.getSupportedGattService(device, gattAttribute.getServerUuid());
                if (service != null) {
                    bluetoothLeDevice.setServiceNotification(device, gattAttribute.getServerUuid(), gattAttribute.getReadUuid());
                    connectedStep();
                    tempDevice = device;
                }
            }

            @Override
            public void disconnect(BluetoothDevice device) {
                disconnectStep();
            }

            @Override
            public void readData(BluetoothDevice device, byte[] values) {
                // The base is always decoded with the framed layout of readDataStep, whatever the
                // patch model.
                readDataStep(values);
            }

        });

        // Keyed by the fixed base name, so repeated fallbacks overwrite one entry instead of
        // adding more.
        gattAttributes.put(gattAttribute.getName(), gattAttribute);

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        bluetoothLeDevice.scanLeDevice(true);

    }

    /**
     * Starts the WiFi path. The client id is the patch address with its colons removed and then
     * upper-cased. Base connect and disconnect drive the same steps as BLE, data goes through
     * readDataStep, and a request to change model falls back to switchToBluetooth.
     */
    public void initTempMqttDevice() {

        if (tempMac == null || tempMac.equals("")) {
            return;
        }

        String clientId = tempMac.replaceAll(":", "");
        tempMqttDevice = new TempMqttDevice(this, clientId.toUpperCase(), new TempMqttDevice.MqttDeviceCallback() {

            @Override
            public void connectedBase() {
                connectedStep();
            }

            @Override
            public void readData(byte[] values) {
                readDataStep(values);
            }

            @Override
            public void switchToBluetoothModel() {
                switchToBluetooth();
            }

            @Override
            public void disconnectBase() {
                disconnectStep();
            }

            @Override
            public void connected() {
            }

            @Override
            public void disconnect() {
            }
        });

    }

    /**
     * Bluetooth mode starts scanning at once. wifiMode only sets the mode and waits for next_bt
     * before creating the MQTT client.
     */
    public void bluetoothMode() {
        initBluetoothDevice();
        connectType = BLUETOOTH_TYPE;
        setScanView();
        setStateView(false);
    }

    public void wifiMode() {
        connectType = WIFI_TYPE;
        setScanView();
        setStateView(false);
    }

    /**
     * Like bluetoothMode, but it also schedules connectRunnable, so if the patch is still
     * unconnected after two seconds the base station is tried over BLE.
     */
    public void switchToBluetooth() {
        initBluetoothDevice();
        connectType = BLUETOOTH_TYPE;
        setScanView();
        setStateView(false);
        handler.postDelayed(connectRunnable, CONNECT_WAITING_TIME);
    }

    public void stopTempMqttDevice() {
        if (tempMqttDevice != null) {
            tempMqttDevice.stop();
        }
    }

    /**
     * Asks the server for the patch's pairing. Status 0 with a non-empty matchMac gives WiFi mode,
     * and an empty one gives Bluetooth mode. A non-zero status only toasts errorMsg and starts no
     * device. A missing field lands in the JSON catch with a generic toast. A network failure
     * falls back to switchToBluetooth.
     */
    public void loadData(String mac) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mac", mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetHelper.getInstance().request(mContext, 1,
                RequestUrl.newInstance(mContext).queryWifiConfig(),
                jsonObject, RequestMethod.POST,
                getString(R.string.string_loading),
                new HttpListener() {

                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                // Replaces any address read from preferences with the server's
                                // value.
                                tempMacBase = result.getString("matchMac");
                                if (tempMacBase != null && !tempMacBase.equals("")) {
                                    wifiMode();
                                } else {
                                    bluetoothMode();
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        switchToBluetooth();
                    }
                });
    }

    /**
     * Builds the upload summary when the upload succeeds, so end, and therefore duration, includes
     * any time between stopping and the upload finishing. For example, start at 10:00:00 and end
     * at 10:04:45 gives (end - start) / 1000 = 285 seconds for SecToTime. deviceId is the model,
     * an underscore, and the address without colons.
     */
    public TempPatchData getTempData(String filePath) {
        TempPatchData data = new TempPatchData();
        data.setMemberNo(SPUtils.getInstance().getString("memberNo"));
        if (instrument != null) {
            data.setModel(instrument.getModel());
            data.setDeviceId(instrument.getModel() + "_" + instrument.getMac().replace(":", ""));
        }

        end = System.currentTimeMillis();

        data.setTestTime(DateUtils.getStringDateTimeHHmmss(new Date(start)));
        data.setEndTime(DateUtils.getStringDateTimeHHmmss(new Date(end)));
        data.setDuration(SecToTime.secToTime((end - start) / 1000));
        // maxVal must be set before the next line, because getDiagnosticResult parses it from
        // data.
        data.setMaxVal(String.format("%.2f", maxEstimate));
        data.setFilePath(filePath);
        data.setResult(getDiagnosticResult(data));
        return data;
    }

    /**
     * Posts the summary as JSON. On status 0 it opens the report screen with the server-assigned
     * result.id; any other outcome only shows a toast.
     */
    public void requestUpload(TempPatchData data) {
        NetHelper.getInstance().request(mContext, 1,
                RequestUrl.newInstance(mContext).addDetectTWT(),
                JsonUtils.bennToJson(data), RequestMethod.POST,
                getString(R.string.string_loading),
                new HttpListener() {

                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 0) {

                                ToastUtils.showShort("数据上传成功");

                                JSONObject value = jsonObject.getJSONObject("result");

                                Intent intent = new Intent(TempMonitorActivity.this, TempReportDetailsActivity.class);
                                intent.putExtra("id", value.getString("id"));
                                startActivity(intent);

                            } else {
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * Saves in two stages. The session file goes to OSS first, and only on success is the summary
     * posted, with the object key as filePath. Both callbacks switch to the UI thread before
     * showing toasts or starting activities, and a failed upload posts nothing.
     */
    public void uploadFileToOss() {
        OssService.newInstance(mContext).asyncPutFile(OssTxtFile.getObjectKey(fileName), OssTxtFile.getlocalFilePath(fileName), new OssService.Callback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(final PutObjectRequest putObjectRequest, PutObjectResult result) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        requestUpload(getTempData(putObjectRequest.getObjectKey()));
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion,
                                  ServiceException serviceException) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
            }
        });
    }

    /**
     * Only updates the status row; state is untouched, so readings resume in the same phase when
     * the link returns.
     */
    public void disconnectStep() {
        setStateView(false);
    }

    /**
     * Leaves SCAN only once. A reconnection during PREPARE or MONITOR just refreshes the status
     * row instead of restarting the session.
     */
    public void connectedStep() {
        if (state == SCAN) {
            switchPrepareView();
        }
        setStateView(true);
    }

    /**
     * Decodes the framed layout, which needs at least 13 bytes with byte 3 equal to 19. Byte 4 is
     * the battery value, bytes 5-6 and 10-11 are big-endian hundredths for the reading and the
     * estimate, and byte 7 is the flag. For example, bytes 5-6 of 0x0E 0x10 give (14 * 256 + 16) /
     * 100 = 36.00. Frames that fail the check are ignored.
     */
    public void readDataStep(byte[] values) {
        if (isStopMonitor) {
            return;
        }
        if (values.length >= 13 && values[3] == 19) {
            int quantity = values[4] & 0xFF;

            double temp = (double) ((values[5] & 0xFF) * 256 + (values[6] & 0xFF)) / 100;
            double estimate = (double) ((values[10] & 0xFF) * 256 + (values[11] & 0xFF)) / 100;


            int flag = values[7] & 0xFF;

            // If state is SCAN, neither view changes but the battery display still updates.
            if (state == PREPARE) {
                setPrepareView(temp, estimate, flag);

            } else if (state == MONITOR) {
                setMonitorView(temp, estimate, flag);
            }

            setQuantityView(quantity);
        }
    }

    /**
     * Decodes the other patch layout, which needs at least 6 bytes of little-endian hundredths:
     * the reading is in bytes 3 (low) and 4 (high), and the estimate is in bytes 1 and 2. For
     * example, byte 3 = 0x10 and byte 4 = 0x0E give 36.00. This layout carries no flag or battery
     * value, so flag is 0 and the battery shows 100%.
     */
    public void readMMDataStep(byte[] values) {
        if (isStopMonitor) {
            return;
        }
        if (values.length >= 6) {

            double temp = (double) ((values[4] & 0xFF) * 256 + (values[3] & 0xFF)) / 100;
            double estimate = (double) ((values[2] & 0xFF) * 256 + (values[1] & 0xFF)) / 100;

            int flag = 0;

            if (state == PREPARE) {
                setPrepareView(temp, estimate, flag);

            } else if (state == MONITOR) {
                setMonitorView(temp, estimate, flag);
            }

            setQuantityView(100);
        }
    }

    /**
     * Sends a calibration frame to tempDevice with device id 0. showCheckPickerView passes command
     * 0x01 for negative offsets and 0x00 otherwise, with b as the magnitude in hundredths. Nothing
     * is sent before discovery, or when the device's name has no profile.
     */
    public void sendCheck(byte a, int b) {
        if (tempDevice == null || bluetoothLeDevice == null) {
            return;
        }
        GattMultiAttribute gattAttribute = gattAttributes.get(tempDevice.getName());
        System.out.println("tempDevice.getName():" + tempDevice.getName());
        if (gattAttribute != null) {
            bluetoothLeDevice.writeData(tempDevice, gattAttribute.getServerUuid(), gattAttribute.getWriteUuid(), getDataPackage((byte) 0x00, a, b));
        }
    }

    //校正温度  0x04
    public byte[] getDataPackage(byte iDeviceID, byte cMdType, int Value) {
        // Builds an 8-byte frame: three fixed header bytes, the device id, the command, the value
        // as high then low byte, and a checksum. The checksum XORs bytes 1 to 6, leaving out byte
        // 0, and only the low 16 bits of Value survive. For example, id 0, command 0x01 and value
        // 25 give 0x01 0x00 0x19, and a checksum of 0xEE ^ 0x04 ^ 0x00 ^ 0x01 ^ 0x00 ^ 0x19 =
        // 0xF2.
        byte[] lpData1 = new byte[3];
        lpData1[0] = cMdType;
//      高位字节
        lpData1[1] = (byte) ((Value & 0XFF00) >> 8);
//      低位字节
        lpData1[2] = (byte) (Value & 0X00FF);
        byte MsgLen = (byte) 8;
        byte[] lpData = new byte[MsgLen];
        byte i = 0;

        lpData[i++] = 0x02;
        lpData[i++] = (byte) 0xEE;
        lpData[i++] = 0x04;
        lpData[i++] = iDeviceID;

        for (byte j = 0; j < lpData1.length; j++) {
            lpData[i++] = lpData1[j];
        }

        byte cCheckSum = lpData[1];

        for (i = 2; i < MsgLen - 1; i++) {
            cCheckSum = (byte) (cCheckSum ^ lpData[i]);
        }

        lpData[MsgLen - 1] = cCheckSum;
        return lpData;
    }

    /**
     * mac_tv shows the first five characters of the address, which is two hex pairs and their
     * colon for a colon-separated address. Text and icon follow connectType, and any other
     * connectType value leaves them as they are.
     */
    public void setStateView(boolean isConnected) {
        if (instrument != null) {
            mac_tv.setText(instrument.getMac().substring(0, 5));
        }

        if (connectType == BLUETOOTH_TYPE) {
            if (isConnected) {
                connect_tv.setText("已连接");
                connect_iv.setImageDrawable(getDrawable(R.mipmap.bluetooth_connected));
            } else {
                connect_tv.setText("连接中");
                connect_iv.setImageDrawable(getDrawable(R.mipmap.bluetooth_disconnect));
            }
        } else if (connectType == WIFI_TYPE) {
            if (isConnected) {
                connect_tv.setText("已连接");
                connect_iv.setImageDrawable(getDrawable(R.mipmap.wifi_connected));
            } else {
                connect_tv.setText("连接中");
                connect_iv.setImageDrawable(getDrawable(R.mipmap.wifi_disconnect));
            }
        }
    }

    /**
     * Initial layout: only the scan panel is visible, and the status row stays hidden until
     * switchPrepareView.
     */
    public void switchScanView() {
        state_ll.setVisibility(View.GONE);
        scan_ll.setVisibility(View.VISIBLE);
        prepare_ll.setVisibility(View.GONE);
        monitor_ll.setVisibility(View.GONE);
    }

    /**
     * Resetting state to SCAN lets the next connectedStep enter PREPARE again. Only WiFi mode
     * shows next_bt, since that path waits for the user before connecting.
     */
    public void setScanView() {
        state = SCAN;
        if (connectType == BLUETOOTH_TYPE) {
            scan_operation_tips_tv.setText("蓝牙模式，请确保体温贴开机");
            scan_gv.setImageResource(R.mipmap.ble_scan);
            next_bt.setVisibility(View.GONE);
        } else if (connectType == WIFI_TYPE) {
            scan_operation_tips_tv.setText("WiFi模式，请确保体温贴和底座开机");
            scan_gv.setImageResource(R.mipmap.tempbase_patch_power);
            next_bt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a session. state is set to PREPARE before TimeThread starts, because the thread's
     * loop tests it. The method also clears the estimates, unlocks readings, stamps start and
     * names a new log file, so each call begins a fresh file and clock. lastTemp is not cleared.
     */
    public void switchPrepareView() {
        state_ll.setVisibility(View.VISIBLE);
        scan_ll.setVisibility(View.GONE);
        prepare_ll.setVisibility(View.VISIBLE);
        monitor_ll.setVisibility(View.GONE);
        state = PREPARE;

        TimeThread thread = new TimeThread();
        thread.start();

        maxEstimate = 0;
        lastEstimate = 0;

        monitor_start_iv.setImageDrawable(getDrawable(R.mipmap.temp_play));
        isStopMonitor = false;

        start = System.currentTimeMillis();

        fileName = DateUtils.getCurrentDate() + ".txt";
    }

    /**
     * Every PREPARE reading is written to the log, even out of range. The tip hides while the
     * estimate is rising and shows again when it holds or falls.
     */
    public void setPrepareView(double temp, double estimate, int flag) {

        if (isStopMonitor) {
            return;
        }

        if (estimate < TEMP_THRESHOLD_LOW) {
            prepare_temp_tips_tv.setText("温度不在范围内（25~45℃）");
            prepare_temp_value_tv.setText("--.--");
        } else if (estimate > TEMP_THRESHOLD_HIGH) {
            prepare_temp_tips_tv.setText("温度不在范围内（25~45℃）");
            prepare_temp_value_tv.setText("--.--");
        } else {
            prepare_temp_tips_tv.setText("手臂夹紧温度更准哦");
            prepare_temp_value_tv.setText(TempUtils.dispaly(String.valueOf(estimate)));

            if (estimate > lastEstimate) {
                prepare_temp_tips_tv.setVisibility(View.INVISIBLE);
            } else {
                prepare_temp_tips_tv.setVisibility(View.VISIBLE);
            }

            lastTemp = temp;
            lastEstimate = estimate;
        }

        if (estimate > maxEstimate) {
            maxEstimate = estimate;
        }

        String timeStr = DateUtils.getCurrentDate();
        OssTxtFile.writeToFile(fileName, timeStr,
                String.format("%.2f", temp),
                String.format("%.2f", estimate),
                String.valueOf(flag));

    }

    /**
     * Called from timeHandler once the link has held. It redraws from the last in-range values
     * with flag 0, which also writes one log line, then arms the finish alarm.
     */
    public void switchMonitorView() {
        state_ll.setVisibility(View.VISIBLE);
        scan_ll.setVisibility(View.GONE);
        prepare_ll.setVisibility(View.GONE);
        monitor_ll.setVisibility(View.VISIBLE);
        state = MONITOR;
        monitor_start_iv.setImageDrawable(getDrawable(R.mipmap.temp_stop));
        isStopMonitor = false;

        setMonitorView(lastTemp, lastEstimate, 0);
        handler.postDelayed(finishMonitorRunnable, FINISH_MONITOR_TIME);
    }

    /**
     * Same range handling as setPrepareView, plus alerts and colours. temperatureTips runs before
     * lastEstimate is updated, so it compares the new estimate with the previous in-range one. The
     * highest value and the colours refresh on every reading, including out-of-range ones.
     */
    public void setMonitorView(double temp, double estimate, int flag) {

        if (isStopMonitor) {
            return;
        }

        if (estimate < TEMP_THRESHOLD_LOW) {
            monitor_temp_tips_tv.setText("温度不在范围内（25~45℃）");
            estimate_temp_value_tv.setText("--.--");
            monitor_temp_value_tv.setText("--.--" + TempUtils.unit() + "  标志:" + flag);
        } else if (estimate > TEMP_THRESHOLD_HIGH) {
            monitor_temp_tips_tv.setText("温度不在范围内（25~45℃）");
            estimate_temp_value_tv.setText("--.--");
            monitor_temp_value_tv.setText("--.--" + TempUtils.unit() + "  标志:" + flag);
        } else {

            monitor_temp_tips_tv.setText("手臂夹紧温度更准哦");
            estimate_temp_value_tv.setText(TempUtils.dispaly(String.valueOf(estimate)));
            monitor_temp_value_tv.setText(TempUtils.dispaly(String.valueOf(temp)) + TempUtils.unit() + "  标志:" + flag);

            if (estimate > lastEstimate) {
                monitor_temp_tips_tv.setVisibility(View.INVISIBLE);
            } else {
                monitor_temp_tips_tv.setVisibility(View.VISIBLE);
            }

            temperatureTips(estimate, lastEstimate);

            lastTemp = temp;
            lastEstimate = estimate;
        }

        if (estimate > maxEstimate) {
            maxEstimate = estimate;
        }

        highest_temp_value_tv.setText(TempUtils.dispaly(String.valueOf(maxEstimate)));

        String timeStr = DateUtils.getCurrentDate();
        OssTxtFile.writeToFile(fileName, timeStr,
                String.format("%.2f", temp),
                String.format("%.2f", estimate), String.valueOf(flag));

        temperatureColorTips(estimate);

    }

    /**
     * The dialog and the red text appear together only while the static prompt flag is set, and
     * that same branch clears the flag. For example, a reading of 8 with the flag set opens the
     * dialog.
     */
    public void setQuantityView(int quantity) {

        if (quantity < QUANTITY_THRESHOLD_LOW && TempMonitorActivity.LOW_BATTERY_PROMPT) {
            openChargeTipsDialog();
            quantity_tv.setTextColor(getResources().getColor(R.color.roseRedColor));
            TempMonitorActivity.LOW_BATTERY_PROMPT = false;
        } else {
            quantity_tv.setTextColor(getResources().getColor(R.color.grayColor));
        }

        quantity_tv.setText(quantity + "%");
    }

    /**
     * Walks TempLevel in declaration order and returns the first level whose stored range contains
     * maxVal, so the enum order settles overlapping ranges. If no range matches, the result is
     * LOW_ABNORMAL.
     */
    private String getDiagnosticResult(TempPatchData data) {
        StandardEnum.TempLevel level = StandardEnum.TempLevel.LOW_ABNORMAL;
        //获取结果等级
        for (StandardEnum.TempLevel tl : StandardEnum.TempLevel.values()) {
            Standard standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.TEMP.getCode(), null, null, tl.getCode());
            if (getResult(standard, data.getMaxVal()).equals(StandardEnum.ResultType.NORMAL.getCode())) {
                level = tl;
                break;
            }
        }
        return level.getCode();
    }

    /**
     * Inclusive range test, so a value equal to min or max is NORMAL. The R.string.input
     * placeholder counts as ABNORMAL without parsing. For example, with a range of 36.0 to 37.5,
     * "37.50" is NORMAL and "37.51" is ABNORMAL.
     */
    public String getResult(Standard standard, String value) {
        String result = StandardEnum.ResultType.ABNORMAL.getCode();
        if (value.equals(getString(R.string.input))) {
            return result;
        }
        double val = Double.parseDouble(value);
        if (val < standard.getMin() || val > standard.getMax()) {
            result = StandardEnum.ResultType.ABNORMAL.getCode();
        } else {
            result = StandardEnum.ResultType.NORMAL.getCode();
        }
        return result;
    }

    @Override
    public void click(int v) {
        // During a session this asks to stop and save. Otherwise it starts a fresh prepare phase,
        // with a new file and clock, on the current link.
        if (v == R.id.monitor_start_ll) {
            if (!isStopMonitor) {
                stopConfirmDialog();
            } else {
                monitor_start_iv.setImageDrawable(getDrawable(R.mipmap.temp_stop));
                isStopMonitor = false;
                switchPrepareView();
            }
        } else if (v == R.id.temp_curve_ll) {
            // The curve screen gets the OSS key derived from the current fileName and the current
            // maximum.
            TempPatchData data = new TempPatchData();
            data.setMaxVal(String.format("%.2f", maxEstimate));
            data.setFilePath(OssTxtFile.getObjectKey(fileName));

            Intent intent = new Intent(this, TempCurveDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == R.id.nursing_advice_ll) {
            startActivity(new Intent(this, TempNursingAdviceActivity.class));
        } else if (v == R.id.network_config_ll) {
            // In Bluetooth mode the BLE link is torn down before network setup opens.
            if (connectType == BLUETOOTH_TYPE) {
                stopBluetoothDevice();
            }

            startActivity(new Intent(this, TempSetNetworkPrepareActivity.class));

        } else if (v == R.id.next_bt) {
            // Acts only in WiFi mode: it creates the MQTT client, updates the tip, and hides
            // itself so it cannot be tapped twice.
            if (connectType == WIFI_TYPE) {
                initTempMqttDevice();
                scan_operation_tips_tv.setText("正在连接网络，如连接失败切换蓝牙模式");
                scan_gv.setImageResource(R.mipmap.tempbase_patch_power);
                next_bt.setVisibility(View.GONE);
            }
        } else if (v == R.id.low_temp_setting_bt) {
            showLowTempPickerView();
        } else if (v == R.id.hight_temp_setting_bt) {
            showHigthTempPickerView();
        } else if (v == R.id.check_bt) {
            showCheckPickerView();
        }
    }

    /**
     * Reads both thresholds back from the picker buttons by stripping the degree sign. A rise past
     * the high threshold raises the high alert. A fall below the low threshold raises the low
     * alert only once maxEstimate has reached that threshold, so a session that starts cold stays
     * quiet. For example, with low 36.00 and max 36.80, a drop from 36.10 to 35.90 alerts; a
     * session that never passed 35.50 does not. Parse errors are caught and no alert appears.
     */
    public void temperatureTips(double estimate, double lastEstimate) {
        try {
            if (estimate > lastEstimate) {
                double h = Double.parseDouble(hight_temp_setting_bt.getText().toString().replace("℃", ""));
                if (estimate > h) {
                    openHightTempTips(estimate);
                }
            } else if (estimate < lastEstimate) {
                double l = Double.parseDouble(low_temp_setting_bt.getText().toString().replace("℃", ""));
                if (estimate < l && maxEstimate >= l) {
                    openLowTempTips(estimate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Above the high threshold the button, panel background and estimate text switch to the alert
     * set, and otherwise to the normal set. A parse error leaves the colours unchanged.
     */
    public void temperatureColorTips(double estimate) {
        try {
            double h = Double.parseDouble(hight_temp_setting_bt.getText().toString().replace("℃", ""));
            if (estimate > h) {
                monitor_start_ll.setBackgroundResource(R.mipmap.high_temp_setting);
                monitor_result_ll.setBackgroundResource(R.mipmap.temp_high_bg);
                estimate_temp_value_tv.setTextColor(getResources().getColor(R.color.roseRedColor));
                estimate_temp_unit_tv.setTextColor(getResources().getColor(R.color.roseRedColor));
            } else {
                monitor_start_ll.setBackgroundResource(R.mipmap.low_temp_setting);
                monitor_result_ll.setBackgroundResource(R.mipmap.temp_normal_bg);
                estimate_temp_value_tv.setTextColor(getResources().getColor(R.color.mainColor));
                estimate_temp_unit_tv.setTextColor(getResources().getColor(R.color.mainColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires FINISH_MONITOR_TIME after switchMonitorView. It starts vibration and sound, then asks
     * whether to finish; stopMonitor and onDestroy remove it.
     */
    private Runnable finishMonitorRunnable = new Runnable() {
        @Override
        public void run() {
            playVibrator();
            playAudio();
            finishConfirmDialog();
        }
    };

    /**
     * Either button silences the alarm. Confirm uploads and stops the session. Cancel keeps it
     * running, and no further finish alarm is scheduled.
     */
    public void finishConfirmDialog() {
        new ConfirmDialog(mContext, "完成测量", "确定完成测量并保存数据？") {

            @Override
            public void ensure() {
                uploadFileToOss();
                stopMonitor();
                stopVibrator();
                stopAudio();
                dismiss();
            }

            @Override
            public void cancel() {
                stopVibrator();
                stopAudio();
                dismiss();
            }
        }.show();
    }

    /**
     * Confirm starts the upload before stopMonitor. The summary is only built in the upload's
     * success callback, so end and maxEstimate are read then.
     */
    public void stopConfirmDialog() {
        new ConfirmDialog(mContext, "结束测量", "确定结束测量并保存数据？") {

            @Override
            public void ensure() {
                uploadFileToOss();
                stopMonitor();
                dismiss();
            }

            @Override
            public void cancel() {
            }
        }.show();
    }

    public void stopMonitor() {
        monitor_start_iv.setImageDrawable(getDrawable(R.mipmap.temp_play));
        isStopMonitor = true;
        // A monitoring ended early drops its pending finish alarm.
        handler.removeCallbacks(finishMonitorRunnable);
    }

    /**
     * Shown by onBackPressed during a session. Its button ends and saves the session, and cancel
     * keeps the activity open.
     */
    public void quitConfirmDialog() {

        new ConfirmDialog(mContext, "退出测量", "您正在测量，请先结束测量再退出！", "结束测量") {

            @Override
            public void ensure() {
                uploadFileToOss();
                stopMonitor();
                dismiss();
            }

            @Override
            public void cancel() {
            }
        }.show();
    }

    public void openChargeTipsDialog() {
        new TipsDialog(mContext, "充电提示", "体温贴电量低，请充电！", "确定") {

            @Override
            public void ensure() {
                dismiss();
            }
        }.show();
    }

    /**
     * Low alert with snooze. A new dialog is built only when none is showing and isTipsLowTemp is
     * set. Confirming silences the alarm, clears the flag and restores it after the configured
     * minutes; for example, 30 gives 30 * 60 * 1000 = 1,800,000 ms. Each call also rewrites the
     * text, title and colour of tempTipsDialog.
     */
    public void openLowTempTips(double temp) {
        final int mins = getTimeInterval();
        String content = "宝宝温度" + TempUtils.dispaly(String.valueOf(temp)) + TempUtils.unit();

        if (tempTipsDialog == null || !tempTipsDialog.isShowing()) {
            if (isTipsLowTemp) {
                tempTipsDialog = new TipsDialog(mContext, "低温提示", content, mins + "分钟后提示") {

                    @Override
                    public void ensure() {
                        dismiss();
                        stopVibrator();
                        stopAudio();
                        handler.postDelayed(lowTempTipsRunnable, mins * 60 * 1000);
                        isTipsLowTemp = false;
                    }
                };

                tempTipsDialog.show();
                playVibrator();
                playAudio();
            }
        }

        tempTipsDialog.setContent(content);
        tempTipsDialog.setTitle("低温提示");
        tempTipsDialog.setTitleBgColor(R.color.mainColor);
    }

    /**
     * Mirror of openLowTempTips for the high threshold, with its own snooze flag and runnable and
     * the rose-red title colour.
     */
    public void openHightTempTips(double temp) {
        final int mins = getTimeInterval();
        String content = "宝宝温度" + TempUtils.dispaly(String.valueOf(temp)) + TempUtils.unit();

        if (tempTipsDialog == null || !tempTipsDialog.isShowing()) {
            if (isTipsHightTemp) {
                tempTipsDialog = new TipsDialog(mContext, "高温提示", content, mins + "分钟后提示") {

                    @Override
                    public void ensure() {
                        dismiss();
                        stopVibrator();
                        stopAudio();
                        handler.postDelayed(hightTempTipsRunnable, mins * 60 * 1000);
                        isTipsHightTemp = false;
                    }
                };

                tempTipsDialog.show();
                playVibrator();
                playAudio();
            }
        }

        tempTipsDialog.setContent(content);
        tempTipsDialog.setTitle("高温提示");
        tempTipsDialog.setTitleBgColor(R.color.roseRedColor);
    }

    /**
     * Held only while an alarm plays; stopVibrator and stopAudio release and null them.
     */
    private Vibrator vb;
    private MediaPlayer mediaPlayer;

    /**
     * Snooze flags: true lets the next crossing open a dialog. Confirming a dialog clears one, and
     * its runnable or a new pick in the matching picker sets it again.
     */
    private boolean isTipsLowTemp = true;
    private boolean isTipsHightTemp = true;

    private Runnable lowTempTipsRunnable = new Runnable() {
        @Override
        public void run() {
            isTipsLowTemp = true;
        }
    };

    private Runnable hightTempTipsRunnable = new Runnable() {
        @Override
        public void run() {
            isTipsHightTemp = true;
        }
    };

    /**
     * One dialog shared by both alerts, so a showing alert of either kind blocks a new dialog.
     */
    private TipsDialog tempTipsDialog;

    /**
     * The preference is stored with a minutes suffix, which is stripped before parsing; for
     * example, a stored 15-minute setting gives 15. The default is 30, which is also returned when
     * parsing fails.
     */
    private int getTimeInterval() {
        int mins = 30;
        try {
            mins = Integer.parseInt(SPUtils.getInstance().getString("tempTimeIntervalSetting", "30分钟").replace("分钟", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mins;
    }

    /**
     * Returns early when a Vibrator is already held and reports hardware. The pattern {200, 1000}
     * with repeat index 0 waits 200 ms, vibrates for 1000 ms, and loops until cancel.
     */
    private void playVibrator() {
        if (vb != null && vb.hasVibrator()) {
            return;
        }

        if (SPUtils.getInstance().getBoolean("tempVibrationSetting", true)) {
            vb = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            long[] pattern = {200, 1000};
            vb.vibrate(pattern, 0);
        }
    }

    private void stopVibrator() {
        if (vb != null) {
            vb.cancel();
            vb = null;
        }
    }

    /**
     * Plays the chosen tone in a loop until stopAudio. It is skipped when muted, when already
     * playing, or when the stored name matches no tone. The asset descriptor is closed right after
     * setDataSource returns, which MediaPlayer permits.
     */
    private void playAudio() {
        if (SPUtils.getInstance().getBoolean("tempMuteSetting")) {
            return;
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }

        TempTable.RingingTone ringingTone = TempTable.RingingTone.getRingingToneByName(SPUtils.getInstance().getString("tempRingingToneSetting", TempTable.RingingTone.ONE.getName()));
        if (ringingTone == null) {
            return;
        }

        try {
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd(ringingTone.getResourceName());
            try {
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } finally {
                assetFileDescriptor.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releasing and nulling the player lets the next playAudio build a new one.
     */
    private void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();

            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Choices start at 32.00 and grow by 0.1 while the running value is at most 36, so the list
     * ends near 36.1. Floating-point steps decide the exact last entry, and %.2f hides the drift.
     * A pick is written into the button, which temperatureTips parses back, and it re-arms the low
     * alert.
     */
    private void showLowTempPickerView() {
        // 选项选择器
        final List<String> options1Items = new ArrayList<String>();
        double front = 32;
        options1Items.add(String.format("%.2f", front) + "℃");
        while (front <= 36) {
            front += 0.1;
            options1Items.add(String.format("%.2f", front) + "℃");
        }

        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                String tx = options1Items.get(i);
                low_temp_setting_bt.setText(tx);
                isTipsLowTemp = true;
            }
        })
                .setTitleText("选择温度")
                .setDividerColor(mContext.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mContext.getResources().getColor(R.color.mainColor)) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setPicker(options1Items);
        pvCustomOptions.show();
    }

    /**
     * Same scheme from 37.00 up to about 42.1 for the high threshold; a pick re-arms the high
     * alert.
     */
    private void showHigthTempPickerView() {
        // 选项选择器
        final List<String> options1Items = new ArrayList<String>();
        double front = 37;
        options1Items.add(String.format("%.2f", front) + "℃");
        while (front <= 42) {
            front += 0.1;
            options1Items.add(String.format("%.2f", front) + "℃");
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                String tx = options1Items.get(i);
                hight_temp_setting_bt.setText(tx);
                isTipsHightTemp = true;
            }
        })
                .setTitleText("选择温度")
                .setDividerColor(mContext.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mContext.getResources().getColor(R.color.mainColor)) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setPicker(options1Items);
        pvCustomOptions.show();
    }

    /**
     * Offsets run from -1.00 in 0.02 steps to about +1.00, with the last entry depending on
     * rounding. Index 50 is preselected, the entry after fifty steps, which shows as about 0.00.
     */
    private void showCheckPickerView() {
        // 选项选择器
        final List<String> options1Items = new ArrayList<String>();
        double front = -1.00;
        options1Items.add(String.format("%.2f", front) + "℃");
        while (front <= 1.00) {
            front += 0.02;
            options1Items.add(String.format("%.2f", front) + "℃");
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                String tx = options1Items.get(i);
                // A negative pick sends command 0x01 and a non-negative one sends 0x00, each with
                // the magnitude in hundredths; for example, -0.50 sends 0x01 and 50.
                double fl = Double.parseDouble(tx.replace("℃", ""));
                if (fl < 0) {
                    sendCheck((byte) 0x01, (int) (Math.abs(fl) * 100));
                } else {
                    sendCheck((byte) 0x00, (int) (Math.abs(fl) * 100));
                }
            }
        })
                .setTitleText("校验温度")
                .setDividerColor(mContext.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mContext.getResources().getColor(R.color.mainColor)) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setPicker(options1Items);
        pvCustomOptions.setSelectOptions(50);
        pvCustomOptions.show();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the prepare panel is visible. During monitoring it asks to end
        // first, and otherwise the activity closes normally.
        if (prepare_ll.getVisibility() == View.VISIBLE) {
            return;
        }

        if (!isStopMonitor) {
            quitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends one message per second while state is PREPARE and ends on its own once state changes.
     * Each switchPrepareView starts a new thread.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            while (state == PREPARE) {
                try {
                    Message msg = new Message();
                    msg.what = 1;
                    timeHandler.sendMessage(msg);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Releases the alarm, BLE and MQTT, and removes every runnable posted to handler, so no
     * fallback scan, snooze reset or finish dialog runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopVibrator();
        stopAudio();
        stopBluetoothDevice();
        stopTempMqttDevice();
        handler.removeCallbacks(connectRunnable);
        handler.removeCallbacks(hightTempTipsRunnable);
        handler.removeCallbacks(lowTempTipsRunnable);
        handler.removeCallbacks(finishMonitorRunnable);
    }

    @Override
    public void loadData(int what, String[] val, String url, RequestMethod method) {

    }
}
