/* Stand-in for SmartCamera's SmartScanner (not on Maven Central; the real one is native): looks at the framed part of a
   preview frame and tells whether anything with contrast is in it. */
package me.pqpo.smartcameralib;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.cameraview.CameraImpl;

public class SmartScanner {
    /** The least spread of brightness in the frame that counts as something seen. */
    private static final int MIN_CONTRAST = 40;
    private boolean mPreview;
    private Bitmap mPreviewBitmap;

    /** Whether each scan also keeps the framed part as a bitmap. */
    public void setPreview(boolean preview) {
        mPreview = preview;
    }

    Bitmap getPreviewBitmap() {
        return mPreviewBitmap;
    }

    /** 1 when the framed part of the NV21 frame holds something, else 0. */
    int previewScan(byte[] nv21, int width, int height, Rect frame) {
        int min = 255, max = 0;
        for (int y = frame.top; y < frame.bottom; y += 4) {
            for (int x = frame.left; x < frame.right; x += 4) {
                int lum = nv21[y * width + x] & 255;
                min = Math.min(min, lum);
                max = Math.max(max, lum);
            }
        }
        mPreviewBitmap = mPreview && !frame.isEmpty() ? CameraImpl.nv21ToBitmap(nv21, width, height, frame) : null;
        return max - min >= MIN_CONTRAST ? 1 : 0;
    }
}
