package com.tornedex.common.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A CommAdapter whose rows are filled either through the holder (convert) or straight on the row
 * view (convertView); a subclass overrides the one it uses.
 */
public class CommonAdapter<T> extends CommAdapter<T> {

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /** Replaces the rows and redraws the list. */
    public void setData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void convert(CommViewHolder holder, T item, int position) {
        convertView(position, holder.getConvertView());
    }

    /** Fills the row view of position; rows of a subclass that overrides convert don't come here. */
    public void convertView(int position, View view) {
    }
}
