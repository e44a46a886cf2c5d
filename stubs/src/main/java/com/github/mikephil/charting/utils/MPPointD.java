/* Stand-in for MPAndroidChart 3.0.x (not on Maven Central): a pixel position in double precision. */
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
