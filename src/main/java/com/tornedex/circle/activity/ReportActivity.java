/*
 * Lets the user report an item: it reads the item id and a report type from the launching intent,
 * asks the server for that type's subtypes and lists them as checkboxes. At most one subtype is
 * ticked at a time, and its code is held in subType. The button checks that a subtype is chosen
 * and a description typed, then posts subtype, description and id; on success it opens
 * ReportResultActivity and closes. loadData serves both requests, told apart by tag 1 (subtype
 * list) and tag 2 (submit), and the same tag picks the handling in the response callback.
 */
package com.tornedex.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jmessage.support.google.gson.Gson;

import com.tornedex.circle.R;
import com.tornedex.circle.bean.ReportTypeBean;
import com.tornedex.circle.databinding.ActivityReportBinding;
import com.tornedex.common.activity.ReportResultActivity;
import com.tornedex.common.adapter.CommonRecyclerViewAdapter;
import com.tornedex.common.adapter.RecyclerViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity {
    private ActivityReportBinding binding;
    ImageView backIv;
    TextView title;
    /**
     * Report category from the "type" extra; it is the only body field of the tag 1 request.
     */
    private String type;
    /**
     * Item id from the "id" extra, sent as "id" with the tag 2 submit.
     */
    private String id_2;
    /**
     * Same list object the adapter was built on; initList refills it in place so the adapter sees
     * the new rows.
     */
    private List<ReportTypeBean.ResultResult.ListResult> typeList;
    private CommonRecyclerViewAdapter<ReportTypeBean.ResultResult.ListResult> mAdapter;

    /**
     * Code of the ticked subtype, or "" when none is ticked; click() refuses to submit while it is
     * "".
     */
    private String subType = "";
    /**
     * Filled by click() just before the tag 2 request, because loadData reads this field rather
     * than a parameter.
     */
    private String content = "";

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityReportBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        binding.button.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        backIv = (ImageView) findViewById(R.id.title_back_btn);
        backIv.setOnClickListener(this);
        title.setText("举报");
    }

    @Override
    public void initData() {
        id_2 = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // finish() only schedules closing, so return here to skip the set-up below and the subtype
        // request when an extra is missing.
        if(TextUtils.isEmpty(id_2) || TextUtils.isEmpty(type)){
            finish();
            return;
        }

        typeList = new ArrayList<>();
        // Each row shows the subtype name and a checkbox whose state comes from the item's checked
        // flag.
        mAdapter = new CommonRecyclerViewAdapter<ReportTypeBean.ResultResult.ListResult>(mContext,typeList,R.layout.item_report_type) {
            @Override
            public void bindView(RecyclerViewHolder holder, ReportTypeBean.ResultResult.ListResult item, int position) {
                holder.setText(R.id.text,item.getName());
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                checkBox.setChecked(item.getChecked());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A CheckBox flips its state before its click listener runs, so
                        // isChecked() is the new state. Clearing every flag, setting this one and
                        // redrawing keeps a single selection: ticking row 2 while row 0 is ticked
                        // clears row 0, marks row 2, and subType becomes row 2's code.
                        if(checkBox.isChecked()){
                            for (ReportTypeBean.ResultResult.ListResult listResult : typeList){
                                listResult.setChecked(false);
                            }
                            item.setChecked(true);
                            typeList.get(position).setChecked(true);
                            mAdapter.notifyDataSetChanged();
                            subType = item.getCode();
                        }else {
                            // Unticking the selected row empties subType, so submitting is refused
                            // until another row is ticked.
                            typeList.get(position).setChecked(false);
                            subType = "";
                        }
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.reportList.setLayoutManager(layoutManager);
        binding.reportList.setAdapter(mAdapter);

        // Tag 1 loads the subtypes for the report type with a loading message.
        loadData(1, new String[]{type}, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void loadData(int tag, String[] param, String message, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            String baseUrl = "";
            if(tag == 1){
                jsonObject.put("type",param[0]);
                baseUrl = "health/queryAdviceSubType";
            }
            if(tag == 2){
                jsonObject.put("subType",subType);
                jsonObject.put("content",content);
                jsonObject.put("id",id_2);
                baseUrl = "health/addBbsAdvice";
            }

            NetHelper.getInstance().request(mContext, tag, baseUrl, jsonObject, method, message, new HttpListener() {
                @Override
                public void onSucceed(int tag, JSONObject object) {
                    try {
                        int status = object.getInt("status");
                        if(status == 0){
                            // throws when the response carries no result
                            object.getJSONObject("result");
                            // The whole response is parsed into ReportTypeBean for both tags,
                            // though tag 2 only needs the status.
                            ReportTypeBean bean = new Gson().fromJson(String.valueOf(object),ReportTypeBean.class);
                            if(tag == 1){
                                initList(bean);
                            }else if(tag == 2){
                                startActivity(new Intent(ReportActivity.this,ReportResultActivity.class));
                                finish();
                            }
                        }else {
                            // A non-zero status shows the server's errorMsg; if that field is
                            // absent, getString throws and the catch shows the generic network
                            // error instead.
                            ToastUtils.showShort(object.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int tag, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the rows with the subtype list from the response; an exception such as a missing
     * result or list is caught and logged.
     */
    private void initList(ReportTypeBean bean){
        try {
            typeList.clear();
            List<ReportTypeBean.ResultResult.ListResult> list = bean.getResult().getList();
            typeList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void click(int viewId) {
        if(viewId == R.id.button){
            // Checks run in order: subtype first, then a non-blank description, and the first
            // failure shows its toast and stops.
            if(subType.equals("")){
                ToastUtils.showShort("请选择举报类型");
                return;
            }
            if(binding.editText.getText().toString().trim().isEmpty()){
                ToastUtils.showShort("请输入问题描述");
                return;
            }
            // The trimmed text is stored before loadData(2) because loadData builds the body from
            // this field.
            content = binding.editText.getText().toString().trim();
            loadData(2, null, getString(R.string.string_loading), RequestMethod.POST);
        }else if(viewId == R.id.title_back_btn){
            finish();
        }
    }

}
