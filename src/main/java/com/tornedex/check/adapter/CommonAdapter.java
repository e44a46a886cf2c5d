/*
 * Generic base list adapter. Subclasses fill a freshly inflated item layout for each position
 * through convertView, and setData replaces the backing list and redraws it.
 */
package com.tornedex.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<T> list;
	private int itemViewId;


	public CommonAdapter(Context mContext, List<T> list, int itemViewId) {
		this.mContext = mContext;
		this.list = list;
		this.itemViewId = itemViewId;
	}

	@Override
	public int getCount() {
		// The list must not be null, or this throws.
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mInflater = LayoutInflater.from(mContext);
		// Inflates a new view on every call and ignores the recycled one, so subclasses never see
		// leftover state from another row.
		convertView = mInflater.inflate(itemViewId, null);
		convertView(position, convertView);

		return convertView;
	}


	public void setData(List<T> list) {

		this.list = list;
		notifyDataSetChanged();
	}

	public abstract void convertView(int position, View convertView);


}
