/* Stand-in for MPAndroidChart 3.0.x (not on Maven Central): what a chart reads of a line data set. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();
}
