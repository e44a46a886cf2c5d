/*
 * All three requests go through one loadData switch keyed by what. Every successful add or delete
 * ends with a fresh list request, so the rows on screen always come from the server rather than
 * from local edits. A non-zero status shows the server's errorMsg and leaves the rows and form as
 * they were.
 */
package com.tornedex.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.store.R;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址 (started by the action "AddressManageActivity"): the signed-in user's delivery addresses,
 * added with the form below the list and deleted per row. The first one is used for orders.
 */
public class AddressManageActivity extends BaseActivity {
    EditText address_name_edit, address_phone_edit, address_detail_edit;
    /**
     * The adapter's backing list; it is cleared and refilled in place so that mAdapter keeps the
     * same reference.
     */
    private final List<JSONObject> addressList = new ArrayList<>();
    private CommAdapter<JSONObject> mAdapter;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manage);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("收货地址");
        address_name_edit = findViewById(R.id.address_name_edit);
        address_phone_edit = findViewById(R.id.address_phone_edit);
        address_detail_edit = findViewById(R.id.address_detail_edit);
        findViewById(R.id.address_add_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Each row shows name and phone on one line and the address below it.
        mAdapter = new CommAdapter<JSONObject>(mContext, addressList, R.layout.item_address) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                holder.setText(R.id.item_address_name, item.optString("name") + " " + item.optString("phone"));
                holder.setText(R.id.item_address_detail, item.optString("address"));
                holder.getView(R.id.item_address_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete button sends the row's own id and passes an empty message
                        // instead of the loading text.
                        loadData(3, new String[]{item.optString("id")}, "", RequestMethod.POST);
                    }
                });
            }
        };
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        // The first fetch runs after the adapter exists, because the success handler calls
        // notifyDataSetChanged on it.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.address_add_btn) {
            // All three fields must be non-blank after trimming; for example, a name made only of
            // spaces is refused with a toast and nothing is sent.
            if (address_name_edit.getText().toString().trim().isEmpty() || address_phone_edit.getText().toString().trim().isEmpty()
                    || address_detail_edit.getText().toString().trim().isEmpty()) {
                ToastUtils.showShort("请填写完整的收货信息");
                return;
            }
            loadData(2, null, getString(R.string.string_loading), RequestMethod.POST);
        }
    }

    /**
     * what 1 loads the addresses, 2 adds the one in the form, 3 deletes address args[0].
     */
    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The default covers what 1 with an empty body; any other what value also falls
            // through to this list request.
            String url = "health/addressList";
            if (what == 2) {
                jsonObject.put("name", address_name_edit.getText().toString().trim());
                jsonObject.put("phone", address_phone_edit.getText().toString().trim());
                jsonObject.put("address", address_detail_edit.getText().toString().trim());
                url = "health/addAddress";
            } else if (what == 3) {
                jsonObject.put("id", args[0]);
                url = "health/deleteAddress";
            }
            // The callback receives the what passed here, which lets one handler tell the three
            // requests apart.
            NetHelper.getInstance().request(mContext, what, url, jsonObject, method, msg, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        // Status 0 means success; any other value shows errorMsg and changes
                        // nothing.
                        if (response.getInt("status") != 0) {
                            ToastUtils.showShort(response.getString("errorMsg"));
                        } else if (what == 1) {
                            // A missing result or list throws JSONException, which lands in the
                            // catch and shows the generic network error.
                            JSONArray list = response.getJSONObject("result").getJSONArray("list");
                            addressList.clear();
                            for (int i = 0; i < list.length(); i++) {
                                addressList.add(list.getJSONObject(i));
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The form is cleared only after a confirmed add, so a rejected add
                            // keeps what the user typed.
                            if (what == 2) {
                                address_name_edit.setText("");
                                address_phone_edit.setText("");
                                address_detail_edit.setText("");
                            }
                            // Both add and delete reload the whole list rather than patching rows
                            // locally.
                            loadData(1, null, "", RequestMethod.POST);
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
        } catch (JSONException e) {
            // A JSONException here skips the request and prints only a stack trace, with no toast.
            e.printStackTrace();
        }
    }
}
