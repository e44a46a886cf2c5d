/*
 * Adapts a list of JSON member records for a Spinner. Each row shows the record's nickName and,
 * when userPic is non-empty, that picture loaded by Glide with a circular crop. The closed spinner
 * uses spinner_item with white text, and the open list uses spinner_dropdown_item with black text.
 * Count, item and id all come from the held list rather than the ArrayAdapter's own storage, so
 * setData is the way to change what the spinner shows.
 */
package com.tornedex.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.check.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<JSONObject> list;

    public SpinnerAdapter(Context context, List<JSONObject> list) {
        // The ArrayAdapter gets an empty array only to satisfy its constructor; getCount and
        // getItem are overridden to read the JSON list instead.
        super(context, R.layout.spinner_dropdown_item, new String[]{});
        this.mContext = context;
        this.list = list;
    }

    /**
     * Reuses convertView when one is given, otherwise inflates the drop-down row, then sets name,
     * text style and picture for the record at position.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_dropdown_item, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.member_name);
        ImageView ivHead = convertView.findViewById(R.id.member_head);
        // getString throws JSONException when nickName or userPic is absent; the catch only logs
        // it, so the steps after the failing call are skipped and the row is still returned.
        try {
            tvName.setText(list.get(position).getString("nickName"));
            tvName.setTextSize(18);
            tvName.setTextColor(mContext.getColor(R.color.black));
            String url = list.get(position).getString("userPic");
            // With an empty or missing picture URL the image view is cleared. A reused view
            // keeps nothing it showed before.
            if(url != null && !"".equals(url)) {
                Glide.with(mContext).load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivHead);
            } else {
                Glide.with(mContext).clear(ivHead);
                ivHead.setImageDrawable(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * The id is just the position, so ids follow positions when setData replaces the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the record's nickName, or an empty string when that key is absent.
     */
    @Override
    public String getItem(int position) {
        try {
            return list.get(position).getString("nickName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Replaces the backing list by reference, without copying, and tells the spinner to redraw.
     */
    public void setData(List<JSONObject> list){
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Same binding as getDropDownView, but for the collapsed selection view with its own layout
     * and white text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.member_name);
        ImageView ivHead = convertView.findViewById(R.id.member_head);
        try {
            tvName.setText(list.get(position).getString("nickName"));
            tvName.setTextSize(18);
            tvName.setTextColor(mContext.getColor(R.color.white));
            String url = list.get(position).getString("userPic");
            if(url != null && !"".equals(url)) {
                Glide.with(mContext).load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivHead);
            } else {
                Glide.with(mContext).clear(ivHead);
                ivHead.setImageDrawable(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
