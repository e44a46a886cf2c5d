/*
 * Lets the user reorder and show or hide health cards in a two-column grid, saving the order
 * through HealthCardEnum after each change. The activity's dataList holds both shown and hidden
 * cards, shown ones first, with flags that the adapter draws as remove or add buttons. Shown cards
 * can be dragged by long press through TouchHelperCallBack, which refuses drops onto hidden cards.
 * Tapping a card's button moves it across the shown/hidden boundary.
 */
package com.tornedex.check.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tornedex.check.R;
import com.tornedex.check.adapter.TitleRecyclerViewAdapter;
import com.tornedex.check.bean.HealthCard;
import com.tornedex.check.databinding.ActivityHealthCardEditBinding;
import com.tornedex.check.table.HealthCardEnum;
import com.tornedex.common.adapter.RecyclerViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HealthCardEditActivity extends BaseActivity {
    private ActivityHealthCardEditBinding binding;
    /**
     * The shared list that the tap handler and onMove reorder in place. initData replaces it with
     * the saved cards before anything is shown.
     */
    private List<HealthCard> dataList = new ArrayList<>();
    private TitleRecyclerViewAdapter titleRecyclerViewAdapter;

    @Override
    public void loadData(int what, String[] tag, String json, RequestMethod method) {

    }

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityHealthCardEditBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        binding.titlebar.title.setText("编辑卡片");
        initRecyclerView();
    }

    private void initRecyclerView() {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mGridLayoutManager);
        // onMove rebinds the moved rows; a change animation would replace the dragged row's holder and end the drag
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new TouchHelperCallBack());
        mItemTouchHelper.attachToRecyclerView(binding.recyclerView);
        titleRecyclerViewAdapter = new TitleRecyclerViewAdapter(mContext, dataList) {
            @Override
            public void bindItemView(RecyclerViewHolder holder, HealthCard item, int position) {
                TextView name = (TextView) holder.getView(R.id.name);
                ImageView image = (ImageView) holder.getView(R.id.image);
                ImageView operation = (ImageView) holder.getView(R.id.operation);
                name.setText(item.getName());
                HealthCardEnum healthCardEnum = HealthCardEnum.getHealthCardEnum(item.getCode());
                if (healthCardEnum != null) {
                    image.setImageResource(healthCardEnum.getImageId());
                }
                if (item.isShow) {
                    operation.setImageResource(R.mipmap.remove_card);
                } else {
                    operation.setImageResource(R.mipmap.add_card);
                }
                operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time. onMove therefore rebinds
                        // the rows it moves, so this captured value stays current.
                        dataList.remove(position);
                        // After removal, selectCount is 1 plus the number of cards still shown.
                        // Example: 3 cards still shown gives 4; a hidden card tapped is then
                        // inserted at index 4 and marked shown, while a shown card goes to index 5
                        // and is marked hidden.
                        int selectCount = 1;
                        for (HealthCard healthCard : dataList) {
                            if (healthCard.isShow()) {
                                selectCount = selectCount + 1;
                            }
                        }
                        if (item.isShow) {
                            dataList.add(selectCount + 1, item);
                            dataList.get(selectCount + 1).setShow(false);
                        } else {
                            dataList.add(selectCount, item);
                            dataList.get(selectCount).setShow(true);
                        }
                        titleRecyclerViewAdapter.setData(dataList);
                        //保存排列顺序
                        HealthCardEnum.saveHealthCards(dataList);
                    }
                });
                holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //开始拖动
                        if (item.isShow) {
                            // Only shown cards can start a drag; hidden cards react to the long
                            // press without moving.
                            mItemTouchHelper.startDrag(holder);
                        }
                        return true;
                    }
                });
            }

            @Override
            public void bindTitelView(RecyclerViewHolder holder, HealthCard item, int position) {
                TextView name = (TextView) holder.getView(R.id.name);
                name.setText(item.getName());
            }
        };
        binding.recyclerView.setAdapter(titleRecyclerViewAdapter);
    }

    @Override
    public void initData() {
        dataList = HealthCardEnum.getHealthCards();
        titleRecyclerViewAdapter.setData(dataList);
    }

    @Override
    public void click(int viewId) {

    }

    /**
     * Drives drag-to-reorder for shown cards only; swiping is turned off.
     */
    public class TouchHelperCallBack extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            // Automatic long-press dragging is off, so a drag starts only from the long-click
            // listener, which checks the shown flag first.
            return false;
        }

        /**
         * 设置滑动类型标记
         * 如果recyclerView采用网格布局，则支持上下左右移动。
         * 如果recyclerView采用线性列表，则只允许上下移动，不允许侧滑
         *
         * @param recyclerView View
         * @param viewHolder   ViewHolder
         * @return int
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // initRecyclerView sets a GridLayoutManager, so the four-direction branch is the one
            // used here.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlag = 0;
                return makeMovementFlags(dragFlag, swipeFlag);
            }
        }

        //拖拽回调
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            //没有显示不允许拖动
            HealthCard healthCard = titleRecyclerViewAdapter.getItem(targetPosition);
            // Refusing a hidden target keeps every shown card ahead of the hidden ones.
            if (!healthCard.isShow) {
                return false;
            }
            // Adjacent swaps shift the whole span, not just the two ends. Example: moving 1 to 3
            // swaps (1,2) then (2,3), so the old items at 2 and 3 end up at 1 and 2.
            if (fromPosition < targetPosition) {
                for (int i = fromPosition; i < targetPosition; i++) {
                    Collections.swap(dataList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > targetPosition; i--) {
                    Collections.swap(dataList, i, i - 1);
                }
            }
            recyclerView.getAdapter().notifyItemMoved(fromPosition, targetPosition);
            // Rebinds every row in the span, from the lower position through the higher one, so
            // each click listener captures its new position. Moving 3 to 1 rebinds positions 1 to
            // 3.
            recyclerView.getAdapter().notifyItemRangeChanged(Math.min(fromPosition, targetPosition), Math.abs(fromPosition - targetPosition) + 1);
            //保存排列顺序
            HealthCardEnum.saveHealthCards(dataList);
            return true;
        }

        //侧滑回调
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Resets the row background once the drag is released.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
