/*
 * attachTo installs three hooks that all depend on the header's height. A decoration pads the
 * first row, a scroll listener shifts the header, and a layout listener refreshes the padding when
 * that height changes.
 */
package com.tornedex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A header laid over the top of a RecyclerView: attachTo makes room for it above the first row
 * and moves it up with the list as the list scrolls.
 */
public class RecyclerViewHeader extends RelativeLayout {

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager layout = parent.getLayoutManager();
                // A grid's first row holds spanCount items, so with 3 spans positions 0 to 2 get
                // the gap; any other layout manager pads only position 0.
                int firstRow = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).getSpanCount() : 1;
                if (parent.getChildAdapterPosition(view) < firstRow) {
                    // The gap equals the header's current height, so the first row starts just
                    // below the header.
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // The offset is the total distance the list has scrolled, so the header moves up
                // exactly as far as the rows do.
                setTranslationY(-list.computeVerticalScrollOffset());
            }
        });
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Offsets are cached per child, so they are recomputed only when the header's height
            // really changes.
            if (bottom - top != oldBottom - oldTop) recyclerView.invalidateItemDecorations();
        });
    }
}
