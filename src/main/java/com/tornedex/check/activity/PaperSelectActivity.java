/*
 * Shows a grid with one JSONObject per PaperTable.PaperType, holding its name, icon, background
 * and code. Tapping an item stores that object's JSON under "paper" in SPUtils, where the scanning
 * screen reads the name, and then opens CountDownActivity. getCommentList needs initView to have
 * run first, because it fills commentList and refreshes mAdapter, and initView creates both.
 */
package com.tornedex.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tornedex.check.R;
import com.tornedex.check.util.PaperTable;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.SPUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaperSelectActivity extends BaseActivity {
    private GridView gridView;
    private CommAdapter<JSONObject> mAdapter;
    private List<JSONObject> commentList;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paper_select);
    }

    @Override
    public void initData() {
        getCommentList();
    }

    @Override
    public void click(int viewId) {

    }

    @Override
    public void loadData(int what, String[] response, String error, RequestMethod requestMethod) {

    }


    @Override
    public void initView() {
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the whole object, with keys name, srcId, gradualBackgroundId and type, as
                // one JSON string.
                JSONObject jsonObject = mAdapter.getItem(position);
                SPUtils.getInstance().put("paper",jsonObject.toString());

                Intent countdownIntent = new Intent(PaperSelectActivity.this, CountDownActivity.class);
                startActivity(countdownIntent);
            }
        });
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.paper_select_item) {
            @Override
            public void convert(CommViewHolder holder, JSONObject object, int position) {
                try {
                    holder.setText(R.id.name, object.getString("name"));
                    holder.getView(R.id.image).setBackground(mContext.getDrawable(object.getInt("srcId")));
                    holder.getView(R.id.item).setBackground(mContext.getDrawable(object.getInt("gradualBackgroundId")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        gridView.setAdapter(mAdapter);
    }
    /**
     * Rebuilds the list in enum order. Clearing it first stops a repeat call from adding
     * duplicates, and a failed put still adds the partly filled object.
     */
    public void getCommentList() {
        commentList.clear();
        for (PaperTable.PaperType paperType:PaperTable.PaperType.values()) {
            JSONObject object = new JSONObject();
            try {
                object.put("name",paperType.getName());
                object.put("srcId",paperType.getSrcId());
                object.put("gradualBackgroundId",paperType.getGradualBackgroundId());
                object.put("type",paperType.getCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            commentList.add(object);
        }
        mAdapter.notifyDataSetChanged();
    }

}
