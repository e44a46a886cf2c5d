/*
 * Adapts a RecyclerView over a list. onCreateViewHolder inflates layoutId into a
 * RecyclerViewHolder, onBindViewHolder passes each item to the subclass's bindView, and setData
 * swaps the whole list.
 */
package com.tornedex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list: each row is layoutId, filled by bindView.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    private List<T> datas;
    private final int layoutId;

    public CommonRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    /** Replaces the rows and redraws the list. */
    public void setData(List<T> datas) {
        // A null list is accepted; getItemCount then reports 0 rows.
        this.datas = datas;
        // Redraws every row, since the adapter does not know what changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. attachToParent is false because
        // the RecyclerView adds the row itself.
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // A recycled holder keeps its old view contents, so bindView must set everything it shows.
        bindView(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public abstract void bindView(RecyclerViewHolder holder, T item, int position);
}
