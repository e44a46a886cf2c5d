/*
 * Shows a list of HealthCard objects in a grid: cards whose isTitle() is true use the title layout
 * and take two spans, while the rest use the item layout and take one. Subclasses supply
 * bindTitelView and bindItemView, and this class picks the view type per position and routes
 * binding to one of them. It must be attached to a RecyclerView whose layout manager is a
 * GridLayoutManager, because onAttachedToRecyclerView casts to that type and installs the span
 * lookup and spacing decoration there.
 */
package com.tornedex.check.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornedex.check.R;
import com.tornedex.check.bean.HealthCard;
import com.tornedex.common.adapter.RecyclerViewHolder;

import java.util.List;

public abstract class TitleRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected List<HealthCard> list = null;
    protected Context context;

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * SpaceItemDecoration.
     */
    protected int TITLE_TYPE = 1;

    protected int ITEM_TYPE = 2;

    public TitleRecyclerViewAdapter(Context context, List<HealthCard> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TITLE_TYPE ){
            return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_health_card_title, parent, false));
        }else if(viewType == ITEM_TYPE){
            return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_health_card, parent, false));
        }else{
            // Reached only for a viewType other than TITLE_TYPE or ITEM_TYPE; getItemViewType here
            // returns only those two.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if(getItem(position).isTitle() ){
            bindTitelView(holder, getItem(position), position);
        }
        else
            bindItemView(holder, getItem(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        if(getItem(position).isTitle())
            return TITLE_TYPE;
        else
            return ITEM_TYPE;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        //设置布局管理器加载模式
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Titles return 2 and items 1, so in a two-column grid a title fills its row and items sit
        // two per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(getItem(position).isTitle())
                    return 2;
                else
                    return 1;
            }
        });

        // Adds 8 pixels of spacing around cards, applied as described in SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(8));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public HealthCard getItem(int position){
        return list.get(position);
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setData(List<HealthCard> list){
        this.list = list;
        this.notifyDataSetChanged();
    }

    public abstract void bindTitelView(RecyclerViewHolder holder, HealthCard card, int position);

    public abstract void bindItemView(RecyclerViewHolder holder, HealthCard card, int position);


    /**
     * 除标题内容以外其他内容的边距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        private int space;

        public SpaceItemDecoration(int space){
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            // Title rows get no vertical offset but keep the side offsets; other rows get space on
            // all four sides, e.g. 8 px each with the value passed on attach.
            if(parent.getChildViewHolder(view).getItemViewType() == TITLE_TYPE){
                outRect.bottom = 0;
                outRect.top = 0;
            }else {
                outRect.bottom = space;
                outRect.top = space;
            }

            outRect.right = space;
            outRect.left = space;
        }

    }
}
