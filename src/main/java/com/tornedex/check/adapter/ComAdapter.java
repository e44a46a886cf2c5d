/*
 * Base list adapter over JSONObject rows. Subclasses fill each row in convertView, which receives
 * a freshly inflated copy of the layout given to the constructor. setData swaps in a new list and
 * refreshes the view.
 */
package com.tornedex.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.json.JSONObject;

public abstract class ComAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<JSONObject> list;
	private int itemViewId;


	public ComAdapter(Context mContext, List<JSONObject> list, int itemViewId) {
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
	public JSONObject getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mInflater = LayoutInflater.from(mContext);
		// Inflates a new view on every call and ignores the recycled one, so convertView always
		// starts from the layout's initial state.
		convertView = mInflater.inflate(itemViewId, null);
		convertView(position, convertView);

		return convertView;
	}





	public void setData(List<JSONObject> list) {

		this.list = list;
		notifyDataSetChanged();
	}

	public abstract void convertView(int position, View convertView);


}
