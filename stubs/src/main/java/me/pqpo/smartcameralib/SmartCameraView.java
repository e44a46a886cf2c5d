/* Stand-in for SmartCamera's SmartCameraView (not on Maven Central): the stand-in camera view with a mask frame on top.
   While scanning, each preview frame goes through the SmartScanner to the scan listener; photos and frames can be cut
   down to the part inside the mask. */
package me.pqpo.smartcameralib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import com.google.android.cameraview.CameraImpl;
import com.google.android.cameraview.CameraView;

public class SmartCameraView extends CameraView {
    public interface OnScanResultListener {
        boolean onScanResult(SmartCameraView smartCameraView, int result, byte[] yuvData);
    }

    public interface CropCallback {
        void onCropped(Bitmap cropBitmap);
    }

    private MaskView mMaskView;
    private final SmartScanner mSmartScanner = new SmartScanner();
    private OnScanResultListener mScanListener;
    private boolean mScanning;

    public SmartCameraView(Context context) {
        this(context, null);
    }

    public SmartCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaskView(new MaskView(context));
        addCallback(new CameraImpl.Callback() {
            @Override
            public void onPicturePreview(CameraImpl camera, byte[] data) {
                if (mScanning && mScanListener != null) {
                    Size size = camera.getFrameSize();
                    int result = mSmartScanner.previewScan(data, size.getWidth(), size.getHeight(), getAdjustPreviewMaskRect());
                    mScanListener.onScanResult(SmartCameraView.this, result, data);
                }
            }
        });
    }

    public void setMaskView(MaskView maskView) {
        if (maskView == mMaskView) {
            return;
        }
        if (mMaskView != null) {
            removeView(mMaskView);
        }
        mMaskView = maskView;
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getMaskView() {
        return mMaskView;
    }

    public SmartScanner getSmartScanner() {
        return mSmartScanner;
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
        mScanListener = listener;
    }

    public void startScan() {
        mScanning = true;
    }

    public void stopScan() {
        mScanning = false;
    }

    /** The preview frame's size, in the sensor's orientation. */
    public Size getPreviewSize() {
        return mImpl.getFrameSize();
    }

    /** The framed part of the last scanned frame, when the scanner keeps previews; else null. */
    public Bitmap getPreviewBitmap() {
        return mSmartScanner.getPreviewBitmap();
    }

    /** The mask's frame scaled to an upright picture of the given size (the preview shows the picture stretched to the view). */
    private Rect maskIn(int uprightWidth, int uprightHeight) {
        if (getWidth() == 0 || getHeight() == 0) {
            return new Rect(0, 0, uprightWidth, uprightHeight);
        }
        Rect m = mMaskView.getMaskRect();
        float sx = (float) uprightWidth / getWidth(), sy = (float) uprightHeight / getHeight();
        return new Rect((int) (m.left * sx), (int) (m.top * sy), (int) (m.right * sx), (int) (m.bottom * sy));
    }

    /** The mask's frame in preview frame pixels, where the sensor sees the upright view turned 90 degrees counter-clockwise. */
    public Rect getAdjustPreviewMaskRect() {
        Size frame = mImpl.getFrameSize();
        int uprightWidth = frame.getHeight();
        Rect u = maskIn(uprightWidth, frame.getWidth());
        return new Rect(u.top, uprightWidth - u.right, u.bottom, uprightWidth - u.left);
    }

    /** The part of an NV21 frame inside rect, turned by rotation degrees clockwise. */
    public Bitmap cropYuvImage(byte[] yuvData, int width, int height, Rect rect, int rotation) {
        Bitmap crop = CameraImpl.nv21ToBitmap(yuvData, width, height, rect);
        Matrix m = new Matrix();
        m.postRotate(rotation);
        return Bitmap.createBitmap(crop, 0, 0, crop.getWidth(), crop.getHeight(), m, true);
    }

    /** The part of a JPEG photo inside the mask, handed to the callback. */
    public void cropJpegImage(byte[] jpegData, CropCallback callback) {
        Bitmap photo = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
        Rect r = maskIn(photo.getWidth(), photo.getHeight());
        callback.onCropped(Bitmap.createBitmap(photo, r.left, r.top, r.width(), r.height()));
    }
}
