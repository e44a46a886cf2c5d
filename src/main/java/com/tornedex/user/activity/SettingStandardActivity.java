/*
 * Lists the health measurement standard types and opens a per-type detail screen when one is
 * tapped. The list comes from StandardEnum.Type names with the entry at index 2 taken out.
 * Separately, loadData fetches the user's standard values from the server and hands the
 * userStandard object to StandardAnalysis as a JSON string. It runs from initData and from each
 * onResume, and nothing on this screen reads the fetched values back.
 */
package com.tornedex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.adapter.CommonAdapter;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.tornedex.user.activity.standard.BfStandardDetailsActivity;
import com.tornedex.user.activity.standard.BpStandardDetailsActivity;
import com.tornedex.user.activity.standard.GluStandardDetailsActivity;
import com.tornedex.user.activity.standard.HgbStandardDetailsActivity;
import com.tornedex.user.activity.standard.UaStandardDetailsActivity;
import com.tornedex.user.activity.standard.base.StandardDetailsActivity;
import com.tornedex.user.enums.StandardEnum;
import com.tornedex.user.net.RequestUrl;
import com.tornedex.user.utils.StandardAnalysis;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标准值设置
 */
public class SettingStandardActivity extends BaseActivity {

    private TextView title;
    private ListView listView;
    private CommonAdapter<String> mAdapter;//列表适配器
    /**
     * Backs the adapter; after the removal, list positions from index 2 onward no longer match the
     * order of getNames.
     */
    private List<String> commentList;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_standard_setting);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the values again each time the screen comes back into view.
        loadData();
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.standard_setting));

        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the tap by display name, not by position, because the list is one entry
                // shorter than the enum's names.
                StandardEnum.Type t = StandardEnum.Type.getTypeByName((String) mAdapter.getItem(i));
                gotoActivity(t);
            }
        });
        commentList = StandardEnum.Type.getNames();
        // 第三项不在列表中显示
        commentList.remove(2);
        mAdapter = new CommonAdapter<String>(mContext, commentList, R.layout.item_standard) {
            @Override
            public void convert(CommViewHolder holder, String obj, int position) {
                holder.setText(R.id.name, obj);
            }
        };
        listView.setAdapter(mAdapter);
    }

    /**
     * Left empty; the no-argument loadData does the fetching instead.
     */
    @Override
    public void loadData(int what, String[] urls, String msg, RequestMethod method) {

    }

    @Override
    public void click(int id) {

    }


    public void loadData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Posts an empty JSON body to the queryStandard URL with what 1 and no loading
            // message.
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).queryStandard(), jsonObject, RequestMethod.POST, null, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        // Status 0 stores result.userStandard; a missing field throws and ends in
                        // the generic error toast.
                        if (response.getInt("status") == 0) {
                            JSONObject result = response.getJSONObject("result");
                            //标准值持久化
                            StandardAnalysis.saveStandard(result.getJSONObject("userStandard").toString());
                        } else {
                            ToastUtils.showShort(response.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    // A failed request shows the generic network error and leaves the stored
                    // values as they were.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到测试类型
     *
     * @param t
     */
    private void gotoActivity(StandardEnum.Type t) {
        // Each listed type opens its own detail screen and passes the enum value as an extra; any
        // other type falls to default and does nothing.
        switch (t) {
            case GLU: {
                Intent intent = new Intent(this, GluStandardDetailsActivity.class);
                intent.putExtra(StandardDetailsActivity.TYPE, t);
                startActivity(intent);
                break;
            }
            case BF: {
                Intent intent = new Intent(this, BfStandardDetailsActivity.class);
                intent.putExtra(StandardDetailsActivity.TYPE, t);
                startActivity(intent);
                break;
            }
            case UA: {
                Intent intent = new Intent(this, UaStandardDetailsActivity.class);
                intent.putExtra(StandardDetailsActivity.TYPE, t);
                startActivity(intent);
                break;
            }
            case HGB: {
                Intent intent = new Intent(this, HgbStandardDetailsActivity.class);
                intent.putExtra(StandardDetailsActivity.TYPE, t);
                startActivity(intent);
                break;
            }
            case BP: {
                Intent intent = new Intent(this, BpStandardDetailsActivity.class);
                // BP passes the type under the key from BpStandardDetailsActivity, while the other
                // cases use StandardDetailsActivity's key.
                intent.putExtra(BpStandardDetailsActivity.TYPE, t);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
