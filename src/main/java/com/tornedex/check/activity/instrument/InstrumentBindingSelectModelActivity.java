/*
 * Lists the models of the instrument type given in the "type" extra. After a model is tapped, it
 * makes sure Bluetooth is on, and on Android 10 and later also location, before opening the
 * pairing screen with that model. If a radio is off, it launches the system enable request or the
 * location settings, and onActivityResult checks again for that request code before going on. The
 * chosen model is kept in instrumentModel between the tap and those result callbacks.
 */
package com.tornedex.check.activity.instrument;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornedex.check.R;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentBindingSelectModelActivity extends BaseActivity {
    private ListView listView;
    private CommAdapter<JSONObject> mAdapter;
    private List<JSONObject> commentList;

    /**
     * Set on tap and read by gotoBindingActivity, possibly only after returning from a system
     * screen.
     */
    private InstrumentTable.Model instrumentModel;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_instrument_binding_select_mode);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without a type the list stays empty. getCommentList relies on commentList and mAdapter,
        // so initView must have run first.
        InstrumentTable.Type instrumentType = (InstrumentTable.Type) bundle.getSerializable("type");
        if (instrumentType != null) {
            getCommentList(instrumentType);
        }
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String string = null;
                try {
                    string = mAdapter.getItem(position).getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The "code" stored in each row maps back to the model here; a row without it
                // passes null to the lookup.
                instrumentModel = InstrumentTable.Model.getModelByCode(string);
                allowGotoTesting();
            }
        });
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.instrument_binding_mode_item) {
            @Override
            public void convert(CommViewHolder helper, JSONObject item, int position) {
                try {
                    helper.setText(R.id.instrumentName, item.getString("instrumentName"));
                    helper.setText(R.id.code, item.getString("code"));
                    helper.getView(R.id.image).setBackground(mContext.getDrawable(item.getInt("image")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        listView.setAdapter(mAdapter);
    }


    public void getCommentList(InstrumentTable.Type instrumentType) {
        commentList.clear();
        // Each row stores the type's display name, the model code and the model image id; convert
        // reads all three.
        List<InstrumentTable.Model> list = InstrumentTable.Model.getModelsByType(instrumentType, true);
        if (list != null && list.size() > 0) {
            for (InstrumentTable.Model model : list) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("instrumentName", instrumentType.getInstrumentName());
                    jsonObject.put("code", model.getCode());
                    jsonObject.put("image", model.getSrcId());
                    System.out.println(model.getSrcId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commentList.add(jsonObject);
            }
            // Notifies only when models were found; otherwise the list is left cleared.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These two codes tell onActivityResult which system screen is returning.
     */
    private static final int BLE_OPEN_REQUESTCODE = 100;
    private static final int LOCATION_OPEN_REQUESTCODE = 101;
    private void allowGotoTesting() {
        if (isOpenBluetooth()) {
            // From Android 10 onward, location must also be on before pairing starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  //高版本用适配功能，需要开启定位
                if (isOpenLocation()) {
                    gotoBindingActivity();
                } else {
                    openLocation();
                }
            } else {
                gotoBindingActivity();
            }
        } else {
            openBluetooth();
        }
    }

    /**
     * 检查蓝牙是否开关
     *
     * @return boolean
     */
    private boolean isOpenBluetooth() {
        // A device without BLE counts as Bluetooth off.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * 开启蓝牙
     */
    private void openBluetooth() {
        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        //开启蓝牙，带返回值的
        startActivityForResult(mIntent, BLE_OPEN_REQUESTCODE);
    }

    /**
     * 检查定位是否开关
     */
    private boolean isOpenLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either GPS or network location being enabled is enough.
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 开启定位
     */
    private void openLocation() {
        ToastUtils.showShort("请开启定位");
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_OPEN_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeats the allowGotoTesting decision after the enable dialog returns. It rereads the
        // adapter state and does not look at resultCode.
        if (requestCode == BLE_OPEN_REQUESTCODE) {
            if (isOpenBluetooth()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  //高版本用适配功能，需要开启定位
                    if (isOpenLocation()) {
                        gotoBindingActivity();
                    } else {
                        openLocation();
                    }
                } else {
                    gotoBindingActivity();
                }
            }else {
                ToastUtils.showShort("请开启蓝牙并重试");
            }
        } else if (requestCode == LOCATION_OPEN_REQUESTCODE) {
            if (isOpenLocation()) {
                gotoBindingActivity();
            } else {
                ToastUtils.showShort("请开启定位并重试");
            }
        }
    }

    /**
     * Passes the model under "mode", which InstrumentBindingActivity reads. This picker stays on
     * the back stack.
     */
    public void gotoBindingActivity() {
        Intent intent = new Intent(mContext, InstrumentBindingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", instrumentModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void loadData(int requestCode, String[] key, String json, RequestMethod requestMethod) {

    }

    @Override
    public void click(int v) {

    }
}
