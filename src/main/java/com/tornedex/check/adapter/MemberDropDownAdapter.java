/*
 * Fills a drop-down of members from JSONObject rows. Each row shows the nickName in black at 18sp
 * and, when userPic is a non-empty URL, loads that image with Glide cropped to a circle into the
 * head view.
 */
package com.tornedex.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.check.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberDropDownAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<JSONObject> list;
	public MemberDropDownAdapter(Context mContext,List<JSONObject> list){
		this.mContext = mContext;
		this.list = list;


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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mInflater = LayoutInflater.from(mContext);
		// Inflates a fresh row each call, so a row without a picture keeps the layout's default
		// head image instead of an older member's picture.
		convertView = mInflater.inflate(R.layout.member_drop_down_item, null);
		TextView nickNameView = (TextView)convertView.findViewById(R.id.member_name);
		ImageView headView = (ImageView) convertView.findViewById(R.id.member_head);
		try {
			// getString throws when a key is missing. The catch then leaves the row half-filled;
			// for example, a missing userPic keeps the name but loads no picture.
			nickNameView.setText(list.get(position).getString("nickName"));
			// With a single argument, setTextSize uses sp units.
			nickNameView.setTextSize(18);
			nickNameView.setTextColor(mContext.getColor(R.color.black));
			String userPic = list.get(position).getString("userPic");
			// An empty userPic skips the image load entirely.
			if(userPic!=null && !"".equals(userPic)){
				Glide.with(mContext).load(userPic)
						.apply(RequestOptions.bitmapTransform(new CircleCrop()))
						.into(headView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}
	
	public void setData(List<JSONObject> list) {

		// Swaps in the new list by reference and redraws; passing null makes the next getCount
		// throw.
		this.list = list;
		notifyDataSetChanged();
	}
	

}
