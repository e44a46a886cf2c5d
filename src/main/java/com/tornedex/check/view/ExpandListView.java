/*
 * List view that measures to the full height of all its items instead of the height its parent
 * offers.
 */
package com.tornedex.check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExpandListView extends ListView {

    public ExpandListView(Context context) {
        super(context);
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpandListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthSpec,int heightSpec){
        // Integer.MAX_VALUE >> 2 is a very large size that still fits the 30-bit size field of a
        // MeasureSpec, whose top two bits carry the mode. With AT_MOST the list sums its items'
        // heights up to that limit, so it shows every item and does not scroll by itself.
        int spec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec,spec);
    }
}
