/*
 * Waits for the confirm button and then routes the user onward. initData reads the serialized
 * "instrument" extra, and click uses it to pick a testing activity by the instrument's type code.
 * When the extra is absent, click instead starts the "HomeActivity" action with the NEW_TASK and
 * CLEAR_TOP flags. selectTestingActivity acts only for a logged-in user, passes the same
 * instrument on under the "instrument" key, and finishes this screen once a target has been
 * started.
 */
package com.tornedex.check.activity.instrument;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import com.tornedex.check.R;
import com.tornedex.check.activity.PaperScanningCdvActivity;
import com.tornedex.check.activity.PaperScanningHcActivity;
import com.tornedex.check.activity.bf.BfTestingActivity;
import com.tornedex.check.activity.bmi.BmiWeighingActivity;
import com.tornedex.check.activity.bp.BpTestingActivity;
import com.tornedex.check.activity.ds.DsMainActivity;
import com.tornedex.check.activity.glu.GluTestingActivity;
import com.tornedex.check.activity.gut.GluUaTcTestingActivity;
import com.tornedex.check.activity.hgb.HgbTestingActivity;
import com.tornedex.check.activity.temppatch.TempMonitorActivity;
import com.tornedex.check.activity.ua.UaTestingActivity;
import com.tornedex.check.activity.uc.UcTestingActivity;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;

public class InstrumentBindingSuccessActivity extends BaseActivity{

	private Button btn_sure;
	private Instrument instrument;

	@Override
	public void setContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_instrument_binding_success);
	}
	
	@Override
	public void initView() {
		btn_sure = findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Null when the caller put no "instrument" extra; click then falls back to the home action
		// instead of opening a testing screen.
		instrument = (Instrument) getIntent().getSerializableExtra("instrument");
	}

	@Override
	public void loadData(int what, String[] keys, String result, RequestMethod method) {

	}
	
	@Override
	public void click(int v) {
		if (v == R.id.btn_sure) {
			if (instrument != null) {
				selectTestingActivity(instrument.getType(), instrument);
			} else {
				Intent intent = new Intent("HomeActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * 选择检测页面
	 * @param type
	 * @param instrument 
	 */
	public void selectTestingActivity(String type, Instrument instrument) {
		// If the login check fails, nothing below runs, so a tap leaves this screen open.
		if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
			Intent intent = null;
			
			// A null or empty type skips every branch, which leaves intent null so that nothing is
			// started.
			if ((type != null && !"".equals(type))) {
				if (type.equals(InstrumentTable.Type.GLU.getCode())) { // 血糖
					intent = new Intent(mContext, GluTestingActivity.class);
				} else if (type.equals(InstrumentTable.Type.BP.getCode())) { // 血压
					intent = new Intent(mContext, BpTestingActivity.class);
				} else if (type.equals(InstrumentTable.Type.UC.getCode())) { // 尿常规
					intent = new Intent(mContext, UcTestingActivity.class);
				} else if (type.equals(InstrumentTable.Type.BF.getCode())) { // 体脂
					intent = new Intent(mContext, BfTestingActivity.class);
				} else if (type.equals(InstrumentTable.Type.HGB.getCode())) { // 血红蛋白
					intent = new Intent(mContext, HgbTestingActivity.class);
				} else if (type.equals(InstrumentTable.Type.UA.getCode())) { // 尿酸
					intent = new Intent(mContext, UaTestingActivity.class);
				} else if (type.equals(InstrumentTable.Type.BMI.getCode())) { // 身高体重
					intent = new Intent(mContext, BmiWeighingActivity.class);
				} else if (type.equals(InstrumentTable.Type.DA.getCode())) {
					// 需先连接设备的 Wi-Fi 热点，否则跳转到系统 Wi-Fi 设置
					if (!((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getSSID().contains("DA2-camera")) {
						// Returns without finishing, so after picking a network and coming back,
						// pressing confirm again re-runs the SSID check.
						startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
						return;
					}
					intent = new Intent(mContext, DsMainActivity.class);
				} else if (type.equals(InstrumentTable.Type.PAPER.getCode())) { // 试纸
					// Paper strips choose their screen by model. A model that matches neither code
					// leaves intent null, and this screen stays open.
					if (instrument.getModel().equals(InstrumentTable.Model.HC_PAPER_NEW.getCode())) {
						intent = new Intent(mContext, PaperScanningHcActivity.class);
					} else if (instrument.getModel().equals(InstrumentTable.Model.CDV_PAPER.getCode())) {
						intent = new Intent(mContext, PaperScanningCdvActivity.class);
					}
				} else if (type.equals(InstrumentTable.Type.GUT.getCode())) {
					intent = new Intent(mContext, GluUaTcTestingActivity.class);
				} else if (type.equals(InstrumentTable.Type.TEMP.getCode())) { // 体温
					intent = new Intent(mContext, TempMonitorActivity.class);
				}
			}
			
			// Finishing right after the start removes this screen from the back stack, so Back
			// skips past it.
			if (intent != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("instrument", instrument);
				intent.putExtras(bundle);
				startActivity(intent);
				this.finish();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
