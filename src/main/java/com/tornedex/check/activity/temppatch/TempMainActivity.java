/*
 * Home screen for a temperature patch: it stores the device mac passed in from the previous
 * screen, loads the family member list, and shows the latest temperature record of the default
 * member. Data flows loadUserMemberList → setCareList → setMember → lastDetailTWT →
 * setLastDetailTemp or clearLastDetailTemp, with SPUtils as the shared store between steps. The
 * member id, name, picture and profile fields are written to SPUtils first and then read back by
 * the later steps. Choosing a member in the drop-down sends modifyUserMember, whose success
 * restarts the same chain. A separate request looks up the matching base station for the stored
 * mac and saves it.
 */
package com.tornedex.check.activity.temppatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.check.R;
import com.tornedex.check.activity.temp.TempDataManageActivity;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.bean.TempPatchData;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.util.DateUtils;
import com.tornedex.check.util.TempUtils;
import com.tornedex.check.view.MemberPopupWindow;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.AgeUtil;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体温贴 首页
 */
public class TempMainActivity extends BaseActivity {

    private LinearLayout monitoring_ll ,report_ll ,network_ll ,tips_ll ,member_family_ll ,latest_record_ll;
    private TextView    name_tv,time_tv,duration_tv,result_tv,temperature_tv,unit_tv;
    private ImageView head_iv,setting_iv;
    /**
     * Filled by setCareList in server order; the drop-down shows these objects and
     * modifyUserMember indexes into them by the position the drop-down reports.
     */
    private List<JSONObject> memberList = new ArrayList<>();
    private MemberPopupWindow memberPopupWindow;
    /**
     * Last record fetched by lastDetailTWT, or null while a fetch is pending or when the server
     * has no record; click() opens the detail screen only when it is non-null.
     */
    private TempPatchData lastTempData;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_main);
    }

    @Override
    public void initView() {
        monitoring_ll = findViewById(R.id.monitoring_ll);
        monitoring_ll.setOnClickListener(this);
        report_ll = findViewById(R.id.report_ll);
        report_ll.setOnClickListener(this);
        network_ll = findViewById(R.id.network_ll);
        network_ll.setOnClickListener(this);
        tips_ll = findViewById(R.id.tips_ll);
        tips_ll.setOnClickListener(this);
        member_family_ll = findViewById(R.id.member_family_ll);
        member_family_ll.setOnClickListener(this);
        latest_record_ll = findViewById(R.id.latest_record_ll);
        latest_record_ll.setOnClickListener(this);
        name_tv = findViewById(R.id.name_tv);
        time_tv = findViewById(R.id.time_tv);
        duration_tv = findViewById(R.id.duration_tv);
        result_tv = findViewById(R.id.result_tv);
        temperature_tv = findViewById(R.id.temperature_tv);
        unit_tv = findViewById(R.id.unit_tv);
        head_iv = findViewById(R.id.head_iv);
        setting_iv = findViewById(R.id.setting_iv);
        setting_iv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Must run before queryWifiConfig, which reads the mac this call saves under
        // "bodyTemperatureMac".
        initInstrument();

        loadUserMemberList();

        // When the screen was opened without extras, this sends whatever mac an earlier visit
        // saved.
        queryWifiConfig(SPUtils.getInstance().getString("bodyTemperatureMac"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on return re-runs the whole chain, so changes to members or new records made
        // on other screens show up here.
        loadUserMemberList();
    }

    /**
     * Reads the Instrument passed as the "instrument" extra and saves its mac for this and other
     * screens to read later.
     */
    public void initInstrument() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            Instrument instrument = (Instrument) bundle.getSerializable("instrument");
            SPUtils.getInstance().put("bodyTemperatureMac",instrument.getMac());
        }
    }

    /**
     * 成员家庭选择  下拉框
     */
    public void openMemberDropDownDialog() {
        // The popup is rebuilt on each open from the current memberList; the empty string is
        // passed through to MemberPopupWindow unchanged.
        memberPopupWindow = new MemberPopupWindow(mContext, "", memberList) {
            @Override
            public void setDate(JSONObject obj, int position ) {
                // Only the position is used; the request looks the member up again in memberList.
                modifyUserMember(position);
                memberPopupWindow.dismiss();
            }
        };
        PopupWindowCompat.showAsDropDown(memberPopupWindow, member_family_ll,0,0, Gravity.START);
    }

    /**
     * 获取最新检测数据 体温贴的最后一条数据
     */
    public void lastDetailTWT() {
        try {
            // Cleared before the request, so tapping the latest-record area during loading shows
            // the "measure first" toast instead of stale data.
            lastTempData = null;
            JSONObject jsonObject = new JSONObject();
            // memberNo is the id setCareList stored for the default member, so this must run after
            // that store.
            jsonObject.put("memberNo", SPUtils.getInstance().getString("memberNo"));
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).lastDetailTWT(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                @Override
                public void onSucceed( int what, JSONObject jsonObject) {
                    try {
                        if (jsonObject.getInt("status") == 0) {
                            // The server signals "no record" with an empty string in result; any
                            // JSON object here is non-empty when read as a string.
                            if(!"".equals(jsonObject.getString("result"))){
                                JSONObject resultObj = jsonObject.getJSONObject("result");
                                // Converts the JSON object into TempPatchData and keeps it for the
                                // detail screen's id.
                                lastTempData = JsonUtils.stringToBenn(resultObj.toString(), TempPatchData.class);
                                setLastDetailTemp(lastTempData);
                            } else {
                                clearLastDetailTemp();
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
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据mac址查询mac址匹配基站
     * @param mac
     */
    public void queryWifiConfig(String mac) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mac", mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On status 0 the matchMac from the result is saved under "bodyTemperatureMacBase";
        // nothing on this screen is updated.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).queryWifiConfig(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed( int what, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject resultObj = jsonObject.getJSONObject("result");
                        String matchMac = resultObj.getString("matchMac");
                        SPUtils.getInstance().put("bodyTemperatureMacBase",matchMac);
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
     * 设置最新体温数据
     * @param tempData
     */
    public void setLastDetailTemp(TempPatchData tempData) {
        // Fills the record area; the colour of the temperature, unit and result text is chosen by
        // the temperature level code in the record.
        time_tv.setText(DateUtils.hhmmssFormTransHH_mm_ss(tempData.getTestTime()));
        duration_tv.setText(tempData.getDuration());
        // An unknown code gives null, which leaves the result text and all three colours as they
        // were.
        StandardEnum.TempLevel tempLevel = StandardEnum.TempLevel.getTempGradeByCode(tempData.getResult());
        if(tempLevel != null) {
            result_tv.setText(tempLevel.getName());
            // Normal is green, low fever orange, and middle, high and very high fever rose red;
            // the low and high abnormal levels keep whatever colour was set before.
            if (tempLevel == StandardEnum.TempLevel.NORMAL) {
                temperature_tv.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                unit_tv.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                result_tv.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
            } else if (tempLevel == StandardEnum.TempLevel.LOW_ABNORMAL || tempLevel == StandardEnum.TempLevel.HIGH_ABNORMAL) {
                // 异常值保持当前颜色
            } else if (tempLevel == StandardEnum.TempLevel.LOW_FEVER) {
                temperature_tv.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                unit_tv.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                result_tv.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
            } else if (tempLevel == StandardEnum.TempLevel.MIDDLE_FEVER || tempLevel == StandardEnum.TempLevel.HIGH_FEVER || tempLevel == StandardEnum.TempLevel.VERY_HIGH_FEVER) {
                temperature_tv.setTextColor(mContext.getResources().getColor(R.color.roseRedColor));
                unit_tv.setTextColor(mContext.getResources().getColor(R.color.roseRedColor));
                result_tv.setTextColor(mContext.getResources().getColor(R.color.roseRedColor));
            }
        }

        // Text and unit come from TempUtils, so the value is formatted for the unit it reports.
        temperature_tv.setText(TempUtils.dispaly(tempData.getMaxVal()));
        unit_tv.setText(TempUtils.unit());
    }

    /**
     * 清除最新体温数据
     */
    public void clearLastDetailTemp() {
        // Resets the four text fields to placeholders; the unit text and the colours are not
        // touched.
        time_tv.setText("未测量");
        duration_tv.setText("未测量");
        result_tv.setText("未测量");
        temperature_tv.setText("00.00");
    }

    /**
     * 更改成员默认选项
     * @param position
     */
    public void modifyUserMember(int position) {
        // An empty list or a position past its end sends nothing.
        if(memberList != null && memberList.size()>0) {
            try {
                if(position >= memberList.size()){
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObject2 = memberList.get(position);
                // The request carries operate "2", the member id and isDefault "1"; on status 0
                // the list is reloaded so the new default is read back through setCareList.
                jsonObject.put("operate", "2");//修改
                jsonObject.put("id", jsonObject2.get("id"));
                jsonObject.put("isDefault", "1");
                NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).modifyUserMember(), jsonObject, RequestMethod.POST, null, new HttpListener() {
                    @Override
                    public void onSucceed( int what, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 0) {
                                loadUserMemberList();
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
    }

    public void loadUserMemberList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The request body is an empty JSON object; the list is read from result.membersList.
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).userMemberList(), jsonObject, RequestMethod.POST, null, new HttpListener() {
                @Override
                public void onSucceed( int what, JSONObject jsonObject) {
                    try {
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject resultObj = jsonObject.getJSONObject("result");
                            JSONArray membersListArray = resultObj.getJSONArray("membersList");
                            setCareList(membersListArray);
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
	 * Rebuilds memberList from the response and copies the fields of the member flagged isDefault
	 * == 1 into SPUtils under the member* keys and targetWeight.
	 */
	private void setCareList(JSONArray memberArray) throws JSONException {
        // Clearing first keeps the list from growing on each reload.
        memberList.clear();
        for (int i = 0; i < memberArray.length(); i++) {
            memberList.add(memberArray.getJSONObject(i));
            // If no member is flagged, the stored values, the header and the latest record stay as
            // they were; if several are flagged, each one overwrites the store and triggers its
            // own setMember.
            if (memberArray.getJSONObject(i).getInt("isDefault") == 1) {
                SPUtils.getInstance().put("memberNo", memberArray.getJSONObject(i).getString("id"));
                SPUtils.getInstance().put("memberName", memberArray.getJSONObject(i).getString("nickName"));
                SPUtils.getInstance().put("memberPic", memberArray.getJSONObject(i).getString("userPic"));
                SPUtils.getInstance().put("memberGender", memberArray.getJSONObject(i).getString("gender"));
                SPUtils.getInstance().put("memberIsSportsMan", memberArray.getJSONObject(i).getString("isSportsMan"));
                SPUtils.getInstance().put("memberHeight", memberArray.getJSONObject(i).getString("height"));
                SPUtils.getInstance().put("targetWeight", memberArray.getJSONObject(i).getString("targetWeight"));
                try {
                    String birthday = memberArray.getJSONObject(i).getString("birthday");
                    // Birthday must be yyyy-MM-dd; an empty or unparsable value stores an empty
                    // age rather than failing the whole list.
                    if(birthday != null && !"".equals(birthday)) {
                        SPUtils.getInstance().put("memberAge", AgeUtil.getAge(new SimpleDateFormat("yyyy-MM-dd").parse(birthday)) + "");
                    } else {
                        SPUtils.getInstance().put("memberAge", "");
                    }
                } catch (Exception e) {
                    SPUtils.getInstance().put("memberAge", "");
                    e.printStackTrace();
                }
                // Runs right after the stores above, so setMember and lastDetailTWT read this
                // member's values.
                setMember();
            }
        }
    }

    /**
     * Updates the header from the stored default member and then fetches that member's latest
     * record.
     */
    public void setMember() {
        //设置默认选择的用户的姓名
        String userName = SPUtils.getInstance().getString("memberName", "");
        // An empty stored name leaves the previous name on screen.
        if (userName != null && !userName.equals(""))
            name_tv.setText(userName);

        //设置用户头像
        String imageUrl = SPUtils.getInstance().getString("memberPic", "");
        // Loads the picture cropped to a circle; ic_head shows while loading, when the url is null
        // and when loading fails.
        Glide.with(mContext).load(imageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_head).fallback(R.mipmap.ic_head).error(R.mipmap.ic_head)).into(head_iv);

        lastDetailTWT();
    }

    @Override
    public void click(int res) {
        // Dispatches clicks on the views registered in initView by their id.
        if(res == R.id.monitoring_ll){
            Intent monitoringIntent = new Intent(this ,TempMonitorActivity.class);
            // Copies this screen's extras, including the instrument, to the monitoring screen.
            monitoringIntent.putExtras(getIntent());//仪器数据加入到检测页
            startActivity(monitoringIntent);
        }else if(res == R.id.report_ll){
            Intent manageIntent = new Intent(this ,TempDataManageActivity.class);
            startActivity(manageIntent);
        }else if(res == R.id.network_ll){
            Intent setNetworkIntent = new Intent(this ,TempSetNetworkPrepareActivity.class);
            startActivity(setNetworkIntent);
        }else if(res == R.id.tips_ll){
            Intent knowledgeIntent = new Intent(this ,TempKnowledgeActivity.class);
            startActivity(knowledgeIntent);
        }else if(res == R.id.member_family_ll){
            openMemberDropDownDialog();
        }else if(res == R.id.latest_record_ll){
            // The detail screen receives only the record id.
            if(lastTempData != null){
                Intent reportDetailsIntent = new Intent(this ,TempReportDetailsActivity.class);
                reportDetailsIntent.putExtra("id",lastTempData.getId());
                startActivity(reportDetailsIntent);
            }else{
                ToastUtils.showShort("请先测量体温");
            }
        }else if(res == R.id.setting_iv){
            Intent settingIntent = new Intent(this ,TempSettingActivity.class);
            startActivity(settingIntent);
        }
    }

    /**
     * Left empty; requests here go through NetHelper listeners instead.
     */
    @Override
    public void loadData(int what, String[] SourceType, String value, RequestMethod requestMethod) {

    }
}
