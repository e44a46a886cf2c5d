/*
 * Runs the health-check home screen: a two-column grid of health cards showing the latest reading
 * per measurement, a header with a device count, and a menu of rows that open other screens.
 * initData runs again on every onResume and on each RefreshOnResumeEvent. It fills the grid from
 * HealthCardEnum.getShowHealthCards, then sends asynchronous requests. Bound devices are saved
 * locally and counted, the latest readings go into lastData, which the adapter's bindView reads,
 * and when logged in the user profile and member list load. setCareList stores the default
 * member's memberNo, which loadLastOneData reads on a later pass.
 */
package com.tornedex.check.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.check.R;
import com.tornedex.check.activity.DetectionReminderActivity;
import com.tornedex.check.activity.DeviceManageActivity;
import com.tornedex.check.activity.HealthCardEditActivity;
import com.tornedex.check.activity.HealthWeeklyActivity;
import com.tornedex.check.activity.bf.BfMainManageActivity;
import com.tornedex.check.activity.bp.BpMainManageActivity;
import com.tornedex.check.activity.glu.GluMainManageActivity;
import com.tornedex.check.activity.hgb.HgbMainManageActivity;
import com.tornedex.check.activity.instrument.InstrumentBindingSelectTypeActivity;
import com.tornedex.check.activity.instrument.InstrumentBoundActivity;
import com.tornedex.check.activity.temp.TempMainManageActivity;
import com.tornedex.check.activity.ua.UaMainManageActivity;
import com.tornedex.check.activity.uc.UcDataManageActivity;
import com.tornedex.check.activity.weight.WeightMainManageActivity;
import com.tornedex.check.bean.HealthCard;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.databinding.FragmentCheckMainBinding;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.HealthCardEnum;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.check.util.LocalDevicesUtils;
import com.tornedex.common.adapter.CommonRecyclerViewAdapter;
import com.tornedex.common.adapter.RecyclerViewHolder;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.event.RefreshOnResumeEvent;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.AgeUtil;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.enums.StandardEnum;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检
 */
public class CheckMainFragment extends BaseFragment {
    /**
     * Set by setContent; initRecyclerView, initRecyclerHeadView and setDeviceCount all reach the
     * grid and its header through it, so setContent has to have run before them.
     */
    private FragmentCheckMainBinding binding;
    /**
     * Only used by click, which opens it from the start edge when menu_btn is tapped.
     */
    private DrawerLayout drawerLayout;
    /**
     * user_head and user_name get default values when logged out in initData and server values in
     * loadUserInfo; edit_btn opens the card editor through click.
     */
    private ImageView menu_btn,edit_btn,user_head;
    private TextView user_name;
    /**
     * Each of these rows is routed through click, where every one of them opens its activity only
     * after LoginUtils.checkLoginStatus passes.
     */
    private LinearLayout memberFamilyLinear, reminderSettingsLinear, addInstrumentLinear, instrumentBoundLinear, healthWeeklyLinear;

    /**
     * Created once in initRecyclerView; initData and loadLastOneData replace its items with
     * setData, which also makes bindView run again.
     */
    private CommonRecyclerViewAdapter commonRecyclerViewAdapter;
    /**
     * Only the empty starting list handed to the adapter; the cards shown later come from setData
     * calls.
     */
    private List<HealthCard> dataList = new ArrayList<>();
    /**
     * Starts empty, so until loadLastOneData succeeds every getString lookup in bindView throws
     * JSONException. That leaves each card showing only its name, with empty time, value and unit.
     */
    private JSONObject lastData = new JSONObject();

    /**
     * Inflates without attaching to container (third argument false) and returns the root for the
     * base fragment to place.
     */
    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCheckMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * EventBus registration here is paired with the unregister in onDestroy. Each clickable view
     * gets this fragment as its listener, and click(int) branches on those same view ids. Grid
     * setup comes before the header because the header is attached to binding.recyclerView.
     */
    @Override
    public void initView() {
        // EventBus rejects registering the same subscriber twice, so this call must stay paired
        // one-to-one with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawerlayout);

        menu_btn = (ImageView)rootView.findViewById(R.id.menu_btn);
        menu_btn.setOnClickListener(this);

        edit_btn = (ImageView)rootView.findViewById(R.id.edit);
        edit_btn.setOnClickListener(this);

        memberFamilyLinear = (LinearLayout)rootView.findViewById(R.id.memberFamily);
        memberFamilyLinear.setOnClickListener(this);

        reminderSettingsLinear = (LinearLayout)rootView.findViewById(R.id.reminderSettings);
        reminderSettingsLinear.setOnClickListener(this);

        addInstrumentLinear = (LinearLayout)rootView.findViewById(R.id.addInstrument);
        addInstrumentLinear.setOnClickListener(this);

        instrumentBoundLinear = (LinearLayout)rootView.findViewById(R.id.instrumentBound);
        instrumentBoundLinear.setOnClickListener(this);

        healthWeeklyLinear = (LinearLayout)rootView.findViewById(R.id.healthWeekly);
        healthWeeklyLinear.setOnClickListener(this);

        user_head = (ImageView)rootView.findViewById(R.id.user_head);
        user_name = (TextView)rootView.findViewById(R.id.user_name);

        initRecyclerView();
        initRecyclerHeadView();
    }

    private void initRecyclerView() {
        // Two spans, vertical: cards fill row by row, so the first and second cards share row one
        // and the third starts row two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2,LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setLayoutManager(gridLayoutManager);//布局管理器。
        // Binds one HealthCard per item_health_manage row; the reading shown comes from lastData
        // at bind time, not from the HealthCard itself.
        commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<HealthCard>(mContext, dataList, R.layout.item_health_manage) {
            @Override
            public void bindView(RecyclerViewHolder holder, final HealthCard item, int position) {
                //回显数据
                if(item.isShow()){
                    try {
                        ImageView image = (ImageView) holder.getView(R.id.image);
                        // Looked up by the card's code; when no enum entry matches,
                        // setImageResource is skipped and the view keeps whatever image it already
                        // had.
                        HealthCardEnum healthCardEnum = HealthCardEnum.getHealthCardEnum(item.getCode());
                        if (healthCardEnum != null) {
                            image.setImageResource(healthCardEnum.getImageId());
                        }
                        TextView name = (TextView) holder.getView(R.id.name);
                        TextView time = (TextView) holder.getView(R.id.time);
                        TextView value = (TextView) holder.getView(R.id.value);
                        TextView unit = (TextView) holder.getView(R.id.unit);
                        TextView resultTv = (TextView) holder.getView(R.id.result);
                        // Hidden on every bind; later setText calls change its text but not its
                        // visibility, so result text is not seen here.
                        resultTv.setVisibility(View.GONE);
                        name.setText(item.getName());
                        // Each branch matches the card code and reads one key of lastData;
                        // getString throws JSONException when the key is absent, which jumps to
                        // the catch and blanks time, value, unit and result.
                        if(item.getCode().equals(HealthCardEnum.GLU.getCode())){
                            //血糖
                            String gluInfo = lastData.getString("gluInfo");
                            // Only a null or empty string counts as "no data". Any other value
                            // that is not a JSON object makes getJSONObject throw, and the catch
                            // below clears the row's time, value, unit and result.
                            if(gluInfo == null || "".equals(gluInfo)){
                                time.setText("");
                                value.setText("");
                                unit.setText("");
                            }else{
                                JSONObject last = lastData.getJSONObject("gluInfo");
                                String testTime = DateUtils.hhmmssFormTransMM_dd_hh_mm(last.getString("testTime"));
                                String gluValue = last.getString("gluValue");
                                String gluResult = last.getString("result");
                                time.setText(testTime);
                                value.setText(gluValue);
                                // The unit is fixed per card and not read from the server data.
                                unit.setText("mmol/L");
                                resultTv.setText(gluResult);
                            }
                        }else if(item.getCode().equals(HealthCardEnum.BP.getCode())){
                            //血压
                            String bpInfo = lastData.getString("bpInfo");
                            // Same empty-string test as the glucose branch; the blood-pressure
                            // block reads key bpInfo.
                            if(bpInfo == null || "".equals(bpInfo)){
                                time.setText("");
                                value.setText("");
                                unit.setText("");
                            }else{
                                JSONObject last = lastData.getJSONObject("bpInfo");
                                String testTime = DateUtils.hhmmssFormTransMM_dd_hh_mm(last.getString("testTime"));
                                String sbpValue = last.getString("sbpValue");
                                String dbpValue = last.getString("dbpValue");
                                String bpResult = last.getString("result");
                                time.setText(testTime);
                                // Two numbers are joined with a slash, for example sbpValue "120"
                                // and dbpValue "80" show as "120/80" with unit mmHg.
                                value.setText(sbpValue + "/" + dbpValue);
                                unit.setText("mmHg");
                                resultTv.setText(bpResult);
                            }
                        }else if(item.getCode().equals(HealthCardEnum.BF.getCode())){
                            //血脂
                            String bfInfo = lastData.getString("bfInfo");
                            if(bfInfo == null || "".equals(bfInfo)){
                                time.setText("");
                                value.setText("");
                                unit.setText("");
                            }else{
                                JSONObject last = lastData.getJSONObject("bfInfo");
                                String testTime = DateUtils.hhmmssFormTransMM_dd_hh_mm(last.getString("testTime"));
                                String tcValue = last.getString("tcValue");
                                String bfResult = last.getString("result");
                                time.setText(testTime);
                                // Only tcValue from bfInfo is shown as the value for this card.
                                value.setText(tcValue);
                                unit.setText("mmol/L");
                                resultTv.setText(bfResult);
                            }
                        }else if(item.getCode().equals(HealthCardEnum.UA.getCode())){
                            //尿酸
                            String uaInfo = lastData.getString("uaInfo");
                            if(uaInfo == null || "".equals(uaInfo)){
                                time.setText("");
                                value.setText("");
                                unit.setText("");
                            }else{
                                JSONObject last = lastData.getJSONObject("uaInfo");
                                String testTime = DateUtils.hhmmssFormTransMM_dd_hh_mm(last.getString("testTime"));
                                String uaValue = last.getString("uaValue");
                                String uaResult = last.getString("result");
                                time.setText(testTime);
                                value.setText(uaValue);
                                // The uric-acid card reads key uaInfo and shows uaValue in μmol/L.
                                unit.setText("μmol/L");
                                resultTv.setText(uaResult);
                            }
                        }else if(item.getCode().equals(HealthCardEnum.HGB.getCode())){
                            //血红蛋白
                            String hgbInfo = lastData.getString("hgbInfo");
                            if(hgbInfo == null || "".equals(hgbInfo)){
                                time.setText("");
                                value.setText("");
                                unit.setText("");
                            }else{
                                JSONObject last = lastData.getJSONObject("hgbInfo");
                                String testTime = DateUtils.hhmmssFormTransMM_dd_hh_mm(last.getString("testTime"));
                                String hgbValue = last.getString("hgbValue");
                                String hgbResult = last.getString("result");
                                time.setText(testTime);
                                value.setText(hgbValue);
                                // The haemoglobin card reads key hgbInfo and shows hgbValue in
                                // g/L.
                                unit.setText("g/L");
                                resultTv.setText(hgbResult);
                            }
                        }else if(item.getCode().equals(HealthCardEnum.UC.getCode())){
                            //尿常规
                            String hcInfo = lastData.getString("hcInfo");
                            // The urine card reads key hcInfo, unlike the pattern of naming each
                            // key after the enum code.
                            if(hcInfo == null || "".equals(hcInfo)){
                                time.setText("");
                                value.setText("");
                                unit.setText("");
                            }else{
                                JSONObject last = lastData.getJSONObject("hcInfo");
                                String testTime = DateUtils.hhmmssFormTransMM_dd_hh_mm(last.getString("testTime"));
                                //尿常规
                                StandardEnum.ResultType resultType = StandardEnum.ResultType.getResultTypeByCode(last.getString("result"));
                                if(resultType != null){
                                    value.setText(resultType.getName());
                                }else{
                                    // Any result code that getResultTypeByCode cannot map,
                                    // including an empty one, is shown as the ABNORMAL name.
                                    value.setText(StandardEnum.ResultType.ABNORMAL.getName());
                                }
                                time.setText(testTime);
                                unit.setText("");
                            }
                        } else if (item.getCode().equals(HealthCardEnum.TEMP.getCode())) {
                            //体温
                            String tempInfo = lastData.getString("tempInfo");
                            if(tempInfo == null || "".equals(tempInfo)){
                                time.setText("");
                                value.setText("");
                                unit.setText("");
                            }else{
                                JSONObject last = lastData.getJSONObject("tempInfo");
                                String testTime = DateUtils.hhmmssFormTransMM_dd_hh_mm(last.getString("testTime"));
                                String maxVal = last.getString("maxVal");
                                String tempResult = last.getString("result");
                                time.setText(testTime);
                                // The temperature card shows maxVal as its value.
                                value.setText(maxVal);
                                unit.setText("℃");
                                resultTv.setText(tempResult);
                            }
                        }else if(item.getCode().equals(HealthCardEnum.BMI.getCode())){
                            //体重管理
                            String weightInfo = lastData.getString("weightInfo");
                            // The BMI card reads weightInfo and shows weight in kg; no result text
                            // is set in this branch.
                            if(weightInfo == null || "".equals(weightInfo)){
                                time.setText("");
                                value.setText("");
                                unit.setText("");
                            }else{
                                JSONObject last = lastData.getJSONObject("weightInfo");
                                String testTime = DateUtils.hhmmssFormTransMM_dd_hh_mm(last.getString("testTime"));
                                String weight = last.getString("weight");
                                time.setText(testTime);
                                value.setText(weight);
                                unit.setText("kg");
                            }
                        }else{
                            // Cards whose code matches none of the branches show only their name
                            // and image, with every reading field blank.
                            time.setText("");
                            value.setText("");
                            unit.setText("");
                            resultTv.setText("");
                        }
                    } catch (JSONException e) {
                        // Name and image were set before any JSON read, so they stay; only the
                        // four reading fields are cleared.
                        e.printStackTrace();
                        ((TextView) holder.getView(R.id.time)).setText("");
                        ((TextView) holder.getView(R.id.value)).setText("");
                        ((TextView) holder.getView(R.id.unit)).setText("");
                        ((TextView) holder.getView(R.id.result)).setText("");
                    }
                    // Set on every bind of a shown item; the final item is captured so the tap
                    // passes that card's code to gotoActivity.
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoActivity(item.getCode());
                        }
                    });
                }
            }
        };
        binding.recyclerView.setAdapter(commonRecyclerViewAdapter);
        //设置分隔线
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are raw pixels: 10 on each side gives 20 pixels between neighbouring
                // cards (10 from each) and 10 at the outer edges.
                outRect.bottom = 10;
                outRect.top = 10;
                outRect.right = 10;
                outRect.left = 10;
            }
        });
    }

    private void initRecyclerHeadView(){
        // Attaches the header view to the grid list so it is laid out together with the cards.
        binding.recyclerViewHead.header.attachTo(binding.recyclerView);
        // Header taps: the device area opens DeviceManageActivity, and the card area opens the
        // same HealthCardEditActivity as the edit button.
        binding.recyclerViewHead.deviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),DeviceManageActivity.class));
            }
        });

        binding.recyclerViewHead.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),HealthCardEditActivity.class));
            }
        });
    }

    /**
     * Shows the locally defined visible cards at once, then sends the device, latest-reading and
     * (when logged in) user requests, whose callbacks update the screen independently and in any
     * order. loadLastOneData reads memberNo before loadUserMemberList's response can store it, so
     * a newly stored default member only affects readings on a later initData.
     */
    @Override
    public void initData() {
        //本地数据加载
        commonRecyclerViewAdapter.setData(HealthCardEnum.getShowHealthCards());

        //绑定设备信息加载
        loadBindDevice();

        //首页健康卡片
        loadLastOneData();

        // Logged out: default name and head image are shown and a login dialog opens; the user and
        // member requests are skipped, so the memberNo already held in SPUtils is left as it was.
        if(!LoginUtils.getInstance().isLogin()){
            user_name.setText(getText(R.string.username));
            user_head.setImageResource(R.mipmap.ic_head);

            //请先登录
            LoginUtils.getInstance().LoginDialog(mContext);
        }else{
            //加载用户数据
            loadUserInfo();

            //加载用户列表
            loadUserMemberList();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads all data; refreshOnResume also reaches here by calling onResume
        // directly.
        initData();
    }

    /**
     * Counts what LocalDevicesUtils has stored, not the last server reply: a null or empty list
     * shows "0", and a list of 5 shows "5".
     */
    public void setDeviceCount(){
        List<Instrument> list = LocalDevicesUtils.getLocalDevices();
        if(list != null && list.size() > 0){
            binding.recyclerViewHead.deviceCount.setText(list.size() + "");
        }else{
            binding.recyclerViewHead.deviceCount.setText("0");
        }
    }


    //绑定设备信息查询
    public void loadBindDevice() {
        // Request body with filters type and deviceType; a JSONException while building it is only
        // printed and the request is still sent.
        final JSONObject object = new JSONObject();
        try {
            object.put("type", "");
            object.put("deviceType", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).bindDeviceList(), object,
                RequestMethod.POST, null, new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        try {
                            // A status of 0 means success; any other status carries errorMsg.
                            if (jsonObject.getInt("status") == 0) {
                                // The stored list starts with one entry per model that needs no
                                // binding, followed by the server's bound devices; with 2 such
                                // models and 3 bound devices, 5 are saved.
                                List<Instrument> instrumentList = getUnNeedBindCommentList();
                                JSONArray instrumentArray = jsonObject.getJSONObject("result").getJSONArray("list");
                                if (instrumentArray != null && instrumentArray.length() > 0) {
                                    // Walks the array backwards, so server entries [a, b, c] are
                                    // appended as c, b, a after the entries that need no binding.
                                    for (int i = instrumentArray.length() - 1; i >= 0; i--) {
                                        JSONObject instrument = instrumentArray.getJSONObject(i);
                                        // Each JSON entry is converted with JsonUtils.stringToBenn
                                        // and cast to Instrument.
                                        instrumentList.add((Instrument) JsonUtils.stringToBenn(instrument.toString(), Instrument.class));
                                    }
                                }
                                //保存本地
                                LocalDevicesUtils.saveLocalDevices(instrumentList);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));
                            }
                            // Runs after both status branches, but a JSONException before this
                            // line skips it and the count is not refreshed.
                            setDeviceCount();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {

                        ToastUtils.showShort(
                                BaseApplication.getContex().getString(R.string.error_http));
                        // On network failure the count still refreshes, showing the previously
                        // stored list.
                        setDeviceCount();
                    }
                });
    }

    /**
     * Builds placeholder Instrument entries carrying only model code and type code, one per model
     * from getModelsUnNeedBind; a null or empty model list gives an empty, non-null list.
     */
    public List<Instrument> getUnNeedBindCommentList() {
        List<Instrument> list = new ArrayList<>();
        List<InstrumentTable.Model> unNeedBindModels = InstrumentTable.Model.getModelsUnNeedBind();
        if (unNeedBindModels != null && unNeedBindModels.size() > 0) {
            for (InstrumentTable.Model model : unNeedBindModels) {
                Instrument instrument = new Instrument();
                instrument.setModel(model.getCode());
                instrument.setType(model.getType().getCode());
                list.add(instrument);
            }
        }
        return list;
    }

    //查看用户最新一条检测数据
    public void loadLastOneData() {
        JSONObject object = new JSONObject();
        try {
            // memberNo is written by setCareList for the default family member.
            String memberNo = SPUtils.getInstance().getString("memberNo");
            if (StringUtils.isEmpty(memberNo)) {
                // With no memberNo no request is sent and lastData keeps its current value, which
                // is the empty object until a load succeeds.
                return;
            }
            object.put("memberNo", memberNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectLastOne(), object,
                RequestMethod.POST, null, new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                // Replaces lastData whole; a result without some key makes that
                                // card fall into bindView's catch and show blank readings.
                                lastData = jsonObject.getJSONObject("result");
                                // Resetting the data makes the adapter bind again, so every
                                // visible card rereads the new lastData.
                                commonRecyclerViewAdapter.setData(HealthCardEnum.getShowHealthCards());
                            } else {
                                // On a non-zero status lastData keeps its older value and the
                                // cards are not rebound.
                                ToastUtils.showShort(jsonObject.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {

                        ToastUtils.showShort(
                                BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * Maps a card code to its management screen; a null or empty code, or one matching no branch,
     * starts nothing.
     */
    public void gotoActivity(String code) {
        Intent intent = null;
        if (code != null && !"".equals(code)) {
            if (code.equals(HealthCardEnum.GLU.getCode())) {
                //血糖管理
                intent = new Intent(mContext, GluMainManageActivity.class);

            } else if (code.equals(HealthCardEnum.BP.getCode())) {
                //血压管理
                intent = new Intent(mContext, BpMainManageActivity.class);

            } else if (code.equals(HealthCardEnum.UC.getCode())) {
                //尿常规管理
                intent = new Intent(mContext, UcDataManageActivity.class);

            } else if (code.equals(HealthCardEnum.BF.getCode())) {
                //血脂管理
                intent = new Intent(mContext, BfMainManageActivity.class);

            } else if (code.equals(HealthCardEnum.HGB.getCode())) {
                //血红蛋白管理
                intent = new Intent(mContext, HgbMainManageActivity.class);

            } else if (code.equals(HealthCardEnum.UA.getCode())) {
                //尿酸管理
                intent = new Intent(mContext, UaMainManageActivity.class);

            } else if (code.equals(HealthCardEnum.TEMP.getCode())) {
                //体温管理
                intent = new Intent(mContext, TempMainManageActivity.class);

            } else if (code.equals(HealthCardEnum.BMI.getCode())) {
                //体重管理
                intent = new Intent(mContext, WeightMainManageActivity.class);

            }
        }
        // Guards the start so unknown codes do nothing.
        if(intent != null){
            startActivity(intent);
        }
    }

    /**
     * Branches on the id of whichever view registered in initView was tapped; ids not listed fall
     * through with no effect.
     */
    @Override
    public void click(int id) {
        if (id == R.id.menu_btn) {
            drawerLayout.openDrawer(Gravity.START);
        } else if (id == R.id.edit) {
            //编辑我的健康卡片
            Intent intent = new Intent(mContext, HealthCardEditActivity.class);
            startActivity(intent);
        } else if (id == R.id.memberFamily) {
            //家庭成员
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                // Started by an action string rather than a class, so it needs an activity that
                // declares that action, or startActivity throws ActivityNotFoundException.
                startActivity(new Intent("MyCareListActivity"));
            }

        } else if (id == R.id.reminderSettings) {
            //复测提醒设置
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                startActivity(new Intent(mContext, DetectionReminderActivity.class));
            }

        } else if (id == R.id.instrumentBound) {
            //我的仪器
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                startActivity(new Intent(mContext, InstrumentBoundActivity.class));
            }

        } else if (id == R.id.addInstrument) {
            //添加仪器
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                startActivity(new Intent(mContext, InstrumentBindingSelectTypeActivity.class));
            }

        } else if (id == R.id.healthWeekly) {
            //健康周报
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                startActivity(new Intent(mContext, HealthWeeklyActivity.class));
            }
        }
    }

    @Override
    public void loadData(int method, String[] urls, String json, RequestMethod requestMethod) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initView, so no refresh event reaches a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新当前页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnResume(RefreshOnResumeEvent event) {
        // Delivered on the main thread, as the view updates in initData need; calling onResume
        // reruns every load.
        onResume();
    }

    /**
     * Sends an empty body; on status 0 it shows nickName and, when non-empty, userPic cropped to a
     * circle with Glide.
     */
    public void loadUserInfo() {
        // The outer catch covers only errors thrown while building or sending the request, not
        // those inside the callbacks.
        try {
            JSONObject jsonObject = new JSONObject();
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getUserInfo(), jsonObject, RequestMethod.POST, null, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject jsonObject) {
                    try {
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            String userPic = result.getString("userPic");
                            String nickName = result.getString("nickName");
                            // An empty userPic keeps whatever head image is already shown.
                            if(!TextUtils.isEmpty(userPic)) {
                                Glide.with(mContext).load(userPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head);
                            }
                            // A missing nickName or userPic key throws before this line, so the
                            // name is not updated and the error toast appears.
                            user_name.setText(nickName);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty body and passes result.membersList to setCareList on status 0.
     */
    public void loadUserMemberList() {
        try {
            JSONObject jsonObject = new JSONObject();
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).userMemberList(), jsonObject, RequestMethod.POST, null, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject jsonObject) {
                    try {
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            // Any JSONException thrown inside setCareList lands in the catch below
                            // and shows the network error toast.
                            setCareList(result.getJSONArray("membersList"));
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the fields of members whose isDefault is 1 in SPUtils; with none, earlier values
     * stay, and with several, the last one in the array overwrites the others.
     */
    private void setCareList(JSONArray memberArray) throws JSONException {
        for (int i = 0; i < memberArray.length(); i++) {
            int isDefault = memberArray.getJSONObject(i).getInt("isDefault");
            if (isDefault == 1) {
                // Keys are written one at a time, so a missing key such as gender throws after
                // memberNo and memberName are already saved, leaving a mix of new and old values.
                SPUtils.getInstance().put("memberNo", memberArray.getJSONObject(i).getString("id"));
                SPUtils.getInstance().put("memberName", memberArray.getJSONObject(i).getString("nickName"));
                SPUtils.getInstance().put("memberPic", memberArray.getJSONObject(i).getString("userPic"));
                SPUtils.getInstance().put("memberGender", memberArray.getJSONObject(i).getString("gender"));
                SPUtils.getInstance().put("memberIsSportsMan", memberArray.getJSONObject(i).getString("isSportsMan"));
                SPUtils.getInstance().put("memberHeight", memberArray.getJSONObject(i).getString("height"));
                SPUtils.getInstance().put("targetWeight", memberArray.getJSONObject(i).getString("targetWeight"));
                try {
                    // The birthday is kept apart in its own try so a bad date blanks only
                    // memberAge instead of aborting setCareList.
                    String birthday = memberArray.getJSONObject(i).getString("birthday");
                    if (birthday == null || "".equals(birthday)) {
                        SPUtils.getInstance().put("memberAge", "");
                    } else {
                        // Parses yyyy-MM-dd, so a birthday such as "1990-05-20" becomes a date
                        // that AgeUtil.getAge turns into an age stored as text.
                        SPUtils.getInstance().put("memberAge",
                                AgeUtil.getAge(new SimpleDateFormat("yyyy-MM-dd").parse(birthday)) + "");
                    }
                } catch (Exception e) {
                    // A birthday that is missing or unparseable stores an empty age rather than a
                    // stale one.
                    SPUtils.getInstance().put("memberAge", "");
                    e.printStackTrace();
                }
            }
        }
    }
}
