/*
 * Drop-down popup listing member records, given as JSON objects, for the caller to pick from. The
 * constructor sizes the popup to 180 × 300 dp, inflates member_drop_down_dialog, wraps the list in
 * a MemberDropDownAdapter and then wires up the views. A tap on a row passes that row's object and
 * position to setDate, which each subclass implements.
 */
package com.tornedex.check.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornedex.check.adapter.MemberDropDownAdapter;
import com.tornedex.check.util.DensityUtil;
import com.tornedex.common.R;

import java.util.List;

import org.json.JSONObject;

public abstract class MemberPopupWindow extends PopupWindow {
    private TextView titleView;
    private String titleString;
    private ListView listView;
    private MemberDropDownAdapter memberDropDownAdapter;

    public MemberPopupWindow(Context context, String title, List<JSONObject> fileCardItemList) {
        super(context);
        setHeight(DensityUtil.dip2px(context,300));
        setWidth(DensityUtil.dip2px(context,180));
        // Being outside-touchable and focusable lets a tap elsewhere close the popup, and the
        // transparent background leaves only the inflated layout visible.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.member_drop_down_dialog, null, false);
        setContentView(view);
        // The adapter must exist before init runs, because init hands it to the ListView.
        memberDropDownAdapter = new MemberDropDownAdapter(context,fileCardItemList);
        init(view);
    }

    private void init(View view) {
        titleView = (TextView) view.findViewById(R.id.titleView);
        titleView.setText(titleString);
        // The title row is hidden, so only the list shows.
        titleView.setVisibility(View.GONE);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(memberDropDownAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setDate(memberDropDownAdapter.getItem(position),position);
            }
        });
    }

    /**
     * 选中列表中的成员时回调
     *
     * @param item     选中的成员
     * @param position 选中的位置
     */
    public abstract void setDate(JSONObject item, int position);

}
