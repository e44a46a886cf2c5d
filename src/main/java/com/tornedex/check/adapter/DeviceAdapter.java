/*
 * Shows devices in a RecyclerView with a name and an icon image per row. Taps and long presses are
 * forwarded with the icon view and the bound position to listeners the caller sets. The list given
 * to the constructor is held by reference, so removeData and updateData also change the caller's
 * list.
 */
package com.tornedex.check.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornedex.check.R;
import com.tornedex.check.bean.Devices;

import java.util.ArrayList;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    //条目点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Required before any tap, since onClick calls the listener without checking for null.
        this.mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClickListener(View view, int position);
    }

    //长按点击事件
    public void setOnLongClickListener(OnLongClickListener listener) {
        // Required before any long press, since onLongClick calls the listener without checking
        // for null.
        this.mOnLongClickListener = listener;
    }

    private OnLongClickListener mOnLongClickListener;

    public interface OnLongClickListener {
        void setOnLongClickListener(View view, int position);
    }

    private ArrayList<Devices> mData;

    public DeviceAdapter(ArrayList<Devices> mData) {
        // Stores the reference. A null list makes getItemCount return 0, while the other methods
        // read the list directly.
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_devices, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceAdapter.ViewHolder holder, int position) {
        Devices devices = mData.get(position);
        holder.tv_item_device_name.setText(devices.getName());
        holder.tv_item_device_icon.setImageResource(devices.getSrcId());

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the icon view, not the row, plus the position captured when
                // the row was bound.
                mOnItemClickListener.setOnItemClickListener(holder.tv_item_device_icon, position);
            }
        });

        //长按点击事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnLongClickListener.setOnLongClickListener(holder.tv_item_device_icon, position);
                // The long press is not consumed, so the normal item click can also fire when the
                // finger is released.
                return false;
            }


        });


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 删除数据
     *
     * @param position pos
     */
    public void removeData(int position) {
        // With a single item, index 0 is removed no matter which position was passed; with no
        // items, nothing happens.
        if (mData.size() < 2 && mData.size() != 0) {
            mData.remove(0);
            notifyDataSetChanged();
        } else if (mData.size() != 0) {
            mData.remove(position);
            notifyDataSetChanged();
            notifyItemRemoved(position);
            // Re-binds the rows after the removed one so that their handlers carry the shifted
            // positions.
            notifyItemRangeChanged(position, mData.size());
        }
    }

    /**
     * @param devices 对象
     * @description 更新数据
     */
    public void updateData(int position, Devices devices) {
        // position must be within 0..size-1; otherwise ArrayList.set throws.
        mData.set(position, devices);
        notifyDataSetChanged();
    }


    /**
     * @param pos pos
     * @return 拿到当前pos的数据
     * @description 获取当前数据
     */
    public String getCurrentItem(int pos) {
        // Returns the device name at pos only.
        return mData.get(pos).getName();
    }


    /**
     * Caches the name and icon views found when the row was created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_device_name;
        ImageView tv_item_device_icon;

        ViewHolder(View view) {
            super(view);
            tv_item_device_name = (TextView) view.findViewById(R.id.tv_item_device_name);
            tv_item_device_icon = (ImageView) view.findViewById(R.id.tv_item_device_icon);
        }
    }

}
