/*
 * Runs a weighing over Bluetooth LE. initData builds the member profile from shared preferences;
 * with an incomplete profile it only shows a dialog that leads to member settings. Otherwise it
 * asks for Bluetooth to be enabled if needed, starts the BLE SDK with this activity as the manager
 * listener, and scans for 30 seconds for the single model identifier listed. When a scale is
 * found, the shared data listener is attached to it. A reading with code 200 causes the profile to
 * be written to the scale; any other reading is analysed by BmiAnalysis and, if it parses, is
 * handed to the result screen while this one finishes.
 */
package com.tornedex.check.activity.bmi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.CourseDetailsActivity;
import com.tornedex.check.bean.BmiData;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.BmiAnalysis;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.dialog.TipsDialog;
import com.tornedex.common.utils.LogUtils;
import com.tornedex.common.utils.SPUtils;
import com.vtrump.vtble.VTDevice;
import com.vtrump.vtble.VTDeviceManager;
import com.vtrump.vtble.VTDeviceScale;
import com.vtrump.vtble.VTModelIdentifier;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class BmiWeighingActivity extends BaseActivity implements VTDeviceManager.VTDeviceManagerListener {
    private String TAG = BmiWeighingActivity.class.getSimpleName();

    /**
     * Request code that links the enable-Bluetooth prompt to onActivityResult.
     */
    private static final int BLE_OPEN_REQUESTCODE = 100;
    private TextView course;
    private BluetoothAdapter mBluetoothAdapter;
    private JSONObject userJson;
    private VTDeviceManager mBleManager;
    /**
     * Scale from the latest discovery callback; the data listener uses it when pushing the
     * profile.
     */
    private VTDeviceScale mDevice;
    protected GifImageView gifStateView;


    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bmi_weighing);
    }

    /**
     * Checks only devices that report BLE support. If the adapter is off, the system enable prompt
     * is launched and its outcome arrives in onActivityResult, while initData goes on to start the
     * scan right away.
     */
    private void openBluetooth() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            final BluetoothManager bluetoothManager =
                    (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                Intent discoverableIntent =
                        new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                this.startActivityForResult(discoverableIntent, BLE_OPEN_REQUESTCODE);
            }
        }
    }

    @Override
    public void initView() {
        course = findViewById(R.id.course);
        course.setOnClickListener(this);
        gifStateView = findViewById(R.id.gifState);

    }

    @Override
    public void initData() {
        userJson = getUserJson();
        // A null profile means a preference was empty, so nothing Bluetooth-related is started.
        if (userJson != null) {
            System.out.println("userJson:" + userJson.toString());
            openBluetooth();
            mBleManager = VTDeviceManager.getInstance();
            mBleManager.setKey("YOUR_VTBLE_SDK_KEY");
            mBleManager.setDeviceManagerListener(this);
            //初始化ble SDK，完成后回调onInited()函数。
            mBleManager.startBle(this);
            //开启蓝牙扫描（VTModelIdentifier），扫描30秒后仍未找到目标设备就停止扫描。
            //扫描到设备后回调onDeviceAdvDiscovered()，后面蓝牙的通信都走SDK的流程
            ArrayList<VTModelIdentifier> toScanDevice = new ArrayList<>();
            toScanDevice.add(new VTModelIdentifier((byte) 0x03, (byte) 0x03, (byte) 0x06, (byte) 0x0F));
            //断开已有连接
            mBleManager.disconnectAll();
            mBleManager.startScan(30, toScanDevice);
        } else {
            improveMemberTipsDialog(mContext,"提示","请先完善成员信息，再开始称重。","确定");

        }


    }


    /**
     * Returns null if age, height, gender or the sportsman flag is empty, or if reading them
     * throws. Age and height are copied as strings. Gender and the sportsman flag are combined
     * into one code: "0"/"0" gives 1, "1"/"0" gives 0, "0"/"1" gives 3 and "1"/"1" gives 2. Any
     * other pair leaves gender out of the object.
     */
    private JSONObject getUserJson() {
        JSONObject jsonObject = new JSONObject();
        String age = SPUtils.getInstance().getString("memberAge");
        String height = SPUtils.getInstance().getString("memberHeight");
        String gender = SPUtils.getInstance().getString("memberGender");
        String memberIsSportsMan = SPUtils.getInstance().getString("memberIsSportsMan");
        try {
            // If a preference came back null, equals would throw here, and the catch below would
            // turn that into a null return.
            if (age.equals("") || height.equals("") || gender.equals("") || memberIsSportsMan.equals("")) {
                return null;
            }
            jsonObject.put("age", age);
            jsonObject.put("height", height);
            if (gender.equals("0") && memberIsSportsMan.equals("0")) {
                jsonObject.put("gender", 1);
            } else if (gender.equals("1") && memberIsSportsMan.equals("0")) {
                jsonObject.put("gender", 0);
            } else if (gender.equals("0") && memberIsSportsMan.equals("1")) {
                jsonObject.put("gender", 3);
            } else if (gender.equals("1") && memberIsSportsMan.equals("1")) {
                jsonObject.put("gender", 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }


    /**
     * Both discovery callbacks attach this one listener instance, so every scale found is handled
     * the same way.
     */
    private VTDeviceScale.VTDeviceScaleListener listener =
            new VTDeviceScale.VTDeviceScaleListener() {

                @Override
                public void onDataAvailable(String res) {
                    super.onDataAvailable(res);
                    try {
                        JSONObject jsonobject = new JSONObject(res);
                        // Code 200 leads to the profile being re-read and written to the scale.
                        // Every other code is treated as a finished measurement.
                        if (((int) jsonobject.get("code")) == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.json(res);
                                }
                            });
                            //向秤写入成员信息
                            JSONObject userInfo = getUserJson();
                            // Skipped if the preferences no longer hold a complete profile.
                            if (userInfo != null) {
                                mDevice.setmUserInfo(userInfo);
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.json(res);
                                    BmiData bmiData = BmiAnalysis.jsonToBmiData(mContext, res);
                                    // A null result from BmiAnalysis counts as a failed weighing
                                    // and shows the retry dialog instead of leaving the screen.
                                    if (bmiData != null) {
                                        Intent intent = new Intent(mContext, BmiWeighingResultActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The whole record is passed, serialized under the key
                                        // "data", whereas the main screen passes only an id under
                                        // "id".
                                        bundle.putSerializable("data", bmiData);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        // Finishing removes this screen, and onDestroy then
                                        // releases the BLE manager.
                                        finish();
                                    } else {
                                        remeasureTipsDialog(mContext,"提示","称重错误，请光脚上称","确定");

                                    }

                                }
                            });
                        }

                    } catch (JSONException e) {
                        // Text that cannot be parsed is only printed, and the screen keeps waiting
                        // for the next reading.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRssiReceived(int rssi) {
                    super.onRssiReceived(rssi);
                }


            };

    /**
     * Confirming dismisses the dialog and keeps this screen open so the member can weigh again.
     */
    private void remeasureTipsDialog(Context context, String title, String content, String ensureName) {
        TipsDialog tipsDialog = new TipsDialog(context, title, content, ensureName) {
            @Override
            public void ensure() {
                this.dismiss();
            }
        };
        tipsDialog.show();
    }

    /**
     * Confirming opens member settings through a plain action string and closes this screen, since
     * weighing cannot go on without a profile.
     */
    private void improveMemberTipsDialog(Context context, String title, String content, String ensureName) {
        TipsDialog tipsDialog = new TipsDialog(context, title, content, ensureName) {
            @Override
            public void ensure() {
                //跳到成员设置
                startActivity(new android.content.Intent("MyCareListActivity"));
                finish();
                this.dismiss();
            }
        };
        tipsDialog.show();
    }

    @Override
    public void loadData(int what, String[] data, String errorMessage, RequestMethod net) {
    }

    @Override
    public void click(int viewId) {
        // Opens the same course screen, with the same BMI type and SC130 model, as the settings
        // screen.
        if (viewId == R.id.course) {
            Intent intent = new Intent(mContext, CourseDetailsActivity.class);
            Bundle extras = new Bundle();
            Instrument instrument = new Instrument();
            instrument.setType(InstrumentTable.Type.BMI.getCode());
            instrument.setModel(InstrumentTable.Model.SC130.getCode());
            extras.putSerializable("instrument", instrument);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    @Override
    public void onInited() {
        Log.d(TAG, "onInited: ");
    }

    @Override
    public void onDeviceServiceDiscovered(VTDevice device) {
        // The cast assumes that only scales are reported, which matches the single identifier
        // scanned for.
        mDevice = (VTDeviceScale) device;
        mDevice.setScaleDataListener(listener);
    }

    @Override
    public void onDeviceConnected(VTDevice device) {
    }

    @Override
    public void onScanStop() {
        Log.d(TAG, "onScanStop: ");
    }

    @Override
    public void onDeviceDiscovered(VTDevice device) {

    }

    @Override
    public void onDeviceDisconnected(VTDevice device) {
    }

    @Override
    public void onDeviceAdvDisappeared(VTDevice device) {


    }

    @Override
    public void onDeviceAdvDiscovered(VTDevice device) {
        // Also attaches on the advertisement callback, so readings reach the listener whichever of
        // the two callbacks the SDK fires.
        mDevice = (VTDeviceScale) device;
        mDevice.setScaleDataListener(listener);
    }



    @Override
    public void onDevicePaired(VTDevice device) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first scan ran while Bluetooth was off; once the user has turned it on, scan again.
        if (requestCode == BLE_OPEN_REQUESTCODE && resultCode == RESULT_OK) {
            // Rebuilds the profile and repeats the whole startup path, including openBluetooth,
            // the SDK start and the scan.
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBleManager stays null when the profile was incomplete, because initData then never
        // obtains it.
        if (mBleManager != null) {
            mBleManager.releaseBleManager();
        }
    }
}
