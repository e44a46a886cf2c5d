/* Stand-in for the cameraview bundled with SmartCamera (not on Maven Central): a camera DEVICE stand-in. Its lens sees the
   picture file set by CameraImpl.setPictureFile(path), else the one named by the system property cameraview.picture.
   Photos are that picture as JPEG; preview frames are it in NV21, as a sensor mounted 90 degrees turned delivers them
   (turn a frame 90 degrees clockwise to see it upright). */
package com.google.android.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CameraImpl {
    /** The longest side of a preview frame. */
    private static final int PREVIEW_MAX = 1280;
    private static String sPictureFile;
    private Bitmap mPicture;
    private byte[] mFrame;
    private Size mFrameSize;

    public abstract static class Callback {
        public void onCameraOpened(CameraImpl camera) {
        }

        public void onPictureTaken(CameraImpl camera, byte[] data) {
        }

        public void onPicturePreview(CameraImpl camera, byte[] data) {
        }
    }

    public static void setPictureFile(String path) {
        sPictureFile = path;
    }

    /** Reads the picture; false when there is none to see. */
    boolean open() {
        String path = sPictureFile != null ? sPictureFile : System.getProperty("cameraview.picture");
        if (path == null) {
            return false;
        }
        try {
            byte[] file = Files.readAllBytes(Paths.get(path));
            mPicture = BitmapFactory.decodeByteArray(file, 0, file.length);
        } catch (IOException e) {
            mPicture = null;
        }
        if (mPicture == null) {
            return false;
        }
        float scale = Math.min(1f, (float) PREVIEW_MAX / Math.max(mPicture.getWidth(), mPicture.getHeight()));
        int w = Math.max(2, Math.round(mPicture.getWidth() * scale) & ~1);
        int h = Math.max(2, Math.round(mPicture.getHeight() * scale) & ~1);
        mFrame = toSensorNv21(Bitmap.createScaledBitmap(mPicture, w, h, true));
        mFrameSize = new Size(h, w);
        return true;
    }

    Bitmap getPicture() {
        return mPicture;
    }

    byte[] getFrame() {
        return mFrame;
    }

    public Size getFrameSize() {
        return mFrameSize;
    }

    byte[] takePicture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mPicture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(255, v);
    }

    /** An upright picture as the NV21 frame of a sensor turned 90 degrees counter-clockwise (width and height swap). */
    private static byte[] toSensorNv21(Bitmap upright) {
        int w = upright.getWidth(), h = upright.getHeight();
        int[] px = new int[w * h];
        upright.getPixels(px, 0, w, 0, 0, w, h);
        int fw = h, fh = w;
        byte[] out = new byte[fw * fh * 3 / 2];
        for (int y = 0; y < fh; y++) {
            for (int x = 0; x < fw; x++) {
                int c = px[x * w + (w - 1 - y)];
                int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                out[y * fw + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int i = fw * fh + (y >> 1) * fw + x;
                    out[i] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[i + 1] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    /** The pixels of an NV21 frame inside rect, as a bitmap. */
    public static Bitmap nv21ToBitmap(byte[] data, int width, int height, Rect rect) {
        int cw = rect.width(), ch = rect.height();
        int[] out = new int[cw * ch];
        for (int y = 0; y < ch; y++) {
            for (int x = 0; x < cw; x++) {
                int sx = rect.left + x, sy = rect.top + y;
                int lum = 298 * Math.max(0, (data[sy * width + sx] & 255) - 16);
                int i = width * height + (sy >> 1) * width + (sx & ~1);
                int v = (data[i] & 255) - 128, u = (data[i + 1] & 255) - 128;
                out[y * cw + x] = 0xFF000000 | clamp((lum + 409 * v + 128) >> 8) << 16
                        | clamp((lum - 100 * u - 208 * v + 128) >> 8) << 8 | clamp((lum + 516 * u + 128) >> 8);
            }
        }
        return Bitmap.createBitmap(out, cw, ch, Bitmap.Config.ARGB_8888);
    }
}
