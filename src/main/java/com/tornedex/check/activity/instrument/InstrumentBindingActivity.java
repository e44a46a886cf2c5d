/*
 * Walks the user through pairing one analyzer of a chosen model over Bluetooth LE and then
 * registering it with the server. On start it reads the model from the "mode" extra, puts its type
 * and model into an Instrument, shows the power-on prompt and asks the server whether a device of
 * that type and model is already bound. The Next button starts a scan only after that answer comes
 * back as an empty list. Scan hits whose names match the model are collected into a list keyed by
 * MAC address with no duplicates. Tapping a row connects to that device; the connected callback
 * fills in the name and MAC, posts the Instrument, and on a zero status opens the success screen
 * and finishes.
 */
package com.tornedex.check.activity.instrument;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.bluetooth.le.BluetoothLeDevice;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.PermissionCallback;
import com.tornedex.common.base.PermissionRequestActivity;
import com.tornedex.common.dialog.TipsDialog;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class InstrumentBindingActivity extends PermissionRequestActivity {
    /**
     * Shared by openState, disconnectState and connectedState, which only swap the image and text
     * and show or hide the next-step area.
     */
    protected Button nextState;
    protected GifImageView gifStateView;
    protected TextView textStateView;
    protected LinearLayout nextStepLinear;

    private ListView listView;
    private CommAdapter<JSONObject> mAdapter;
    /**
     * Scan results backing the list, each a JSONObject with "address" and "name"; alreadyAdded and
     * findInList search it by "address", so every entry must carry that key.
     */
    private List<JSONObject> commentList;

    /**
     * Model read from the "mode" extra; the row renderer, scanResult and the state images all read
     * it.
     */
    private InstrumentTable.Model instrumentModel;

    /**
     * Built up across the flow: type and model in initData, Bluetooth name, MAC and version in
     * connected(), then uploaded and handed to the success screen.
     */
    private Instrument instrument = new Instrument();

    /**
     * Starts true so Next does nothing until loadData gets status 0 with an empty list; a
     * non-empty list, a nonzero status or a failed request all leave it true.
     */
    private boolean isBindAlready = true;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_instrument_binding);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Requires the launching intent to carry the model under "mode", as gotoBindingActivity in
        // the model picker does.
        instrumentModel = (InstrumentTable.Model) bundle.getSerializable("mode");

        instrument.setType(instrumentModel.getType().getCode());
        instrument.setModel(instrumentModel.getCode());

        // Index 0 of the type's measure image array is the power-on prompt; connected() uses index
        // 1. openState touches the state views, so initView must have bound them before this runs.
        openState(getString(R.string.please_press_power_and_click_next), instrumentModel.getType().getMeasureSrcId()[0]);

        // Fires the bound-device check at once; the scan waits on its answer through
        // isBindAlready.
        loadData();
    }

    @Override
    public void initView() {
        textStateView = (TextView) findViewById(R.id.textState);
        gifStateView = (GifImageView) findViewById(R.id.gifState);
        nextStepLinear = (LinearLayout) findViewById(R.id.nextStepLinear);

        nextState = (Button) findViewById(R.id.nextState);
        // Presses reach click(), which acts only when its argument equals R.id.nextState.
        nextState.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Keeps the tapped MAC in address so connected() can find the same row later,
                    // then asks the BLE helper to connect to it.
                    address = mAdapter.getItem(position).getString("address");
                    bluetoothLeDevice.connectDevice(address);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        commentList = new ArrayList<>();
        // Name, code and image come from instrumentModel, so rows differ only in the MAC taken
        // from the item.
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.instrument_binding_search_item) {
            @Override
            public void convert(CommViewHolder helper, JSONObject item, int position) {
                try {
                    helper.setText(R.id.code, instrumentModel.getType().getInstrumentName() + " " + instrumentModel.getCode());
                    helper.setText(R.id.address, item.getString("address"));
                    helper.getView(R.id.image).setBackground(mContext.getDrawable(instrumentModel.getSrcId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        listView.setAdapter(mAdapter);
    }

    //权限
    String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Label passed to applyPermissionDialog when the user has refused and asked not to be asked
     * again.
     */
    String permissionTips = "定位权限";

    /**
     * Creates the BLE helper with its callbacks, then binds its service and starts it. It is
     * called from the permission grant in click(), and the instance is released in onDestroy.
     */
    private void initBluetoothDevice() {
        bluetoothLeDevice = new BluetoothLeDevice(mContext, null, false, new BluetoothLeDevice.BluetoothCallback() {
            @Override
            public void discovered() {

            }

            @Override
            public void connected() {
                // Stops scanning once the link is up, so no more rows appear while the upload
                // runs.
                bluetoothLeDevice.scanLeDevice(false);
                connectedState(getString(R.string.analyzer_bound_success_and_measurement_start), instrumentModel.getType().getMeasureSrcId()[1]);
                try {
                    // Finds the row for the MAC tapped earlier and takes its advertised name and
                    // address from there.
                    JSONObject jsonObject = findInList(commentList, address);
                    instrument.setBluetoothName(jsonObject.getString("name"));
                    instrument.setMac(jsonObject.getString("address"));
                    instrument.setVersion("V1.0.0");
                    Upload(instrument);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void disconnect() {

            }

            @Override
            public void readData(byte[] data) {

            }

            // Skips unnamed devices and the case of no model. A device is added only if its name
            // matches the model's Bluetooth name and its MAC is not yet listed.
            @Override
            public void scanResult(BluetoothDevice device) {
                if (device.getName() == null) {
                    return;
                }
                if (instrumentModel == null) {
                    return;
                }
                String bluetoothNameStart = instrumentModel.getBluetoothNameStart();
                // UC_32A and UC_32B match when the device name contains the model's name start;
                // every other model needs an exact match. For example, with a name start of "ABC",
                // a device named "ABC-01" passes the contains test but fails equals.
                if (instrumentModel == InstrumentTable.Model.UC_32A || instrumentModel == InstrumentTable.Model.UC_32B) {        //特殊
                    if (device.getName().contains(bluetoothNameStart)) {
                        JSONObject jsonObject = new JSONObject();
                        // A scan reports the same device many times, so the MAC check keeps one
                        // row per device.
                        if (!alreadyAdded(commentList, device.getAddress())) {
                            try {
                                jsonObject.put("address", device.getAddress());
                                jsonObject.put("name", device.getName());
                                commentList.add(jsonObject);
                                mAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Once at least one device is listed, the prompt changes to ask the
                            // user to pick one.
                            textStateView.setText(getString(R.string.please_select_analyzer_above_to_bind));
                        }
                    }
                } else {
                    if (device.getName().equals(bluetoothNameStart)) {
                        JSONObject jsonObject = new JSONObject();
                        if (!alreadyAdded(commentList, device.getAddress())) {
                            try {
                                jsonObject.put("address", device.getAddress());
                                jsonObject.put("name", device.getName());
                                commentList.add(jsonObject);
                                mAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            textStateView.setText(getString(R.string.please_select_analyzer_above_to_bind));
                        }
                    }
                }
            }
        });

        // The service is bound before the helper is started.
        bluetoothLeDevice.bindService();
        bluetoothLeDevice.startBluetoot();
    }

    /**
     * Linear search by "address". It returns false on a null or empty list. Entries that lack the
     * key are logged and passed over rather than stopping the search.
     */
    private boolean alreadyAdded(List<JSONObject> list, String mac) {
        if (list == null || list.size() == 0) {
            return false;
        } else {
            for (JSONObject jsonObject : list) {
                try {
                    if (jsonObject.getString("address").equals(mac)) {
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Same search as alreadyAdded, but it returns the matching row itself, or null when the list
     * is empty or has no row with that MAC.
     */
    private JSONObject findInList(List<JSONObject> list, String mac) {
        if (list == null || list.size() == 0) {
            return null;
        } else {
            for (JSONObject jsonObject : list) {
                try {
                    if (jsonObject.getString("address").equals(mac)) {
                        return jsonObject;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Initial state: shows the next-step area so the user can press Next after powering the
     * analyzer.
     */
    public void openState(String text, int srcId) {
        nextStepLinear.setVisibility(View.VISIBLE);
        gifStateView.setImageResource(srcId);
        textStateView.setText(text);
    }

    /**
     * Searching state: hides Next so it cannot be pressed again while the scan runs.
     */
    public void disconnectState(String text, int srcId) {
        nextStepLinear.setVisibility(View.GONE);
        gifStateView.setImageResource(srcId);
        textStateView.setText(text);
    }

    /**
     * Connected state; it behaves the same as disconnectState and differs only in the text and
     * image the caller passes.
     */
    public void connectedState(String text, int srcId) {
        nextStepLinear.setVisibility(View.GONE);
        gifStateView.setImageResource(srcId);
        textStateView.setText(text);
    }

    /**
     * Posts type, model and deviceType "A" to the bound-device list. Status 0 with a non-empty
     * "list" means a device is already bound: it shows the unbind tip and keeps Next inert. An
     * empty list clears isBindAlready and unlocks Next. Any other status toasts the server's
     * errorMsg.
     */
    public void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", instrument.getType());
            jsonObject.put("model", instrument.getModel());
            jsonObject.put("deviceType", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).bindDeviceList(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        JSONObject result = response.getJSONObject("result");
                        JSONArray jsArr = result.getJSONArray("list");
                        if (jsArr.length() > 0) {           //已经有设备了
                            isBindAlready = true;
                            openTipsDialog(getString(R.string.tips), getString(R.string.analyzer_bound_please_unbind), getString(R.string.sure));
                        } else {                            //没有设备
                            isBindAlready = false;
                        }
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response missing status, result or list ends up here, the same as a
                    // network failure.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    /**
     * The base class's loadData hook does nothing here; this screen's requests go through
     * loadData() and Upload.
     */
    @Override
    public void loadData(int requestCode, String[] key, String json, RequestMethod requestMethod) {

    }

    /**
     * Serializes the Instrument with JsonUtils.bennToJson and posts it to the add-bind endpoint.
     * Status 0 leads to bindingSuccess; any other status toasts errorMsg; parse or network
     * failures toast the generic HTTP error.
     */
    public void Upload(Instrument instrument) {
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addBindDevice(), JsonUtils.bennToJson(instrument), RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        JSONObject result = response.getJSONObject("result");
                        bindingSuccess();
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    /**
     * The dialog only dismisses itself; the screen stays open with Next inert.
     */
    private void openTipsDialog(String title, String message, String ok) {
        TipsDialog dialog = new TipsDialog(this, title, message, ok) {
            @Override
            public void ensure() {
                dismiss();
            }
        };
        dialog.show();
    }

    /**
     * Passes the Instrument under the "instrument" extra and finishes, so Back from the success
     * screen does not return to pairing.
     */
    private void bindingSuccess() {
        Intent intent = new Intent(mContext, InstrumentBindingSuccessActivity.class);
        intent.putExtra("instrument", instrument);
        startActivity(intent);
        finish();
    }


    @Override
    public void click(int v) {
        if (v == R.id.nextState) {
            // Only when the server reported no bound device. Granting location starts BLE and
            // switches to the searching state; a plain refusal leaves the screen unchanged.
            if (!isBindAlready) {
                requestPermission(permissions, new PermissionCallback() {
                    @Override
                    public void onAllow() {
                        initBluetoothDevice();
                        disconnectState(getString(R.string.searching_analyzer_and_make_sure_on), R.mipmap.ble_scan);
                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onRefuseNotAsking() {
                        applyPermissionDialog(permissionTips);
                    }
                });
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only if Next led to a permission grant, hence the null check before
        // stopping and unbinding it.
        if (bluetoothLeDevice != null) {
            bluetoothLeDevice.stopBluetoot();
            bluetoothLeDevice.unbindService();
            bluetoothLeDevice = null;
        }
    }

    /**
     * Null until initBluetoothDevice runs.
     */
    private BluetoothLeDevice bluetoothLeDevice;

    /**
     * MAC of the last tapped row; connected() uses it to look up the name.
     */
    private String address;
}
