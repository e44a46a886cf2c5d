/*
 * Chart marker that inflates R.layout.item_chart_post as its layout and adds no drawing or content
 * logic of its own.
 */
package com.tornedex.check.util.marker;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.tornedex.check.R;

public class PositionMarker extends MarkerView {

    public PositionMarker(Context context ) {
        super(context, R.layout.item_chart_post);
    }
}
