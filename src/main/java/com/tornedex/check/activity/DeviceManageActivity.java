/*
 * Lists the user's measuring instruments in a grid and routes a tapped instrument to its testing
 * screen. On each resume the cached device list is shown at once; if the user is logged in, the
 * server's bound devices are then fetched, appended after the models that need no binding, cached
 * again and redrawn, while the member list is reloaded to refresh the default member header. A tap
 * first requests location and storage permissions. Then, except for paper and DA types, it checks
 * Bluetooth and, on Android 10 and later, location services, sending the user to turn on whichever
 * is off. The chosen type and instrument are kept in fields so onActivityResult can finish the
 * launch once the user returns.
 */
package com.tornedex.check.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.check.R;
import com.tornedex.check.activity.bf.BfTestingActivity;
import com.tornedex.check.activity.bmi.BmiMainActivity;
import com.tornedex.check.activity.bp.BpTestingActivity;
import com.tornedex.check.activity.ds.DsMainActivity;
import com.tornedex.check.activity.glu.GluTestingActivity;
import com.tornedex.check.activity.gut.GluUaTcTestingActivity;
import com.tornedex.check.activity.hgb.HgbTestingActivity;
import com.tornedex.check.activity.instrument.InstrumentBindingSelectTypeActivity;
import com.tornedex.check.activity.temppatch.TempMainActivity;
import com.tornedex.check.activity.ua.UaTestingActivity;
import com.tornedex.check.activity.uc.UcTestingActivity;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.LocalDevicesUtils;
import com.tornedex.check.view.MemberPopupWindow;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.adapter.CommonAdapter;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.PermissionCallback;
import com.tornedex.common.base.PermissionRequestActivity;
import com.tornedex.common.dialog.ConfirmDialog;
import com.tornedex.common.event.RefreshOnResumeEvent;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.AgeUtil;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceManageActivity extends PermissionRequestActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the
     * Bluetooth-enable prompt apart from the location settings screen.
     */
    private static final int BLE_OPEN_REQUESTCODE = 100;
    private static final int LOCATION_OPEN_REQUESTCODE = 101;

    //标题
    private TextView title;
    //标题栏右侧添加按钮
    private ImageView  title_right_img_btn;
    private GridView gridView;
    /**
     * Backing list of the grid; onResume reassigns it to the cached list, and
     * getUnNeedBindCommentList and loadData rebuild it in place.
     */
    private List<Instrument> commentList;
    private CommonAdapter<Instrument> mAdapter;
    private LinearLayout tipsLayout;
    /**
     * Member records from the last member-list reply, in server order; positions chosen in the
     * member popup index into this list.
     */
    private List<JSONObject> memberList = new ArrayList<>();
    private LinearLayout dropDownLayout;
    private ImageView member_head;
    private TextView member_name;
    private LinearLayout memberFamilyDropDownLinear;

    private SwipeRefreshLayout swipeLayout;

    /**
     * Selection kept across startActivityForResult: set on each permitted item tap and read again
     * in onActivityResult to finish launching the testing screen.
     */
    private Instrument instrument;
    private String type;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_manage);
    }

    @Override
    public void initView() {
        dropDownLayout =  findViewById(R.id.dropDownLayout);
        dropDownLayout.setVisibility(View.VISIBLE);
        title_right_img_btn = findViewById(R.id.title_right_img_btn);
        title_right_img_btn.setVisibility(View.VISIBLE);
        title_right_img_btn.setImageResource(R.mipmap.add_white);
        title_right_img_btn.setOnClickListener(this);


        title = findViewById(R.id.title);
        title.setText("设备管理");

        member_head = findViewById(R.id.member_head);
        member_name = findViewById(R.id.member_name);
        memberFamilyDropDownLinear = findViewById(R.id.memberFamilyDropDown);
        memberFamilyDropDownLinear.setOnClickListener(this);

        tipsLayout = findViewById(R.id.tipsLayout);
        tipsLayout.setVisibility(View.GONE);
        tipsLayout.setOnClickListener(this);

        swipeLayout = findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.mainColor));

        // Pull-to-refresh reloads only the bound device list, not the member list.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        gridView = findViewById(R.id.gridView);
        //仅在列表滚动到顶部时允许下拉刷新
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Refresh is allowed only when the first cell is at position 0 and its top edge is
                // at 0; with no child views, as in an empty grid, it stays disabled.
                boolean enable = false;
                if(gridView != null && gridView.getChildCount() > 0){
                    boolean firstItemVisible = gridView.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = gridView.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeLayout.setEnabled(enable);
            }
        });
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy so a RefreshOnResumeEvent reaches this
        // screen for as long as it exists. This method uses gridView, so initView must already
        // have run.
        EventBus.getDefault().register(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap asks for location and storage access first; the item is read and the
                // radio checks start only when access is granted. A permanent refusal shows a
                // dialog naming the needed permissions; a plain refusal does nothing.
                requestPermission(permissions, new PermissionCallback() {
                    @Override
                    public void onAllow() {
                        // The tapped instrument and its type are stored in fields, not just passed
                        // on, because the Bluetooth or location prompt may interrupt and
                        // onActivityResult needs them afterwards.
                        instrument = (Instrument) mAdapter.getItem(position);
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
        // The adapter starts on the empty commentList; onResume and loadData later hand it new
        // contents through setData.
        mAdapter = new CommonAdapter<Instrument>(mContext, commentList, R.layout.my_instrument_item) {
            @Override
            public void convert(CommViewHolder holder, Instrument data, int position) {
                // Name, code and picture come from the InstrumentTable model matching the
                // instrument's model code; when no model matches, this row's views are not set.
                InstrumentTable.Model model = InstrumentTable.Model.getModelByCode(data.getModel());
                if(model != null) {
                    holder.setText(R.id.instrumentName, model.getType().getInstrumentName());
                    holder.setText(R.id.code, model.getCode());

                    holder.getView(R.id.image).setBackground(DeviceManageActivity.this.mContext.getDrawable(model.getSrcId()));
                }
            }
        };
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
            // Cached devices are shown immediately, so the grid is filled before any network
            // reply; a null or empty cache shows the tips layout, which is also clickable to add
            // an instrument.
            List<Instrument> localComments = LocalDevicesUtils.getLocalDevices();
            commentList = localComments;
            if(commentList != null && commentList.size() > 0) {
                mAdapter.setData(commentList);
                tipsLayout.setVisibility(View.GONE);
            }
            else {
                tipsLayout.setVisibility(View.VISIBLE);
            }

        // Logged out: the member header is reset to the default name and head, and the login
        // dialog is shown without any network calls. Logged in: both the member list and the
        // device list are requested.
        if(!LoginUtils.getInstance().isLogin()){
            memberList.clear();
            member_name.setText(getText(R.string.member_name));
            member_head.setImageResource(R.mipmap.ic_head);
            LoginUtils.getInstance().LoginDialog(mContext);
        }
        else {
            loadUserMemberList();
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the whole resume path, including UI updates and network
     * requests, can run straight from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnResume(RefreshOnResumeEvent event) {
        onResume();
    }

    public void loadData() {
        // The request body always carries an empty type and deviceType A, and request id 1 is
        // passed to the helper.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "");
            jsonObject.put("deviceType", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).bindDeviceList(), jsonObject, RequestMethod.POST, null, new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                // The spinner is stopped on both success and failure, so a pull-to-refresh never
                // stays spinning.
                if(swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                try {
                    if (response.getInt("status") == 0) {
                        // The list is rebuilt from scratch: it is cleared and given one entry for
                        // each model that needs no binding, and then the server's devices are
                        // appended.
                        getUnNeedBindCommentList();
                        JSONObject result = response.getJSONObject("result");
                        JSONArray array = result.getJSONArray("list");
                        if(array != null && array.length() > 0) {
                            // The server array is walked from the end, so its last entry comes
                            // first; for a reply list [A, B, C] the grid shows the unbound models
                            // followed by C, B, A.
                            for(int i = array.length() -1; i>=0; i--) {
                                JSONObject obj = array.getJSONObject(i);
                                Instrument instrument = JsonUtils.stringToBenn(obj.toString(), Instrument.class);
                                commentList.add(instrument);
                            }
                        }
                        // The merged list, including the unbound models, is cached so the next
                        // onResume can show it before the request returns.
                        LocalDevicesUtils.saveLocalDevices(commentList);
                        if(commentList != null && commentList.size() > 0) {
                            mAdapter.setData(commentList);
                            tipsLayout.setVisibility(View.GONE);
                        }
                        else {
                            tipsLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-zero status shows the server's errorMsg and leaves the grid as it
                        // was; a reply missing status, result or list falls into the JSONException
                        // branch and shows the generic network error.
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                if(swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    /**
     * Clears the grid list and refills it with one Instrument per model that needs no binding,
     * setting only the model and type codes; with no such models the list is left empty.
     */
    public void getUnNeedBindCommentList() {
        commentList.clear();
        List<InstrumentTable.Model> unNeedBindModels = InstrumentTable.Model.getModelsUnNeedBind();
        if(unNeedBindModels != null && unNeedBindModels.size() >0) {
            for(InstrumentTable.Model model : unNeedBindModels) {
                Instrument instrument = new Instrument();
                instrument.setModel(model.getCode());
                instrument.setType(model.getType().getCode());
                commentList.add(instrument);
            }
        }
    }

    //设置用户信息
    public void setMember(){
        // Reads the default member saved by setCareList; an empty name leaves the current text in
        // place.
        String membername=SPUtils.getInstance().getString("memberName","");
        if(membername!= null && !membername.equals(""))
            member_name.setText(membername);
        String memberPic= SPUtils.getInstance().getString("memberPic","");
        // The default head image serves as placeholder, as fallback for a null source and as the
        // error image, so a member without a usable picture still shows it; loaded pictures are
        // cropped to a circle.
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())//圆形
                .placeholder(R.mipmap.ic_head)
                .fallback(R.mipmap.ic_head)
                .error(R.mipmap.ic_head);

        Glide.with(mContext)
                .load(memberPic)
                .apply(options)
                .into(member_head);
    }

    /**
     * Kept in a field so the anonymous subclass can dismiss its own popup after a selection.
     */
    private MemberPopupWindow memberPopupWindow;
    public void openMemberDropDownDialog() {
        // Picking a row makes that member the default on the server through modifyUserMember and
        // then closes the popup, which opens below the member header, aligned to its start.
        memberPopupWindow = new MemberPopupWindow(mContext, "", memberList) {
            @Override
            public void setDate(JSONObject data, int position) {
                modifyUserMember(position);
                memberPopupWindow.dismiss();
            }
        };
        PopupWindowCompat.showAsDropDown(memberPopupWindow, memberFamilyDropDownLinear, 0, 0, Gravity.START);
    }

    //成员列表
    public void loadUserMemberList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The request body is empty; a status 0 reply hands result.membersList to setCareList,
            // and any other status shows errorMsg.
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).userMemberList(), jsonObject, RequestMethod.POST, null, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        if (response.getInt("status") == 0) {
                            JSONObject obj = response.getJSONObject("result");
                            JSONArray membersList = obj.getJSONArray("membersList");
                            setCareList(membersList);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces memberList with the reply. For each entry whose isDefault is 1, it stores the id,
     * nickName, userPic, gender, isSportsMan, height and targetWeight values in preferences and
     * redraws the header. A missing key among those fields throws out of this method to the
     * caller's JSONException handler. If no entry is marked default, preferences and header stay
     * unchanged.
     */
    private void setCareList(JSONArray array) throws JSONException {
        memberList.clear();
        for(int i =0; i<array.length(); i++) {
            memberList.add(array.getJSONObject(i));
            if(array.getJSONObject(i).getInt("isDefault") == 1){
                SPUtils.getInstance().put("memberNo",array.getJSONObject(i).getString("id"));
                SPUtils.getInstance().put("memberName",array.getJSONObject(i).getString("nickName"));
                SPUtils.getInstance().put("memberPic",array.getJSONObject(i).getString("userPic"));
                SPUtils.getInstance().put("memberGender",array.getJSONObject(i).getString("gender"));
                SPUtils.getInstance().put("memberIsSportsMan",array.getJSONObject(i).getString("isSportsMan"));
                SPUtils.getInstance().put("memberHeight",array.getJSONObject(i).getString("height"));
                SPUtils.getInstance().put("targetWeight",array.getJSONObject(i).getString("targetWeight"));


                try {
                    // The birthday is parsed as yyyy-MM-dd and stored as an age string; a missing,
                    // empty or unparsable value stores an empty memberAge instead of failing the
                    // rest of the member update.
                    String birthday = array.getJSONObject(i).getString("birthday");
                    if (birthday != null && !"".equals(birthday)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = sdf.parse(birthday);
                        SPUtils.getInstance().put("memberAge", AgeUtil.getAge(date) + "");
                    } else {
                        SPUtils.getInstance().put("memberAge", "");
                    }
                } catch (Exception e) {
                    SPUtils.getInstance().put("memberAge", "");
                    e.printStackTrace();
                }
                // The header is redrawn right after the default member's values are written, so it
                // reads the new ones.
                setMember();
            }
        }
    }


    public void modifyUserMember(int index) {
        // Positions at or past the list size are ignored without a request. The body sets operate
        // 2 and isDefault 1 for the chosen member's id; on success the member list is reloaded, so
        // the new default is stored and shown.
        if(memberList != null && memberList.size() >0 && index < memberList.size()) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONObject data = memberList.get(index);
                jsonObject.put("operate",  "2");
                jsonObject.put("id",  data.get("id"));
                jsonObject.put("isDefault", "1");
                NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).modifyUserMember(), jsonObject, RequestMethod.POST, null, new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject response) {
                        try {
                            if (response.getInt("status") == 0) {
                                loadUserMemberList();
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void loadData(int i, String[] strings, String s, RequestMethod post) {

    }

    //点击监听
    @Override
    public void click(int v) {
        // v is the clicked view's id; the member drop-down opens only after the login check
        // passes.
        if (v == R.id.memberFamilyDropDown) {//下拉列表
            if(LoginUtils.getInstance().checkLoginStatus(mContext))
                openMemberDropDownDialog();
        }
        else if (v == R.id.title_right_img_btn || v == R.id.tipsLayout) {//添加仪器
            // Adding an instrument needs the same permissions as testing, and then a logged-in
            // user, before the type selection screen opens.
            requestPermission(permissions, new PermissionCallback() {
                @Override
                public void onAllow() {
                    if(LoginUtils.getInstance().checkLoginStatus(mContext)) {
                        Intent intent = new Intent(mContext, InstrumentBindingSelectTypeActivity.class);
                        startActivity(intent);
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
     * Requested together before any test or binding; the tips string names them in the dialog
     * shown after a permanent refusal.
     */
    String permissions[] = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    String permissionTips = "定位权限、存储权限";

    /**
     * Maps the instrument type code to its testing screen and passes the instrument as the
     * serializable extra "instrument". Nothing starts when the user is not logged in, when type is
     * null or empty, or when no branch matches. DA opens a confirmation dialog instead of building
     * an intent.
     */
    public void selectTestingActivity(String type, Instrument instrument) {
        if(LoginUtils.getInstance().checkLoginStatus(mContext)) {
            Intent intent = null;
            if(type != null && ! "".equals(type)) {
                if(type.equals(InstrumentTable.Type.GLU.getCode())){

                    intent = new Intent(mContext, GluTestingActivity.class);

                }else if(type.equals(InstrumentTable.Type.BP.getCode())) {
                    intent = new Intent(mContext, BpTestingActivity.class);
                } else if(type.equals(InstrumentTable.Type.UC.getCode())) {
                    intent = new Intent(mContext, UcTestingActivity.class);
                }else if(type.equals(InstrumentTable.Type.BF.getCode())) {
                    intent = new Intent(mContext, BfTestingActivity.class);
                }else if(type.equals(InstrumentTable.Type.HGB.getCode())) {
                    intent = new Intent(mContext, HgbTestingActivity.class);
                }else if(type.equals(InstrumentTable.Type.UA.getCode())) {
                    intent = new Intent(mContext, UaTestingActivity.class);
                }else if(type.equals(InstrumentTable.Type.BMI.getCode())) {
                    intent = new Intent(mContext, BmiMainActivity.class);
                }else if(type.equals(InstrumentTable.Type.DA.getCode())) {//口腔
                    dsConfirmDialog();
                } else if(type.equals(InstrumentTable.Type.PAPER.getCode())) {//试纸类
                    // Paper types are split further by model code; a paper model that matches none
                    // of the four leaves intent null, so nothing opens.
                    if(instrument.getModel().equals(InstrumentTable.Model.HC_PAPER.getCode())) {
                        intent = new Intent(mContext, CountDownActivity.class);
                    } else if(instrument.getModel().equals(InstrumentTable.Model.HC_PAPER_NEW.getCode())) {
                        intent = new Intent(mContext, PaperScanningHcActivity.class);
                    } else if(instrument.getModel().equals(InstrumentTable.Model.CDV_PAPER.getCode())) {
                        intent = new Intent(mContext, PaperScanningCdvActivity.class);
                    }else if(instrument.getModel().equals(InstrumentTable.Model.HCG_PAPER.getCode())) {
                        intent = new Intent(mContext, PaperScanningHcgActivity.class);
                    }
                } else if(type.equals(InstrumentTable.Type.GUT.getCode())) {
                    intent = new Intent(mContext, GluUaTcTestingActivity.class);
                }else if(type.equals(InstrumentTable.Type.TEMP.getCode())) {
                    intent = new Intent(mContext, TempMainActivity.class);
                }
                // intent stays null on the DA branch, so its dialog is the only thing shown.
                if(intent != null) {
                    Bundle bundle =new Bundle();
                    bundle.putSerializable("instrument",instrument);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Only the confirm button starts DsMainActivity, and it does so without the instrument extra;
     * the cancel override does nothing.
     */
    public void dsConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提示", "确定您已经连接洁牙机WiFi，再进入!", "确定") {

            @Override
            public void ensure() {
                Intent intent = new Intent(DeviceManageActivity.this.mContext, DsMainActivity.class);
                startActivity(intent);
                dismiss();
            }

            @Override
            public void cancel() {

            }
        };

        confirmDialog.show();
    }

    /**
     * Paper and DA types skip the radio checks. For the rest, Bluetooth must be on and, on Android
     * 10 and later, location services too; a missing one launches its prompt, and the launch
     * continues in onActivityResult.
     */
    private void allowGotoTesting(String type, Instrument instrument) {
        if(type.equals(InstrumentTable.Type.PAPER.getCode()) || type.equals(InstrumentTable.Type.DA.getCode())) {//试纸类和口腔类不做蓝牙定位判断
            selectTestingActivity(type, instrument);
        }
        else {
            //判断蓝牙是否打开
            if(isOpenBluetooth()){
                //android10及以上还需判断定位是否打开
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //判断定位是否打开
                    if (isOpenLocation()) {
                        selectTestingActivity(type, instrument);
                    } else {
                        openLocation();
                    }
                }
                else {
                    selectTestingActivity(type, instrument);
                }
            }
            else {
                openBluetooth();
            }
        }
    }

    /**
     * Reports false when the device lacks Bluetooth LE, so such devices get the enable prompt
     * instead of a testing screen; otherwise it mirrors the adapter's enabled state.
     */
    private boolean isOpenBluetooth(){
        PackageManager pm = getPackageManager();
        if(!pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        if(!adapter.isEnabled()){
            return false;
        }
        else{
            return true;
        }
    }

    private void openBluetooth() {
        Intent bleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(bleIntent, BLE_OPEN_REQUESTCODE);
    }

    /**
     * Either GPS or network location counts as on.
     */
    private boolean isOpenLocation(){
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Opens the system location settings for a result; coming back runs the
     * LOCATION_OPEN_REQUESTCODE branch of onActivityResult.
     */
    private void openLocation() {
        ToastUtils.showShort("请开启定位");
        Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent2, LOCATION_OPEN_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; the Bluetooth and location state is checked again, so the
        // outcome follows the real settings whatever the user pressed. Once Bluetooth is on,
        // Android 10 and later may still chain into the location prompt.
        if (requestCode == BLE_OPEN_REQUESTCODE) {
            if (isOpenBluetooth()) {
                //android10及以上还需判断定位是否打开
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //判断定位是否打开
                    if (isOpenLocation()) {
                        selectTestingActivity(type, instrument);
                    } else {
                        openLocation();
                    }
                }
                else {
                    selectTestingActivity(type, instrument);
                }
            } else {
                // With Bluetooth still off only a toast is shown, and the user has to tap the
                // instrument again.
                ToastUtils.showShort("请开启蓝牙并重试");

            }
        } else if(requestCode == LOCATION_OPEN_REQUESTCODE) {
            // Only location is rechecked here, because this prompt is opened only after Bluetooth
            // was already found to be on.
            if(isOpenLocation()) {
                selectTestingActivity(type, instrument);
            }
            else {
                ToastUtils.showShort("请开启定位并重试");
            }
        }
    }
}
