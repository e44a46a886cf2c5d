/* Stand-in for the cameraview bundled with SmartCamera (not on Maven Central): shows what the stand-in camera (CameraImpl)
   sees, hands its callbacks a preview frame every 100 ms while started, and the photo when one is taken. */
package com.google.android.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private static final int FRAME_MILLIS = 100;
    protected final CameraImpl mImpl = new CameraImpl();
    private final ImageView mPreview;
    private final List<CameraImpl.Callback> mCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                for (CameraImpl.Callback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPicturePreview(mImpl, mImpl.getFrame());
                }
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addCallback(CameraImpl.Callback callback) {
        mCallbacks.add(callback);
    }

    /** Opens the camera; without a picture to see it stays closed. */
    public void start() {
        if (mRunning) {
            return;
        }
        if (!mImpl.open()) {
            Log.w("CameraView", "no picture: call CameraImpl.setPictureFile or set -Dcameraview.picture");
            return;
        }
        mRunning = true;
        mPreview.setImageBitmap(mImpl.getPicture());
        for (CameraImpl.Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onCameraOpened(mImpl);
        }
        mHandler.postDelayed(mFrame, FRAME_MILLIS);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    /** The JPEG goes to the callbacks on the main thread; any thread may ask. */
    public void takePicture() {
        if (!mRunning) {
            return;
        }
        byte[] jpeg = mImpl.takePicture();
        mHandler.post(() -> {
            for (CameraImpl.Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onPictureTaken(mImpl, jpeg);
            }
        });
    }
}
