/*
 * Shows every InstrumentTable.Type as a grid cell and, when a cell is tapped, opens
 * CourseDetailsActivity for that type. getCommentList fills the shared commentList with one JSON
 * object per type: its name plus a line break and a fixed suffix. The adapter renders that name.
 * The click listener strips the same suffix to recover the type name, looks up the type, and
 * passes an Instrument carrying that type's code and its first model's code.
 */
package com.tornedex.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tornedex.check.R;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseSelectActivity extends BaseActivity {
    
    private GridView gridView;
    
    /**
     * Backing list owned by mAdapter. getCommentList rebuilds it in place so the adapter shows the
     * new rows.
     */
    private List<JSONObject> commentList;
    private CommAdapter<JSONObject> mAdapter;
    
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_select);
    }
    
    @Override
    public void initData() {
        getCommentList();
    }
    
    @Override
    public void initView() {
        gridView = findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If reading the name fails, type stays null and is passed to getTypeByName
                // unchanged.
                String type = null;
                try {
                    JSONObject item = mAdapter.getItem(position);
                    String name = item.getString("name");
                    // strip the display suffix to get back the plain type name
                    name = name.replace("\n分析仪", "");
                    type = name;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                InstrumentTable.Type mType = InstrumentTable.Type.getTypeByName(type);
                Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The tutorial screen reads an instrument: the type with its first model.
                Instrument instrument = new Instrument();
                instrument.setType(mType.getCode());
                // Takes element 0, so getModelsByType must return at least one model for the
                // tapped type and its bind flag.
                instrument.setModel(InstrumentTable.Model.getModelsByType(mType, mType.isNeedBind()).get(0).getCode());
                bundle.putSerializable("instrument", instrument);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        commentList = new ArrayList<>();
        // Each cell uses the binding-type item layout and shows only the name field.
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.instrument_binding_type_item) {
            @Override
            public void convert(CommViewHolder holder, JSONObject item, int position) {
                try {
                    holder.setText(R.id.name, item.getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        gridView.setAdapter(mAdapter);
    }
    
    @Override
    public void loadData(int what, String[] urls, String loadText, RequestMethod requestMethod) {
        
    }
    
    @Override
    public void click(int clickType) {
        
    }
    
    /**
     * Needs commentList and mAdapter from initView. The suffix added here must match the one the
     * click listener removes, or the type lookup receives a name that still has the suffix.
     */
    public void getCommentList() {
        commentList.clear();
        for (InstrumentTable.Type type : InstrumentTable.Type.values()) {
            JSONObject object = new JSONObject();
            try {
                object.put("name",type.getName()+"\n分析仪");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            commentList.add(object);
        }
        mAdapter.notifyDataSetChanged();
    }
}
