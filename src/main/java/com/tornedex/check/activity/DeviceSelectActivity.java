/*
 * Lists the measuring devices available to the logged-in user in a pull-to-refresh grid and opens
 * the matching testing screen when one is tapped. Each load merges built-in models that need no
 * binding with the server's bound-device list, saves the merged list through LocalDevicesUtils,
 * and then shows the saved devices filtered by the current type code. The cache is read both after
 * a successful response and after a failed one. A tap goes through a fixed chain: a permission
 * request, then Bluetooth and (on API 29+) location checks, then selectTestingActivity.
 * onActivityResult resumes that chain after the user returns from the system enable screens.
 */
package com.tornedex.check.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornedex.check.R;
import com.tornedex.check.activity.bf.BfTestingActivity;
import com.tornedex.check.activity.bmi.BmiWeighingActivity;
import com.tornedex.check.activity.bp.BpTestingActivity;
import com.tornedex.check.activity.ds.DsMainActivity;
import com.tornedex.check.activity.glu.GluTestingActivity;
import com.tornedex.check.activity.gut.GluUaTcTestingActivity;
import com.tornedex.check.activity.hgb.HgbTestingActivity;
import com.tornedex.check.activity.instrument.InstrumentBindingSelectModelActivity;
import com.tornedex.check.activity.temppatch.TempMonitorActivity;
import com.tornedex.check.activity.ua.UaTestingActivity;
import com.tornedex.check.activity.uc.UcTestingActivity;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.LocalDevicesUtils;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.adapter.CommonAdapter;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.PermissionCallback;
import com.tornedex.common.base.PermissionRequestActivity;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSelectActivity extends PermissionRequestActivity {
    private ImageView title_right_img_btn;
    private TextView title;

    private LinearLayout memberFamilyDropDownLinear;

    private LinearLayout tipsLayout;
    private SwipeRefreshLayout swipeLayout;
    private GridView gridView;

    private CommonAdapter<Instrument> mAdapter;
    private List<Instrument> commentList;

    /**
     * Intent extra key whose value gives the device type code that filters the grid.
     */
    public static String TYPE = "type";

    /**
     * Starts as the intent's type filter, which may be null. After any tap it holds the tapped
     * device's type code, so later loads filter by that code and onActivityResult routes by it.
     */
    private String type;


    /**
     * Requested before a device can be opened or a new one added; the comments on the entries name
     * the location and storage groups.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,// 定位权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,// 存储权限
            Manifest.permission.READ_EXTERNAL_STORAGE,// 存储权限
    };


    /**
     * Shown in the permission-explanation dialog when the user has refused with "don't ask again".
     */
    String permissionTips = "定位权限、存储权限";

    /**
     * Request codes that onActivityResult uses to tell the Bluetooth-enable screen from the
     * location-settings screen.
     */
    private static final int BLE_OPEN_REQUESTCODE = 100;
    private static final int LOCATION_OPEN_REQUESTCODE = 101;

    /**
     * The last tapped device, kept so that onActivityResult can open its testing screen once
     * Bluetooth or location has been turned on.
     */
    private Instrument instrument;

    /**
     * Unused callback of the base class; this screen handles its responses through the
     * HttpListener in loadData().
     */
    @Override
    public void loadData(int what, String[] tag, String json, RequestMethod method) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_manage);
    }

    @Override
    public void initView() {
        title_right_img_btn = findViewById(R.id.title_right_img_btn);
        // The title bar's right button is shown as an "add" icon and opens model selection through
        // click().
        title_right_img_btn.setVisibility(View.VISIBLE);
        title_right_img_btn.setImageResource(R.mipmap.add_white);
        title_right_img_btn.setOnClickListener(this);

        title = findViewById(R.id.title);
        title.setText("设备选择");
        memberFamilyDropDownLinear = findViewById(R.id.memberFamilyDropDown);//下拉菜单父布局线性布局
        memberFamilyDropDownLinear.setOnClickListener(this);
        tipsLayout = findViewById(R.id.tipsLayout);
        // Hidden until a load finds no devices; when shown, tapping it also starts adding a
        // device.
        tipsLayout.setVisibility(View.GONE);
        tipsLayout.setOnClickListener(this);
        swipeLayout = findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.mainColor));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        gridView = findViewById(R.id.gridView);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Pull-to-refresh is allowed only when the grid is scrolled to its very top, so a
                // downward drag in the middle of the list scrolls instead of refreshing. With no
                // children (an empty grid), enable stays false and refresh is off.
                boolean enable = false;
                if (gridView != null && gridView.getChildCount() > 0) {
                    // 第一个item是第一行并且第一行的top等于0
                    boolean firstItemVisible = gridView.getFirstVisiblePosition() == 0;
                    // Position 0 alone is not enough: its top must also sit exactly at 0, not
                    // partly scrolled off.
                    boolean isTop = gridView.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && isTop;
                }
                swipeLayout.setEnabled(enable);
            }
        });


    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra(TYPE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //设备测量
                requestPermission(permissions, new PermissionCallback() {
                    @Override
                    public void onAllow() {
                        instrument = (Instrument) mAdapter.getItem(position);
                        // Overwrites the type filter field; onActivityResult relies on it to route
                        // the same device after a settings round-trip.
                        type = instrument.getType();
                        allowGotoTesting(type, instrument);
                    }

                    @Override
                    public void onRefuseNotAsking() {
                        applyPermissionDialog(permissionTips);
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
        });
        commentList = new ArrayList<>();
        mAdapter = new CommonAdapter<Instrument>(mContext, commentList, R.layout.my_instrument_item) {
            @Override
            public void convert(CommViewHolder holder, Instrument instrument, int position) {
                // Rows whose model code is not found in InstrumentTable.Model are shown blank.
                final InstrumentTable.Model model = InstrumentTable.Model.getModelByCode(instrument.getModel());
                if (model != null) {
                    holder.setText(R.id.instrumentName, model.getType().getInstrumentName());
                    holder.setText(R.id.code, model.getCode());
                    holder.getView(R.id.image).setBackground(DeviceSelectActivity.this.mContext.getDrawable(model.getSrcId()));
                } else {
                    holder.setText(R.id.instrumentName, "");
                    holder.setText(R.id.code, "");
                    holder.getView(R.id.image).setBackground(null);
                }
            }
        };
        gridView.setAdapter(mAdapter);
    }

    /**
     * Reloads on every resume, so a device bound on the model-selection screen appears on return.
     * If the user is not logged in, only the login dialog is shown and nothing loads.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!LoginUtils.getInstance().isLogin()) {
            LoginUtils.getInstance().LoginDialog(mContext);
        } else {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the bound-device list, refreshes the local cache, and shows the cached devices
     * filtered by the type field. Success and failure both end by setting the tips layout: visible
     * when the filtered list is empty, gone otherwise.
     */
    public void loadData() {
        JSONObject req = new JSONObject();
        try {
            // An empty type asks for all bound devices; filtering by type happens afterwards on
            // the local cache.
            req.put("type", "");
            req.put("deviceType", "A");
        } catch (JSONException el) {
            el.printStackTrace();
        }
        //获取用户绑定设备列表信息
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).bindDeviceList(), req, RequestMethod.POST, null, new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                // Ends the spinner for a pull-to-refresh; for a load started from onResume it is
                // not refreshing and nothing changes.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                try {
                    int status = response.getInt("status");
                    if (status == 0) {
                        // The merged list starts with the built-in models, so they come first in
                        // the cache.
                        List<Instrument> allCommentList  =getUnNeedBindCommentList();
                        JSONArray array = response.getJSONObject("result").getJSONArray("list");
                        if (array != null && array.length() > 0) {
                            // Walks the server array from last to first, so its order is reversed.
                            // Example: server [a, b, c] with one built-in model X gives [X, c, b,
                            // a].
                            for (int i = array.length() - 1; i >= 0; i--) {
                                //根据json数组获取详细信息赋值给对象
                                Instrument instrument = JsonUtils.stringToBenn(array.getJSONObject(i).toString(), Instrument.class);
                                allCommentList.add(instrument);
                            }
                        }
                      // The cache is overwritten only for status 0. A non-zero status shows
                      // errorMsg and leaves the earlier cache, which is still displayed below.
                      LocalDevicesUtils.saveLocalDevices(allCommentList);
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                    // Reads from the cache rather than the just-built list, so the type filter
                    // applied by LocalDevicesUtils also applies here.
                    commentList = LocalDevicesUtils.getLocalDevices(type);
                    if (commentList != null && commentList.size() > 0) {
                        mAdapter.setData(commentList);
                        tipsLayout.setVisibility(View.GONE);
                    } else {
                        mAdapter.setData(new ArrayList<Instrument>());
                        tipsLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                List<Instrument> instruments = LocalDevicesUtils.getLocalDevices(type);
                if (instruments != null && instruments.size() > 0) {
                    mAdapter.setData(instruments);
                    tipsLayout.setVisibility(View.GONE);
                } else {
                    mAdapter.setData(new ArrayList<Instrument>());
                    tipsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Builds one Instrument for each model that InstrumentTable reports as needing no binding,
     * setting only its model code and type code. Returns an empty list when there are none.
     */
    public List<Instrument> getUnNeedBindCommentList()  {
        List<Instrument> allCommentList = new ArrayList<>();
      List<InstrumentTable.Model> unNeedBindModels = InstrumentTable.Model.getModelsUnNeedBind();
        if (unNeedBindModels!=null&&unNeedBindModels.size()>0){
            for (InstrumentTable.Model unNeedBindModel:unNeedBindModels){
                Instrument instrument = new Instrument();
                instrument.setModel(unNeedBindModel.getCode());
                instrument.setType(unNeedBindModel.getType().getCode());
                allCommentList.add(instrument);
            }
        }
      return allCommentList;
    }

    @Override
    public void click(int viewId) {

        // The add button and the empty-list tip share one action. Both need permissions and a
        // login, then open model selection for the current type code.
        if (viewId == R.id.title_right_img_btn || viewId == R.id.tipsLayout) {
            //添加
            requestPermission(permissions, new PermissionCallback() {
                @Override
                public void onAllow() {
                    if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                        // Uses the type field, so after a tap the add screen opens for the last
                        // tapped device's type, not for the original intent extra.
                        InstrumentTable.Type type1 = InstrumentTable.Type.getTypeByCode(type);
                        Intent in = new Intent(mContext, InstrumentBindingSelectModelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("type", type1);
                        in.putExtras(bundle);
                        startActivity(in);
                    }
                }

                @Override
                public void onRefuseNotAsking() {
                    applyPermissionDialog(permissionTips);
                }

                @Override
                public void onRefuse() {

                }
            });
        }
    }

    /**
     * Maps a type code to its testing activity and passes the instrument under the "instrument"
     * key. It does nothing when not logged in, when type is null or empty, or when no branch sets
     * an Intent.
     */
    public void selectTestingActivity(String type, Instrument instrument) {
        if (!LoginUtils.getInstance().checkLoginStatus(mContext)) {
            return;
        }
        Intent in = null;
        if (type != null && !"".equals(type)) {
            if (type.equals(InstrumentTable.Type.GLU.getCode())) {
                in = new Intent(mContext, GluTestingActivity.class);
            } else if (type.equals(InstrumentTable.Type.BP.getCode())) {
                in = new Intent(mContext, BpTestingActivity.class);
            } else if (type.equals(InstrumentTable.Type.UC.getCode())) {
                in = new Intent(mContext, UcTestingActivity.class);
            } else if (type.equals(InstrumentTable.Type.BF.getCode())) {
                in = new Intent(mContext, BfTestingActivity.class);
            } else if (type.equals(InstrumentTable.Type.HGB.getCode())) {
                in = new Intent(mContext, HgbTestingActivity.class);
            } else if (type.equals(InstrumentTable.Type.UA.getCode())) {
                in = new Intent(mContext, UaTestingActivity.class);
            } else if (type.equals(InstrumentTable.Type.BMI.getCode())) {
                in = new Intent(mContext, BmiWeighingActivity.class);
            } else if (type.equals(InstrumentTable.Type.DA.getCode())) {
                // The DA type connects over Wi-Fi rather than the Bluetooth path. It is opened
                // only when the current network's SSID contains the literal checked below.
                @SuppressLint("WifiManagerLeak") WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ssid = wifiInfo.getSSID();
                if (ssid.contains("DA2-camera")) {
                    in = new Intent(mContext, DsMainActivity.class);
                }else {
                    //打开WIFI列表
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                    // Leaves the user in the system Wi-Fi list; the device must be tapped again
                    // after joining the network.
                    return;
                }
            } else if (type.equals(InstrumentTable.Type.PAPER.getCode())) {
                // PAPER splits by model: either of the two models shown picks a scanning screen,
                // and any other paper model leaves in null so nothing opens.
                if (instrument.getModel().equals(InstrumentTable.Model.HC_PAPER_NEW.getCode())) {
                    in = new Intent(mContext, PaperScanningHcActivity.class);
                } else if (instrument.getModel().equals(InstrumentTable.Model.CDV_PAPER.getCode())) {
                    in = new Intent(mContext, PaperScanningCdvActivity.class);
                }
            } else if (type.equals(InstrumentTable.Type.GUT.getCode())) {
                in = new Intent(mContext, GluUaTcTestingActivity.class);
            } else if (type.equals(InstrumentTable.Type.TEMP.getCode())) {
                in = new Intent(mContext, TempMonitorActivity.class);
            }
            if (in != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("instrument", instrument);
                in.putExtras(bundle);
                startActivity(in);
            }
        }
    }

    /**
     * 蓝牙、定位功能开启检测
     */
    private void allowGotoTesting(String type1, Instrument instrument) {
        if (!type1.equals(InstrumentTable.Type.PAPER.getCode()) && !type1.equals(InstrumentTable.Type.DA.getCode())) {
            if (isOpenBluetooth()) {
                //当前手机的systemapi>=29 判断是否打开定位
                if (Build.VERSION.SDK_INT >= 29) {
                    if (isOpenLocation()) {
                        selectTestingActivity(type1, instrument);
                    } else {
                        openLocation();
                    }
                } else {
                    selectTestingActivity(type1, instrument);
                }
            } else {
                openBluetooth();
            }
        } else {
            selectTestingActivity(type1, instrument);
        }
    }

    /**
     * Returns false on hardware without Bluetooth LE, so such phones are always sent to the enable
     * request.
     */
    private boolean isOpenBluetooth() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager blman = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = blman.getAdapter();
        return bluetoothAdapter.isEnabled();
    }

    private void openBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, BLE_OPEN_REQUESTCODE);
    }

    private boolean isOpenLocation() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider counts. For example, GPS off but network location on still passes.
        return gps || network;
    }

    /**
     * The settings screen returns no useful result code, so onActivityResult checks the provider
     * state again instead.
     */
    private void openLocation() {
        ToastUtils.showShort("请开启定位");
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_OPEN_REQUESTCODE);
    }

    /**
     * Both branches check the real device state instead of resultCode, then continue the chain
     * from allowGotoTesting using the type and instrument fields saved at tap time.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLE_OPEN_REQUESTCODE) {//蓝牙打开页面回调
            if (isOpenBluetooth()) { //蓝牙打开才跳转
                //当前手机的systemapi>=29 判断是否打开定位
                if (Build.VERSION.SDK_INT >= 29) {
                    if (isOpenLocation()) {
                        selectTestingActivity(type, instrument);
                    } else {
                        openLocation();
                    }
                } else {
                    selectTestingActivity(type, instrument);
                }
            } else {
                ToastUtils.showShort("请开启蓝牙并重试");
            }
        } else if (requestCode == LOCATION_OPEN_REQUESTCODE) {//位置服务打开页面回调
            // Bluetooth is not checked again here; this screen is only opened after the Bluetooth
            // check has already passed.
            if (isOpenLocation()) {  //定位打开才跳转
                selectTestingActivity(type, instrument);
            } else {
                ToastUtils.showShort("请开启定位并重试");
            }
        }
    }

}
