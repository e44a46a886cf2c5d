/*
 * Lists test papers in a RecyclerView with a name and an icon per row. Taps and long presses go to
 * listeners set by the caller, which receive the icon view and the bound position. The constructor
 * keeps the caller's list itself, so removeData and updateData change that same list.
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
import com.tornedex.check.bean.TestPaper;

import java.util.ArrayList;

public class ChooseTestPaperAdapter extends RecyclerView.Adapter<ChooseTestPaperAdapter.ViewHolder> {

    //条目点击事件
    public void setOnItemClickListener(ChooseTestPaperAdapter.OnItemClickListener listener) {
        // Must be set before any row is tapped, because the click handler calls it without a null
        // check.
        this.mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClickListener(View view, int position);
    }

    //长按点击事件
    public void setOnLongClickListener(ChooseTestPaperAdapter.OnLongClickListener listener) {
        // Must be set before any row is long-pressed, because the handler calls it without a null
        // check.
        this.mOnLongClickListener = listener;
    }

    private OnLongClickListener mOnLongClickListener;

    public interface OnLongClickListener {
        void setOnLongClickListener(View view, int position);
    }

    private ArrayList<TestPaper> mData;

    /**
     * Stores the reference, not a copy. A null list gives zero items, but bind, remove and update
     * still read it directly.
     */
    public ChooseTestPaperAdapter(ArrayList<TestPaper> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_testpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseTestPaperAdapter.ViewHolder holder, int position) {
        TestPaper ChooseTestPaper = mData.get(position);
        holder.tv_item_testpaper_name.setText(ChooseTestPaper.getPaperName());
        holder.tv_item_testpaper_icon.setImageResource(ChooseTestPaper.getTestPaperIcon());

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the icon view rather than the whole row, along with the position captured
                // when the row was bound.
                mOnItemClickListener.setOnItemClickListener(holder.tv_item_testpaper_icon, position);
            }
        });

        //长按点击事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnLongClickListener.setOnLongClickListener(holder.tv_item_testpaper_icon, position);
                // Returning false leaves the long press unconsumed, so releasing the finger can
                // also deliver the normal item click.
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
        // With exactly one item, index 0 is removed whatever position was passed; for example,
        // size 1 with position 5 still removes the only item. An empty list is left untouched.
        if (mData.size() < 2 && mData.size() != 0) {
            mData.remove(0);
            notifyDataSetChanged();
        } else if (mData.size() != 0) {
            mData.remove(position);
            notifyDataSetChanged();
            notifyItemRemoved(position);
            // Re-binds every row from the removed position to the end, so their click handlers
            // pick up the shifted positions.
            notifyItemRangeChanged(position, mData.size());
        }
    }

    /**
     * @param ChooseTestPaper 对象
     * @description 更新数据
     */
    public void updateData(int position, TestPaper ChooseTestPaper) {
        // position must lie in 0..size-1; otherwise ArrayList.set throws
        // IndexOutOfBoundsException.
        mData.set(position, ChooseTestPaper);
        notifyDataSetChanged();
    }


    /**
     * @param pos pos
     * @return 拿到当前pos的数据
     * @description 获取当前数据
     */
    public String getCurrentItem(int pos) {
        // Returns only the paper name at pos, not the whole TestPaper.
        return mData.get(pos).getPaperName();
    }


    /**
     * Looks up the name and icon views once per inflated row so that rebinding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_testpaper_name;
        ImageView tv_item_testpaper_icon;

        ViewHolder(View view) {
            super(view);
            tv_item_testpaper_name = (TextView) view.findViewById(R.id.tv_item_testpaper_name);
            tv_item_testpaper_icon = (ImageView) view.findViewById(R.id.tv_item_testpaper_icon);
        }
    }

}
