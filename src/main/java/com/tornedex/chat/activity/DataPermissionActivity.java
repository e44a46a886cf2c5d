/*
 * Shows the user's data-sharing switches, one row per permission type, and lets each switch be
 * flipped on the server. loadData posts a query, keeps only rows whose type matches a TypeEnum
 * code and refills dataPermissionList, which the RecyclerView adapter reads directly. Tapping a
 * row's switch sends the opposite isOpen value through uploadPermissionSet, and a successful reply
 * calls loadData again, so the screen only changes once the server has answered. TypeEnum supplies
 * both the row order and the label shown for each type code.
 */
package com.tornedex.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornedex.chat.R;
import com.tornedex.chat.bean.DataPermission;
import com.tornedex.chat.net.RequestUrl;
import com.tornedex.common.adapter.CommonRecyclerViewAdapter;
import com.tornedex.common.adapter.RecyclerViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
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

public class DataPermissionActivity extends BaseActivity {

	private RecyclerView recyclerView;
	/**
	 * The adapter holds this same list instance, so loadData must clear and refill it in place;
	 * assigning a new list would leave the adapter showing stale rows.
	 */
	private List<DataPermission> dataPermissionList = new ArrayList<>();
	private CommonRecyclerViewAdapter commonRecyclerViewAdapter;

	@Override
	public void setContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_data_permission);
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.title)).setText("数据权限");
		initRecyclerView();
	}

	private void initRecyclerView() {
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<DataPermission>(mContext, dataPermissionList, R.layout.item_data_permission) {
			@Override
			public void bindView(RecyclerViewHolder holder, DataPermission item, final int position) {
				ImageView iv = (ImageView) holder.getView(R.id.switch_image);
				TextView tv = (TextView) holder.getView(R.id.name_text);
				// A type code with no enum match gets a blank label instead of a name.
				TypeEnum type = TypeEnum.getTypeByCode(item.getType());
				if (type != null) {
					tv.setText(type.getName());
				} else {
					tv.setText("");
				}
				// Comparing from the YES constant means an item with a null isOpen shows as off
				// rather than throwing.
				if (DataPermission.YES.equals(item.getIsOpen())) {
					iv.setImageResource(R.mipmap.switch_on);
				} else {
					iv.setImageResource(R.mipmap.switch_off);
				}
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A fresh object carries the requested state, and the bound item is left
						// untouched, so the icon keeps its old state until the reload after a
						// successful upload redraws it.
						DataPermission dataPermission = new DataPermission();
						dataPermission.setType(item.getType());
						if (item.getIsOpen().equals(DataPermission.YES)) {
							dataPermission.setIsOpen(DataPermission.NO);
						} else {
							dataPermission.setIsOpen(DataPermission.YES);
						}
						uploadPermissionSet(dataPermission);
					}
				});
			}
		};
		recyclerView.setAdapter(commonRecyclerViewAdapter);
	}

	@Override
	public void initData() {
		loadData();
	}

	@Override
	public void click(int viewId) {

	}

	//数据权限查询接口
	private void loadData() {
		JSONObject jsonObject = new JSONObject();
		// Request id 1 with an empty JSON body; the loading string is passed so progress text is
		// shown while the query runs.
		NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectPermissionQuery(), jsonObject, RequestMethod.POST,
				getString(R.string.string_loading), new HttpListener() {
					@Override
					public void onSucceed(int what, JSONObject jsonObject) {
						try {
							int status = jsonObject.getInt("status");
							if (status == 0) {
								// Clearing happens only after a successful reply, so a failed or
								// rejected query leaves the previous rows on screen.
								dataPermissionList.clear();
								JSONObject result = jsonObject.getJSONObject("result");
								JSONArray list = result.getJSONArray("list");
								// The outer loop walks the enum, so rows follow enum declaration
								// order, not server order. The break keeps only the first server
								// entry for each type, and unknown types are dropped. For example,
								// a server list of BP, GLU, XX, GLU yields two rows: GLU (the
								// first one) then BP.
								TypeEnum[] values = TypeEnum.values();
								for (TypeEnum value:values) {
									for(int i=0;i<list.length();i++){
										String type = list.getJSONObject(i).getString("type");
										if(value.getCode().equals(type)){
											dataPermissionList.add(JsonUtils.stringToBenn(list.getJSONObject(i).toString(), DataPermission.class));
											break;
										}
									}
								}
								commonRecyclerViewAdapter.notifyDataSetChanged();
							} else {
								// A non-zero status is shown to the user using the server's own
								// errorMsg text.
								String msg = jsonObject.getString("errorMsg");
								ToastUtils.showShort(msg);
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

	//数据权限设置接口
	private void uploadPermissionSet(DataPermission dataPermission) {
		// Body sent is {"list":[{"type":..., "isOpen":...}]}, a one-element list for the single
		// switch that was tapped.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject object = new JSONObject();
			object.put("type", dataPermission.getType());
			object.put("isOpen", dataPermission.getIsOpen());
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(object);
			jsonObject.put("list", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Passing null as the loading text means no progress message is shown for this request.
		NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectPermissionSet(), jsonObject, RequestMethod.POST, null, new HttpListener() {
			@Override
			public void onSucceed(int what, JSONObject jsonObject) {
				try {
					int status = jsonObject.getInt("status");
					if (status == 0) {
						// Reloading on success redraws the switch from the server's stored state
						// instead of guessing it locally.
						loadData();
					} else {
						String msg = jsonObject.getString("errorMsg");
						ToastUtils.showShort(msg);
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

	@Override
	public void loadData(int what, String[] results, String errMsg, RequestMethod method) {

	}

	/**
	 * Codes must match the server's type strings exactly; declaration order sets the row order on
	 * screen.
	 */
	enum TypeEnum {
		GLU("GLU", "血糖数据"),
		UA("UA", "尿酸数据"),
		BF("BF", "血脂数据"),
		HGB("HGB", "血红蛋白数据"),
		BP("BP", "血压数据"),
		UC("UC", "尿液数据"),
		GUT("GUT", "血糖/尿酸/胆固醇");

		// 成员变量
		private String code;
		private String name;

		// 构造方法
		TypeEnum(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Linear search by code; returns null when nothing matches, including when code is null.
		 */
		public static TypeEnum getTypeByCode(String code) {
			TypeEnum[] arrayOfMyEnum = values();
			for (TypeEnum uuid : arrayOfMyEnum) {
				if (uuid.getCode().equals(code)) {
					return uuid;
				}
			}
			return null;
		}
	}
}
