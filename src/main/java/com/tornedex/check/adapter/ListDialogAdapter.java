/*
 * Shows an array of strings as dialog list rows, putting each string into the quantum text view of
 * a freshly inflated item layout. setData replaces the array and refreshes the list.
 */
package com.tornedex.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornedex.check.R;

public class ListDialogAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private String[] quantums;
	public ListDialogAdapter(Context mContext,String[] quantums){
		this.mContext = mContext;
		this.quantums = quantums;


	}
	@Override
	public int getCount() {
		// The array must not be null, or this throws.
		return quantums.length;
	}
	@Override
	public Object getItem(int position) {
		return quantums[position];
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mInflater = LayoutInflater.from(mContext);
		// Inflates a new row on every call instead of reusing convertView.
		convertView = mInflater.inflate(R.layout.list_dialog_item, null);
		((TextView)convertView.findViewById(R.id.quantum)).setText(quantums[position]);
		return convertView;
	}
	
	public void setData(String[] quantums) {

		// Replaces the array by reference; later changes to the caller's array show up on the next
		// redraw.
		this.quantums = quantums;
		notifyDataSetChanged();
	}
	

}
