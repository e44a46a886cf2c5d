/*
 * First step of device binding: it lists every instrument type whose isNeedBind() is true, with
 * its display name and image. A tap looks the type up by its name and opens the model picker with
 * it under the "type" extra.
 */
package com.tornedex.check.activity.instrument;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornedex.check.R;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentBindingSelectTypeActivity extends BaseActivity {
    private ListView listView;
    private CommAdapter<JSONObject> mAdapter;
    private List<JSONObject> commentList;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_instrument_binding_select_type);
    }

    @Override
    public void initData() {
        // Fills the list from the enum; this relies on commentList and mAdapter having been
        // created in initView.
        getCommentList();
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String string = null;
                try {
                    // The "name" key is used only for this lookup; rows display "instrumentName"
                    // instead.
                    string = mAdapter.getItem(position).getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                InstrumentTable.Type instrumentType = InstrumentTable.Type.getTypeByName(string);
                Intent intent = new Intent(mContext, InstrumentBindingSelectModelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", instrumentType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.instrument_binding_type_item) {
            @Override
            public void convert(CommViewHolder helper, JSONObject item, int position) {
                try {
                    helper.setText(R.id.name, item.getString("instrumentName"));
                    helper.getView(R.id.image).setBackground(mContext.getDrawable(item.getInt("srcId")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        listView.setAdapter(mAdapter);
    }


    /**
     * Builds one row per type that needs binding, in enum declaration order, then refreshes the
     * list once.
     */
    public void getCommentList() {
        commentList.clear();
        InstrumentTable.Type[] types = InstrumentTable.Type.values();
        for (InstrumentTable.Type type : types) {
            if (type.isNeedBind()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", type.getName());
                    jsonObject.put("instrumentName", type.getInstrumentName());
                    // convert reads srcId to set the row image, so the key names here must match
                    // those in convert.
                    jsonObject.put("srcId", type.getSrcId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commentList.add(jsonObject);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(int requestCode, String[] key, String json, RequestMethod requestMethod) {

    }

    @Override
    public void click(int v) {

    }
}
