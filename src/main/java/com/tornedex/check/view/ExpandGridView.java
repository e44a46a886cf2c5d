/*
 * Grid view that measures to the full height of all its rows instead of the height its parent
 * offers.
 */
package com.tornedex.check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {

    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpandGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthSpec,int heightSpec){
        // Integer.MAX_VALUE >> 2 is a very large size that still fits the 30-bit size field of a
        // MeasureSpec, whose top two bits carry the mode. With AT_MOST the grid sums its rows'
        // heights up to that limit, so it shows every row and does not scroll by itself.
        int spec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec,spec);
    }
}
