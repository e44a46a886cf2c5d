/*
 * Shows the user's instruments in a pull-to-refresh grid, with a side drawer of account actions
 * and a dropdown for choosing the family member. A tapped instrument is sent to its testing
 * screen. onResume first shows the locally cached device list. When logged in, it then fetches
 * user info, the member list and the bound-device list; the device list is rebuilt from models
 * that need no binding plus the server's devices, then cached again. Tapping an instrument goes
 * through allowGotoTesting, which asks for Bluetooth and location service depending on type and
 * Android version; the tapped instrument and its type stay in fields so onActivityResult can
 * resume the flow when the settings screens return. The default member's details are written to
 * SPUtils preferences by setCareList and shown by setMember.
 */
package com.tornedex.check.fragment.unused;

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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.check.R;
import com.tornedex.check.activity.DetectionReminderActivity;
import com.tornedex.check.activity.HealthCardEditActivity;
import com.tornedex.check.activity.HealthWeeklyActivity;
import com.tornedex.check.activity.PaperScanningCdvActivity;
import com.tornedex.check.activity.PaperScanningHcActivity;
import com.tornedex.check.activity.PaperScanningHcgActivity;
import com.tornedex.check.activity.bf.BfTestingActivity;
import com.tornedex.check.activity.bmi.BmiMainActivity;
import com.tornedex.check.activity.bp.BpTestingActivity;
import com.tornedex.check.activity.ds.DsMainActivity;
import com.tornedex.check.activity.glu.GluTestingActivity;
import com.tornedex.check.activity.gut.GluUaTcTestingActivity;
import com.tornedex.check.activity.hgb.HgbTestingActivity;
import com.tornedex.check.activity.instrument.InstrumentBindingSelectTypeActivity;
import com.tornedex.check.activity.instrument.InstrumentBoundActivity;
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
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.dialog.TipsDialog;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckMainFragment extends BaseFragment{

    /**
     * Opened from the start edge when menu_btn is clicked.
     */
    private DrawerLayout drawerLayout;

    private ImageView menu_btn;

    private LinearLayout memberFamilyLinear;    //家庭成员
    private LinearLayout reminderSettingsLinear;//检测提醒设置
    private LinearLayout addInstrumentLinear;   //添加仪器
    private LinearLayout instrumentBoundLinear; //已绑定仪器
    private LinearLayout healthWeeklyLinear;    //周报

    private LinearLayout memberFamilyDropDownLinear; //用户列表下拉框
    /**
     * Replaced by a new popup each time the dropdown opens; its selection callback dismisses it.
     */
    private MemberPopupWindow memberPopupWindow; //用户列表弹出框
    /**
     * Filled by setCareList from the server's membersList and handed to each MemberPopupWindow; a
     * position chosen in the popup indexes into this list in modifyUserMember.
     */
    private List<JSONObject> memberList = new ArrayList<>(); //用户列表
    private ImageView user_head;//用户头像
    private TextView user_name;//用户姓名
    private ImageView member_head; //成员头像
    private TextView member_name;//成员姓名

    /**
     * Visible only when the device list is empty or null, both after onResume and after loadData.
     */
    private LinearLayout tipsLayout; //提示信息
    private GridView gridView;
    private CommonAdapter<Instrument> mAdapter;
    /**
     * Backs mAdapter. onResume replaces it with the cached list, and loadData clears and refills
     * it before saving it back to the cache.
     */
    private List<Instrument> commentList;

    /**
     * Last tapped instrument and its type, kept so onActivityResult can call selectTestingActivity
     * once the Bluetooth or location settings screen returns.
     */
    private Instrument instrument;
    private String type;
    private SwipeRefreshLayout swipeLayout;
    private ImageView editImageView;
    /**
     * Request codes that onActivityResult uses to tell the Bluetooth-enable result from the
     * location-settings result.
     */
    private static final int BLE_OPEN_REQUESTCODE = 100;//请求开启蓝牙
    private static final int LOCATION_OPEN_REQUESTCODE = 101; //请求开启位置服务


    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_check_main, null);
    }

    @Override
    public void initView() {
        drawerLayout = rootView.findViewById(R.id.drawerlayout);
        menu_btn = rootView.findViewById(R.id.menu_btn);
        memberFamilyLinear = (LinearLayout)rootView.findViewById(R.id.memberFamily);
        reminderSettingsLinear = (LinearLayout)rootView.findViewById(R.id.reminderSettings);
        addInstrumentLinear = (LinearLayout)rootView.findViewById(R.id.addInstrument);
        instrumentBoundLinear = (LinearLayout)rootView.findViewById(R.id.instrumentBound);
        healthWeeklyLinear = (LinearLayout)rootView.findViewById(R.id.healthWeekly);

        // Every listener here is this fragment; the click override below branches on these view
        // ids.
        menu_btn.setOnClickListener(this);
        memberFamilyLinear.setOnClickListener(this);
        reminderSettingsLinear.setOnClickListener(this);
        addInstrumentLinear.setOnClickListener(this);
        instrumentBoundLinear.setOnClickListener(this);
        healthWeeklyLinear.setOnClickListener(this);

        tipsLayout = (LinearLayout)rootView.findViewById(R.id.tipsLayout);
        // Hidden at first; onResume and loadData show it again when there are no instruments.
        tipsLayout.setVisibility(View.GONE);
        tipsLayout.setOnClickListener(this);

        user_head = rootView.findViewById(R.id.user_head);
        user_name = rootView.findViewById(R.id.user_name);
        member_head = rootView.findViewById(R.id.member_head);
        member_name = rootView.findViewById(R.id.member_name);

        memberFamilyDropDownLinear = (LinearLayout)rootView.findViewById(R.id.memberFamilyDropDown);
        memberFamilyDropDownLinear.setOnClickListener(this);

        editImageView = (ImageView)rootView.findViewById(R.id.edit);
        editImageView.setOnClickListener(this);

        swipeLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.mainColor));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes only the bound-device list, not the user info or the member
                // list.
                loadData();
            }
        });

        gridView = (GridView)rootView.findViewById(R.id.gridView);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Refresh is allowed only when the grid sits at its very top, so pulling down in a
                // scrolled grid scrolls it instead. An empty grid has no children, so refresh is
                // turned off.
                if (gridView == null || gridView.getChildCount() <= 0){
                    swipeLayout.setEnabled(false);
                    return;
                }
                // Both must hold: for example, first visible position 0 with the first child's top
                // at -20 still disables refresh, because the first row is partly scrolled off.
                boolean enable1 = gridView.getFirstVisiblePosition() == 0;
                boolean enable2 = gridView.getChildAt(0).getTop() == 0;
                swipeLayout.setEnabled(enable1 && enable2);
            }
        });
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; RefreshOnResumeEvent is delivered to
        // refreshOnResume on the main thread.
        EventBus.getDefault().register(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in fields rather than locals because the Bluetooth and location flows
                // finish later in onActivityResult.
                instrument = mAdapter.getItem(position);
                type = instrument.getType();
                allowGotoTesting(type,instrument);
            }
        });
        commentList = new ArrayList<>();
        mAdapter = new CommonAdapter<Instrument>(mContext,commentList,R.layout.my_instrument_item) {
            @Override
            public void convert(final CommViewHolder holder, final Instrument instrument, final int position) {

                // The name, code and image come from the InstrumentTable entry found by the
                // instrument's model code; the views are set only when that lookup finds a model.
                InstrumentTable.Model model = InstrumentTable.Model.getModelByCode(instrument.getModel());
                if (model != null) {
                holder.setText(R.id.instrumentName, model.getType().getInstrumentName());
                holder.setText(R.id.code, model.getCode());
                holder.getView(R.id.image).setBackground(CheckMainFragment.this.mContext.getDrawable(model.getSrcId()));
                }
            }
        };
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached list is shown at once, before any network reply, so the grid is not blank
        // while loadData runs.
        commentList = LocalDevicesUtils.getLocalDevices();
        // When the cache is null or empty, the adapter is not given new data; only the tips layout
        // is shown.
        if (commentList != null && commentList.size() > 0) {
            mAdapter.setData(commentList);
            tipsLayout.setVisibility(View.GONE);
        }else {
            tipsLayout.setVisibility(View.VISIBLE);
        }
        // The three requests are independent, and each reply updates its own part of the screen in
        // whatever order the replies arrive.
        if (LoginUtils.getInstance().isLogin()){
            loadUserInfo();
            loadUserMemberList();
            loadData();
        }else {
            // When logged out, the header and member views go back to placeholders and memberList
            // is emptied, so the dropdown has nothing to list, and the login dialog is then shown.
            user_name.setText(getText(R.string.username));
            user_head.setImageResource(R.mipmap.ic_head);
            memberList.clear();
            member_name.setText(getText(R.string.member_name));
            member_head.setImageResource(R.mipmap.ic_head);

            LoginUtils.getInstance().LoginDialog(mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData(int what, String[] str_list, String J, RequestMethod method) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnResume(RefreshOnResumeEvent event) {
        // Calls onResume directly, which reloads the cache and, when logged in, issues all three
        // requests again.
        this.onResume();
    }

    public void loadData() {
        // Request body asks for an empty type and deviceType "A".
        JSONObject J = new JSONObject();
        try {
            J.put("type", "");
            J.put("deviceType", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).bindDeviceList(), J, RequestMethod.POST, null, new HttpListener() {
            @Override
            public void onSucceed(int what, final JSONObject jsonObject) {
                // Both callbacks stop the refresh spinner so a pull never leaves it spinning.
                if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
                try {
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        // Clears commentList and seeds it with the models that need no binding, so
                        // the server's devices are appended after them.
                        getUnNeedBindCommentList();
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray array = result.getJSONArray("list");
                        if (array != null && array.length() > 0) {
                            // Walks the array backwards, so the server's order is reversed. For
                            // example, one no-bind model M and a reply of [X, Y, Z] give the list
                            // [M, Z, Y, X].
                            for (int i = array.length() - 1; i >= 0; i--) {
                                JSONObject o = array.getJSONObject(i);
                                Instrument mInstrument = JsonUtils.stringToBenn(o.toString(), Instrument.class);
                                commentList.add(mInstrument);
                            }
                        }
                        //保存本地列表
                        LocalDevicesUtils.saveLocalDevices(commentList);
                        // Saved after merging, so the local cache also holds the no-bind entries
                        // shown on the next onResume.
                        if (commentList != null && commentList.size() > 0) {
                            mAdapter.setData(commentList);
                            tipsLayout.setVisibility(View.GONE);
                        } else {
                            tipsLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A non-zero status shows the server's errorMsg. The list was not touched
                        // on this path, because getUnNeedBindCommentList only runs after status 0.
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }
            @Override
            public void onFailed(int what, Response response) {
                if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    /**
     * Clears commentList and adds one Instrument per model that InstrumentTable reports as needing
     * no binding, setting only the model code and the type code. loadData calls it before
     * appending the server entries.
     */
    public void getUnNeedBindCommentList(){
        commentList.clear();
        List<InstrumentTable.Model> modelList = InstrumentTable.Model.getModelsUnNeedBind();
        if (modelList != null && modelList.size() > 0){
            for (InstrumentTable.Model model : modelList){
                Instrument instrument = new Instrument();
                instrument.setModel(model.getCode());
                instrument.setType(model.getType().getCode());
                commentList.add(instrument);
            }
        }
    }

    public void setMember(){
        // The name is replaced only when a non-empty value is stored; otherwise the current text
        // stays.
        String memberName = SPUtils.getInstance().getString("memberName", "");
        if (memberName != null && !memberName.equals("")){
            member_name.setText(memberName);
        }
        String memberPic = SPUtils.getInstance().getString("memberPic", "");
        // An empty or failing picture URL shows ic_head, through the fallback and error options,
        // cropped to a circle.
        Glide.with(mContext).load(memberPic).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_head).fallback(R.mipmap.ic_head).error(R.mipmap.ic_head)).into(member_head);
    }

    /********************************************************用户列表start********************************************************/
    /**
     * 打开用户列表下拉框
     */
    public void openMemberDropDownDialog(){
        // Built with the current memberList. Choosing an entry sends modifyUserMember for that
        // index and then dismisses the popup.
        memberPopupWindow = new MemberPopupWindow(mContext, "",memberList) {
            @Override
            public void setDate(JSONObject jsonObject,int position){
                modifyUserMember(position);
                memberPopupWindow.dismiss();
            }
        };
        // Anchored under the dropdown row at zero offset, aligned to its start edge.
        PopupWindowCompat.showAsDropDown(memberPopupWindow, memberFamilyDropDownLinear, 0, 0, Gravity.START);
    }

    /********************************************************网络请求start********************************************************/
    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // The outer catch covers only failures while the request is set up; errors while parsing
        // the reply are caught inside onSucceed.
        try {
            JSONObject mObject = new JSONObject();
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getUserInfo(), mObject, RequestMethod.POST, null, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject jsonObject) {
                    try {
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            // getString throws when a key is missing, so the reply goes to the
                            // catch and the toast, and the nickname is not updated either.
                            String headImgUrl = result.getString("userPic");//头像
                            String nickName = result.getString("nickName");//昵称
                            // An empty picture URL leaves the current head image as it is.
                            if(!TextUtils.isEmpty(headImgUrl)){
                                Glide.with(mContext).load(headImgUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head);
                            }
                            user_name.setText(nickName);
                        }else {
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取用户成员列表
     */
    public void loadUserMemberList() {
        try {
            JSONObject mObject = new JSONObject();
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).userMemberList(), mObject, RequestMethod.POST, null, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject jsonObject) {
                    try {
                        int status=jsonObject.getInt("status");
                        if(status ==0){
                            JSONObject result = jsonObject.getJSONObject("result");
                            JSONArray membersList = result.getJSONArray("membersList");
                            // setCareList can throw JSONException while reading members; the catch
                            // below then shows the network error toast.
                            setCareList(membersList);
                        }else {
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置成员列表
     * @param membersList
     */
    private void setCareList(JSONArray membersList) throws JSONException {
        // Rebuilt from scratch on each reply. Every member with isDefault 1 has its fields copied
        // to SPUtils and then refreshes the header through setMember. If several are marked
        // default, the last one's values win; if none is, the stored values and the header keep
        // their previous contents.
        memberList.clear();
        for (int i=0;i<membersList.length();i++) {
            memberList.add(membersList.getJSONObject(i));
            if(membersList.getJSONObject(i).getInt("isDefault") ==1){
                SPUtils.getInstance().put("memberNo", membersList.getJSONObject(i).getString("id"));
                SPUtils.getInstance().put("memberName", membersList.getJSONObject(i).getString("nickName"));
                SPUtils.getInstance().put("memberPic", membersList.getJSONObject(i).getString("userPic"));
                SPUtils.getInstance().put("memberGender", membersList.getJSONObject(i).getString("gender"));
                SPUtils.getInstance().put("memberIsSportsMan", membersList.getJSONObject(i).getString("isSportsMan"));
                SPUtils.getInstance().put("memberHeight", membersList.getJSONObject(i).getString("height"));
                SPUtils.getInstance().put("targetWeight", membersList.getJSONObject(i).getString("targetWeight"));
                try{
                    // The birthday is parsed as yyyy-MM-dd and turned into an age by AgeUtil. An
                    // empty birthday, a missing key or a parse failure stores an empty memberAge.
                    String birthday = membersList.getJSONObject(i).getString("birthday");
                    if (birthday != null && !"".equals(birthday)){
                        SPUtils.getInstance().put("memberAge", "" +AgeUtil.getAge(new SimpleDateFormat("yyyy-MM-dd").parse(birthday)));
                    }else {
                        SPUtils.getInstance().put("memberAge", "");
                    }
                }catch (Exception e){
                    SPUtils.getInstance().put("memberAge", "");
                    e.printStackTrace();
                }
                setMember();
            }
        }
    }

    /**
     * 修改用户默认成员
     * @param position
     */
    public void modifyUserMember(final int position) {
        // A request is sent only when memberList is non-empty and position is below its size.
        if (memberList != null && memberList.size() > 0 && position < memberList.size()){
            try {
                JSONObject mObject1 = new JSONObject();
                JSONObject mObjectMember = memberList.get(position);
                // operate "2", the member's id and isDefault "1" mark the chosen member as default
                // on the server. On success, loadUserMemberList runs again so setCareList stores
                // the new default and updates the header.
                mObject1.put("operate", "2");
                mObject1.put("id", mObjectMember.get("id"));
                mObject1.put("isDefault", "1");
                NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).modifyUserMember(), mObject1, RequestMethod.POST, null, new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        try {
                            int status=jsonObject.getInt("status");
                            if(status ==0){
                                loadUserMemberList();
                            }else {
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /********************************************************网络请求end**********************************************************/
    /********************************************************用户列表end**********************************************************/
    @Override
    public void click(int id) {
        // Every branch after the menu acts only when checkLoginStatus returns true.
        if (id == R.id.menu_btn){
            drawerLayout.openDrawer(Gravity.START);
        }else if (id == R.id.memberFamily){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)) {
                //家庭成员
                Intent intentMemberFamily = new Intent("MyCareListActivity");
                startActivity(intentMemberFamily);
            }
        }else if (id == R.id.reminderSettings){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)) {
                //检测提醒设置
                Intent intentReminderSettings = new Intent(mContext, DetectionReminderActivity.class);
                startActivity(intentReminderSettings);
            }
        }else if (id == R.id.addInstrument){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)) {
                //添加仪器
                Intent intentAddInstrument = new Intent(mContext, InstrumentBindingSelectTypeActivity.class);
                startActivity(intentAddInstrument);
            }
        }else if (id == R.id.instrumentBound){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)) {
                //已绑定仪器
                Intent intentInstrumentBound = new Intent(mContext, InstrumentBoundActivity.class);
                startActivity(intentInstrumentBound);
            }
        }else if (id == R.id.healthWeekly){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)) {
                //周报
                Intent intentHealthWeekly = new Intent(mContext, HealthWeeklyActivity.class);
                startActivity(intentHealthWeekly);
            }
        }else if (id == R.id.memberFamilyDropDown){//用户列表下拉框
            if(LoginUtils.getInstance().checkLoginStatus(mContext)) {
                openMemberDropDownDialog();
            }
        }else if (id == R.id.edit){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)) {
                //健康卡编辑
                Intent intentHealthEdit = new Intent(mContext, HealthCardEditActivity.class);
                startActivity(intentHealthEdit);
            }
        }
    }

    /**
     * 跳转到对应的检测页面
     * @param bpType
     */
    public void selectTestingActivity(String bpType,Instrument instrument){
        // DA instruments may open without login; every other type returns early when
        // checkLoginStatus is false.
        if(!LoginUtils.getInstance().checkLoginStatus(mContext) && (!bpType.equals(InstrumentTable.Type.DA.getCode()))){
            return;
        }
        Intent intent =null;
        // A null or empty type starts nothing.
        if (bpType != null && !"".equals(bpType)){
            if (bpType.equals(InstrumentTable.Type.GLU.getCode())){//血糖仪
                intent = new Intent(mContext,GluTestingActivity.class);
            }else if (bpType.equals(InstrumentTable.Type.BP.getCode())){//血压仪
                intent = new Intent(mContext,BpTestingActivity.class);
            }else if (bpType.equals(InstrumentTable.Type.UC.getCode())){
                intent = new Intent(mContext,UcTestingActivity.class);
            }else if (bpType.equals(InstrumentTable.Type.BF.getCode())){//体脂仪
                intent = new Intent(mContext,BfTestingActivity.class);
            }else if (bpType.equals(InstrumentTable.Type.HGB.getCode())){//血红蛋白仪
                intent = new Intent(mContext,HgbTestingActivity.class);
            } else if (bpType.equals(InstrumentTable.Type.UA.getCode())){
                intent = new Intent(mContext,UaTestingActivity.class);
            }else if (bpType.equals(InstrumentTable.Type.BMI.getCode())){//bmi测量仪
                intent = new Intent(mContext,BmiMainActivity.class);
            }else if (bpType.equals(InstrumentTable.Type.DA.getCode())){
                // DA needs the phone joined to a Wi-Fi network whose SSID contains "DA2-camera".
                // Otherwise Wi-Fi settings open and the method returns without starting a test.
                String ssid = getWIFISSID();
                if (!ssid.contains("DA2-camera")){
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                    return;
                }else{
                    intent = new Intent(mContext,DsMainActivity.class);
                }
            }else if (bpType.equals(InstrumentTable.Type.PAPER.getCode())){//paper
                // Paper instruments are routed by model code. A model matching none of the three
                // leaves intent null, so nothing starts.
                if (instrument.getModel().equals(InstrumentTable.Model.HC_PAPER_NEW.getCode())){
                    intent = new Intent(mContext,PaperScanningHcActivity.class);
                }else if (instrument.getModel().equals(InstrumentTable.Model.CDV_PAPER.getCode())){
                    intent = new Intent(mContext,PaperScanningCdvActivity.class);
                }else if (instrument.getModel().equals(InstrumentTable.Model.HCG_PAPER.getCode())){
                    intent = new Intent(mContext,PaperScanningHcgActivity.class);
                }
            }else if(bpType.equals(InstrumentTable.Type.GUT.getCode())){
                intent = new Intent(mContext,GluUaTcTestingActivity.class);
            }else if (bpType.equals(InstrumentTable.Type.TEMP.getCode())){//体温仪
                intent = new Intent(mContext, TempMainActivity.class);
            }
            // Every matched screen receives the instrument as a Serializable extra under the key
            // "instrument".
            if (intent != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("instrument",instrument);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * 是否允许去检测
     * @param bpType
     */
    private void allowGotoTesting(String bpType,Instrument instrument){
        // PAPER goes straight to its screen. DA skips Bluetooth but needs location service from
        // Android 8.1. Every other type needs Bluetooth first, then location service from Android
        // 10. For example, BP on Android 9 with Bluetooth on opens at once; with Bluetooth off,
        // openBluetooth runs and the flow continues in onActivityResult.
        if (bpType.equals(InstrumentTable.Type.PAPER.getCode())){ //paper仪器型号
            selectTestingActivity(bpType,instrument);
        }else if(bpType.equals(InstrumentTable.Type.DA.getCode())){ //不用开启蓝牙
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {//安卓8.1及以上需开启位置服务
                if (isOpenLocation()){
                    selectTestingActivity(bpType,instrument);
                }else {
                    openLocation();
                }
            }else {
                selectTestingActivity(bpType,instrument);
            }

        }else {
            if (isOpenBluetooth()){//蓝牙是否开启
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {//android 10及以上需开启位置服务
                    if (isOpenLocation()){//位置服务是否开启
                        selectTestingActivity(bpType,instrument);
                    }else {
                        openLocation();
                    }
                }else {
                    selectTestingActivity(bpType,instrument);
                }
            }else {
                openBluetooth();
            }
        }
    }
    /**
     * 蓝牙开启
     * @return
     */
    private boolean isOpenBluetooth(){

        // 检查蓝牙功能
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // A device without Bluetooth LE counts as Bluetooth off, so openBluetooth is called
            // for it too.
            return false;
        }else {
            // 通过蓝牙管理器获取蓝牙适配器
            final BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            // Enabled state is read from the adapter of the system Bluetooth service.
            if (!bluetoothAdapter.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开蓝牙
     */
    private void openBluetooth(){
        // Shows the system prompt to turn Bluetooth on; the answer comes back to onActivityResult
        // under BLE_OPEN_REQUESTCODE.
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, BLE_OPEN_REQUESTCODE);
    }

    /**
     * 是否开启定位
     * @return
     */
    private boolean isOpenLocation(){

        // 检查位置服务
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS provider or the network provider is enabled.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
    /**
     * 打开位置服务
     */
    private void openLocation(){
        // The dialog asks the user to turn on location because reading Wi-Fi info needs it. Only
        // its confirm button opens the location settings for a result; leaving the dialog any
        // other way ends the flow there.
        TipsDialog tipsDialog = new TipsDialog(mContext,"请开启定位","获取系统WiFi信息，需要开启定位服务！","开启") {
            @Override
            public void ensure() {
                Intent enableBtIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(enableBtIntent, LOCATION_OPEN_REQUESTCODE);
                dismiss();
            }
        };
        tipsDialog.show();
    }
    public String getWIFISSID() {
        // The WifiManager comes from the application context returned by JMRTCInternalUse, not
        // from this fragment's context.
        WifiManager wifiManager = (WifiManager) JMRTCInternalUse.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion < 19) {
            // Below API 19 the SSID is returned as given. From API 19 on, double quotes are
            // removed because getSSID wraps a UTF-8 name in quotes; for example "\"DA2-camera01\""
            // becomes DA2-camera01.
            return wifiInfo.getSSID();
        } else {
            return wifiInfo.getSSID().replace("\"", "");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Bluetooth state is checked again rather than relying on resultCode, and the Android
        // 10 location step is repeated using the stored type and instrument.
        if (requestCode == BLE_OPEN_REQUESTCODE) {
            if (isOpenBluetooth()){//蓝牙是否开启
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {//android 10及以上需开启位置服务
                    if (isOpenLocation()){//位置服务是否开启
                        selectTestingActivity(type,instrument);
                    }else {
                        openLocation();
                    }
                }else {
                    selectTestingActivity(type,instrument);
                }
            }else {
                ToastUtils.showShort("请开启蓝牙并重试");
            }
        }
        else if (requestCode == LOCATION_OPEN_REQUESTCODE){
            // After the location settings return, the location state is checked again. On success
            // the flow continues to selectTestingActivity with the stored type and instrument;
            // otherwise the user is asked to turn on location and retry.
            if (isOpenLocation()){
                selectTestingActivity(type,instrument);
            }else {
                ToastUtils.showShort("请开启定位并重试");
            }
        }
    }
}
