/*
 * An ImageReader callback class that also stores an orientation value for callers to set and read
 * back.
 */
package com.tornedex.check.util;

import android.media.ImageReader;

public class OnImageAvailableListener implements ImageReader.OnImageAvailableListener {

    private int orientation = 0;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {

    }
}
