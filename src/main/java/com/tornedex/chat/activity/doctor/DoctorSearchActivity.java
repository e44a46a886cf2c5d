/*
 * Lists doctors page by page from the server, with keyword search, pull-to-refresh, load-more and
 * a QR scan shortcut. Every fetch goes through loadData(String), which posts page, limit and
 * keyword. On success it replaces doctorList when pageNo is 1 and extends it otherwise. pageNo and
 * searchKeyword are the shared state: search and onRefresh reset pageNo to 1, each non-empty page
 * moves it forward, and onLoadmore reuses searchKeyword for the next page. Tapping a row or a
 * successful scan both start DoctorAddActivity with a user name under
 * DoctorAddActivity.IM_USER_NAME.
 */
package com.tornedex.chat.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tornedex.chat.R;
import com.tornedex.chat.bean.Doctor;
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

public class DoctorSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Request code for the scan screen; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_CODE = 111;

    private EditText search_edit;
    private TextView search_text;
    //RecyclerView相关对象
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; it is changed in place, so changes show only after
     * notifyDataSetChanged.
     */
    private List<Doctor> doctorList = new ArrayList<>();
    private CommonRecyclerViewAdapter commonRecyclerViewAdapter;
    //RefreshLayout对象
    private RefreshLayout refreshLayout;
    //页码
    private int pageNo = 1;
    //当前列表使用的搜索关键字
    private String searchKeyword = "";

    @Override
    public void setContent(Bundle savedInstanceState){
        setContentView(R.layout.activity_doctor_search);
    }

    @Override
    public void initView() {
        initTitleView();
        initRefreshLayout();
        initRecyclerView();
        initSearchView();
    }

    private void initTitleView(){
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("查找医生");

        // The first right-hand title icon becomes the scan button, and its taps arrive in click as
        // R.id.rightItem1.
        ImageView rightIcon1 = (ImageView) findViewById(R.id.rightItem1);
        rightIcon1.setImageResource(R.mipmap.scan);
        rightIcon1.setOnClickListener(this);
        rightIcon1.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each row binds one Doctor from doctorList using item_doctor; tapping a row opens the add
        // screen for that doctor's user name.
        commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<Doctor>(mContext, doctorList, R.layout.item_doctor)  {
            @Override
            public void bindView(RecyclerViewHolder holder, final Doctor item, int position) {

                ImageView avatarImage = (ImageView) holder.getView(R.id.avatar);
                TextView nameText = (TextView) holder.getView(R.id.name);
                TextView professionalTitleText = (TextView) holder.getView(R.id.professional_title);
                TextView departmentText = (TextView) holder.getView(R.id.department);
                TextView hospitalText = (TextView) holder.getView(R.id.hospital_name);

                nameText.setText(item.getRealName());
                professionalTitleText.setText(item.getTitle());
                departmentText.setText(item.getDepartment());
                hospitalText.setText(item.getHospital());
                // Draws the avatar as a circle, with ic_head for loading, a null URL and a failed
                // load.
                Glide.with(DoctorSearchActivity.this.mContext).load(item.getUserPic())
                        .apply(RequestOptions
                                .bitmapTransform(new CircleCrop())
                                .placeholder(R.mipmap.ic_head)
                                .fallback(R.mipmap.ic_head)
                                .error(R.mipmap.ic_head))
                        .into(avatarImage);

                //查看详情
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DoctorSearchActivity.this.mContext, DoctorAddActivity.class);
                        intent.putExtra(DoctorAddActivity.IM_USER_NAME, item.getUsername());
                        DoctorSearchActivity.this.mContext.startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(commonRecyclerViewAdapter);
    }

    private void initRefreshLayout() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Header and footer both use Translate spinners; this activity listens for both refresh
        // and load-more gestures.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    private void initSearchView(){
        search_edit = (EditText) findViewById(R.id.search_edit);

        search_text = (TextView) findViewById(R.id.search_text);
        search_text.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // First load: page 1 with an empty keyword.
        pageNo = 1;
        loadData();
    }

    /**
     * Loads the list with an empty keyword; this also resets searchKeyword to "".
     */
    private void loadData() {
        loadData("");
    }

    private void loadData(String keyword) {
        // Remembered so that load-more requests the next page of the same search.
        searchKeyword = keyword;

        JSONObject jsonObject = new JSONObject();
        try {
            // Example: after one 20-item page, the next load-more sends {"page": 2, "limit": 20,
            // "keyword": searchKeyword}.
            jsonObject.put("page", pageNo);
            jsonObject.put("limit", 20);
            jsonObject.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1,
                RequestUrl.newInstance(mContext).queryDoctorList(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsObj) {
                        // Closing the spinner first relies on pageNo not yet being advanced, so
                        // refreshLayoutClose picks finishRefresh for page 1 and finishLoadmore
                        // otherwise.
                        refreshLayoutClose();
                        try {
                            int status = jsObj.getInt("status");
                            if (status == 0) {

                                // Page 1 replaces the list; later pages are added to the end.
                                if(refreshLayoutIsRefresh()){
                                    doctorList.clear();
                                }
                                JSONObject retObj = jsObj.getJSONObject("result");
                                JSONArray list = retObj.getJSONArray("list");
                                for(int i = 0; i < list.length(); i++) {
                                    Doctor doctor = JsonUtils.stringToBenn(list.getJSONObject(i).toString(),Doctor.class);
                                    doctorList.add(doctor);
                                }
                                // The page counter moves forward only when items came back.
                                // Example: page 1 returns 20 items and pageNo becomes 2; if page 2
                                // returns none, pageNo stays 2 and the next load-more asks for
                                // page 2 again.
                                if(list.length() > 0 ){
                                    refreshLayoutloadMoreSuccess();
                                }
                                commonRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // With a non-zero status the list is left as it was and the
                                // server's errorMsg is shown.
                                String message = jsObj.getString("errorMsg");
                                ToastUtils.showShort(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what,Response response) {
                        // The spinner is closed on failure too; pageNo does not change, so the
                        // next attempt requests the same page.
                        refreshLayoutClose();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == REQUEST_CODE) {
            // DoctorScanActivity always returns RESULT_OK, so the outcome is read from result_type
            // rather than resultCode.
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Type 1 carries the decoded text, which is passed on unchanged as the doctor's IM
                // user name.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Intent intent = new Intent(mContext, DoctorAddActivity.class);
                    intent.putExtra(DoctorAddActivity.IM_USER_NAME, result);
                    startActivity(intent);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.rightItem1) {
            //跳转到扫码界面扫码
            Intent intent = new Intent(mContext, DoctorScanActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (viewId == R.id.search_text) {
            search();
        }
    }

    public void search() {
        String text = search_edit.getText().toString();
        // An empty box only shows a hint; the current list and keyword stay as they are.
        if(text.equals("")){
            Toast.makeText(mContext, "请输入需要搜索的信息", Toast.LENGTH_LONG).show();
        }else{
            pageNo = 1;
            loadData(text);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // A refresh or load-more animation that is still running is stopped before a new request
        // starts.
        if(refreshlayout.getState().isAnimating())
        {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadmore();
        }
        // Load-more fetches only after the first page has returned items (pageNo above 1);
        // otherwise the footer is simply closed.
        if(pageNo>1) {
            loadData(searchKeyword);
        }else{
            refreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if(refreshlayout.getState().isAnimating())
        {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadmore();
        }
        pageNo=1;
        // Refresh goes through loadData(), so it reloads page 1 with an empty keyword and drops
        // any active search term.
        loadData();
    }

    /**
     * Left empty; this screen's requests use the private loadData overloads.
     */
    @Override
    public void loadData(int flag, String[] var, String url, RequestMethod method){}

    /**
     * 关闭刷新状态
     */
    protected void refreshLayoutClose(){

        // The choice rests on pageNo alone, not on the layout's state, so this must run before
        // pageNo is advanced.
        if(refreshLayoutIsRefresh()){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 加载成功后页码加一
     */
    protected void refreshLayoutloadMoreSuccess(){
        // Called only after a non-empty page, so pageNo holds the number of the next page to
        // request.
        pageNo++;
    }

    /**
     * 是否是刷新
     */
    protected boolean refreshLayoutIsRefresh(){
        // Page 1 counts as a refresh, whether the request came from initData, search or
        // pull-to-refresh.
        if(pageNo == 1){
            return true;
        }else{
            return false;
        }
    }
}
