/*
 * Runs one instrument's Bluetooth LE measurement screen and leaves the reaction to each stage to
 * subclasses. initData calls openStep and then copies the Instrument from the arguments into
 * gattAttributes. Tapping nextState asks for location permission; once it is granted,
 * initBluetooth scans, connects to the device whose name and address both match, enables
 * notifications, sends the authentication value and hands control to connectedStep, while
 * disconnects go to disconnectStep and incoming bytes to readDataStep. The state helpers redraw
 * the status area for each stage, and onDestroyView stops and releases the Bluetooth link.
 */
package com.tornedex.check.fragment.base;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.CourseDetailsActivity;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.bluetooth.le.BluetoothLeDevice;
import com.tornedex.check.bluetooth.le.GattAttributes;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.base.PermissionCallback;
import com.tornedex.common.base.PermissionRequestFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import pl.droidsonroids.gif.GifImageView;

/**
 * 仪器测量基类
 */
public abstract class InstrumentTestingFragment extends PermissionRequestFragment {

    protected Instrument instrument = new Instrument();

    protected TextView projectText;

    protected LinearLayout projectLinear;

    protected LinearLayout courseLinear;

    protected Button nextState;

    protected LinearLayout testStateLinear;

    protected LinearLayout nextStepLinear;

    //扫描方式
    public BluetoothLeDevice bluetoothLeDevice;

    //按键状态
    protected Button openButton, connectButton, testingButton;

    //文本状态
    protected TextView textStateView;

    //动画状态
    protected GifImageView gifStateView;

    /**
     * Holds the target name and address plus the service, read and authentication UUIDs and the
     * authentication value that the callbacks below use.
     */
    public GattAttributes gattAttributes = new GattAttributes();

    private Activity activity;

    //相关申请的权限
    String[] permissions = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    /**
     * Shown by applyPermissionDialog when location access was refused with asking disabled.
     */
    String permissionTips = "定位权限";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View setContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_instrument_testing, null);
    }

    @Override
    public void initView() {

        //显示项目
        projectText = rootView.findViewById(R.id.project);

        //连接按钮
        openButton = rootView.findViewById(R.id.open);
        connectButton = rootView.findViewById(R.id.connect);
        testingButton = rootView.findViewById(R.id.testing);

        //显示测试状态动画
        textStateView = rootView.findViewById(R.id.textState);
        gifStateView = rootView.findViewById(R.id.gifState);

        //测量状态
        testStateLinear = rootView.findViewById(R.id.testStateLinear);

        //下一步提示
        nextStepLinear = rootView.findViewById(R.id.nextStepLinear);
        nextState = rootView.findViewById(R.id.nextState);
        nextState.setOnClickListener(this);

        projectLinear = rootView.findViewById(R.id.projectLinear);
        projectLinear.setOnClickListener(this);

        courseLinear = rootView.findViewById(R.id.courseLinear);
        courseLinear.setOnClickListener(this);

    }

    /**
     * 绑定仪器
     */
    public void initGattAttributes() {
        // The arguments must carry a Serializable "instrument"; if they exist without it,
        // instrument becomes null and getBluetoothName throws, and without any arguments
        // gattAttributes keeps whatever name and address it had.
        Bundle bundle = getArguments();
        if (bundle != null) {
            instrument = (Instrument) bundle.getSerializable("instrument");
            gattAttributes.setName(instrument.getBluetoothName());
            gattAttributes.setAddress(instrument.getMac());
        }
    }

    /**
     * 初始化样式和获取通讯协议
     */
    @Override
    public void initData() {
        // openStep runs before the arguments are read, so at that point instrument is still the
        // blank default.
        openStep();
        initGattAttributes();
    }


    /**
     * 初始化蓝牙配置
     */
    public void initBluetooth() {
        bluetoothLeDevice = new BluetoothLeDevice(mContext, gattAttributes, true, new BluetoothLeDevice.BluetoothCallback() {
            @Override
            public void scanResult(BluetoothDevice device) {
                // A nameless device is skipped; a named one is connected only when its name equals
                // the stored Bluetooth name and its address equals the stored MAC, so a null or
                // empty stored MAC means no device is ever connected.
                if (device.getName() != null) {
                    if (gattAttributes.getName().equals(device.getName())) {
                        String address = gattAttributes.getAddress();
                        if (address != null && !"".equals(address) && address.equals(device.getAddress())) {
                            // Stopping the scan first keeps further scan results from triggering
                            // another connectDevice for the same instrument.
                            bluetoothLeDevice.scanLeDevice(false);//停止扫描仪器
                            bluetoothLeDevice.connectDevice(device.getAddress());//连接仪器
                        }
                    }
                }
            }

            // A connection alone changes nothing; the UI advances only after services are
            // discovered.
            @Override
            public void connected() {
            }

            @Override
            public void discovered() {
                // Without the expected service the flow stops here and connectedStep is never
                // called.
                if (bluetoothLeDevice.getSupportedGattService(gattAttributes.getServerUuid()) == null) {
                    return;
                }
                //打开接收通知
                bluetoothLeDevice.setServiceNotification(gattAttributes.getServerUuid(), gattAttributes.getReadUuid());

                try {
                    // Pauses 200 ms between enabling notifications and the authentication write,
                    // blocking the thread that runs this callback meanwhile.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //发送口令
                bluetoothLeDevice.writeData(gattAttributes.getServerUuid(), gattAttributes.getAuthenticationUuid(), gattAttributes.getAuthenticationValue());
                // connectedStep is called as soon as the write is issued, not after the instrument
                // answers; answers arrive through readDataStep.
                connectedStep();
            }

            @Override
            public void disconnect() {
                disconnectStep();
            }

            @Override
            public void readData(byte[] data) {
                readDataStep(data);
            }
        });
        bluetoothLeDevice.bindService();
        bluetoothLeDevice.startBluetoot();
    }

    /**
     * 开始
     */
    abstract public void openStep();

    /**
     * 连接
     */
    abstract public void connectedStep();

    /**
     * 断开连接
     */
    abstract public void disconnectStep();


    /**
     * 接收数据
     */
    abstract public void readDataStep(byte[] value);


    @Override
    public void loadData(int what, String[] urlKey, String url, RequestMethod method) {

    }

    /**
     * 打开仪器提示状态更新
     * @param text
     * @param res
     */
    public void openState(String text, int res) {
        // Prompt stage: hides testStateLinear and shows the next-step area with the given
        // animation and text.
        testStateLinear.setVisibility(View.GONE);
        nextStepLinear.setVisibility(View.VISIBLE);
        gifStateView.setImageResource(res);
        textStateView.setText(text);
    }

    /**
     * 扫描状态更新
     * @param text
     * @param res
     */
    public void scanState(String text, int res) {
        // From here on testStateLinear is visible and the three buttons act as a progress row: the
        // current stage is white on solid green and the others are gray on hollow orange; scanning
        // highlights openButton.
        testStateLinear.setVisibility(View.VISIBLE);
        nextStepLinear.setVisibility(View.GONE);

        openButton.setTextColor(mContext.getResources().getColor(R.color.white));
        openButton.setBackground(mContext.getResources().getDrawable(R.drawable.round_solid_green));

        connectButton.setTextColor(mContext.getResources().getColor(R.color.gray));
        connectButton.setBackground(mContext.getResources().getDrawable(R.drawable.round_hollow_orange));

        testingButton.setTextColor(mContext.getResources().getColor(R.color.gray));
        testingButton.setBackground(mContext.getResources().getDrawable(R.drawable.round_hollow_orange));

        gifStateView.setImageResource(res);
        textStateView.setText(text);
    }

    /**
     * 连接完成
     * @param text
     * @param res
     */
    public void connectCompletedState(String text, int res) {
        testStateLinear.setVisibility(View.VISIBLE);
        nextStepLinear.setVisibility(View.GONE);

        // Connected highlights connectButton and dims the other two.
        openButton.setTextColor(mContext.getResources().getColor(R.color.gray));
        openButton.setBackground(mContext.getResources().getDrawable(R.drawable.round_hollow_orange));

        connectButton.setTextColor(mContext.getResources().getColor(R.color.white));
        connectButton.setBackground(mContext.getResources().getDrawable(R.drawable.round_solid_green));

        testingButton.setTextColor(mContext.getResources().getColor(R.color.gray));
        testingButton.setBackground(mContext.getResources().getDrawable(R.drawable.round_hollow_orange));


        gifStateView.setImageResource(res);
        textStateView.setText(text);
    }

    /**
     * Measurement finished: testingButton is highlighted and the other two are dimmed.
     */
    public void testCompletedState(String text, int res) {
        testStateLinear.setVisibility(View.VISIBLE);
        nextStepLinear.setVisibility(View.GONE);

        openButton.setTextColor(mContext.getResources().getColor(R.color.gray));
        openButton.setBackground(mContext.getResources().getDrawable(R.drawable.round_hollow_orange));

        connectButton.setTextColor(mContext.getResources().getColor(R.color.gray));
        connectButton.setBackground(mContext.getResources().getDrawable(R.drawable.round_hollow_orange));

        testingButton.setTextColor(mContext.getResources().getColor(R.color.white));
        testingButton.setBackground(mContext.getResources().getDrawable(R.drawable.round_solid_green));

        gifStateView.setImageResource(res);
        textStateView.setText(text);
    }

    /**
     * 获取显示的值，限制在范围内
     * @param value
     * @param range
     * @return
     */
    public double getValue(double value, InstrumentTable.Range range) {
        // Clamps into [min, max]; with min 0 and max 10, 12 gives 10, -3 gives 0 and 5 stays 5.
        if (value > range.getMax()) {
            value = range.getMax();
        } else if (value < range.getMin()) {
            value = range.getMin();
        }
        return value;
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.nextState) {
            // Bluetooth setup waits for both location permissions; a plain refusal does nothing,
            // so the button can be tapped again.
            requestPermission(permissions, new PermissionCallback() {
                @Override
                public void onAllow() {
                    //初始化蓝牙配置
                    initBluetooth();
                    // disconnectStep runs straight after setup, so a subclass's disconnectStep
                    // serves both as the starting not-connected state and as the reaction to a
                    // lost link.
                    disconnectStep();
                }

                @Override
                public void onRefuse() {
                }

                @Override
                public void onRefuseNotAsking() {
                    //提示申请权限
                    applyPermissionDialog(permissionTips);
                }
            });
        } else if (viewId == R.id.courseLinear) {
            //测量教程
            Intent intent = new Intent(mContext, CourseDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The tutorial screen receives the current Instrument under the same "instrument" key
            // this fragment reads from its arguments.
            bundle.putSerializable("instrument", instrument);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void finish() {
        // Closes the host activity only when the fragment was given arguments; otherwise nothing
        // happens.
        if (getArguments() != null) {

            getLifecycleActivity().finish();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops Bluetooth, unbinds the service and drops the reference, so a repeated destroy
        // skips this block and a later initBluetooth starts fresh.
        if (bluetoothLeDevice != null) {
            bluetoothLeDevice.stopBluetoot();
            bluetoothLeDevice.unbindService();
            bluetoothLeDevice = null;
        }

    }
}
