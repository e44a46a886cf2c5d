/*
 * Stand-in for lib_zxing's CaptureFragment (not served here). The camera is a device: this one
 * "sees" the picture file named by the system property "lib_zxing.picture" (set by the run or the
 * test) once the fragment is showing, and decodes it with the served zxing core. A picture with a
 * code gives onAnalyzeSuccess, one without gives onAnalyzeFailed; with no picture nothing is seen.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        final String picture = System.getProperty("lib_zxing.picture");
        if (picture == null) return;
        new Thread(() -> {
            Bitmap bitmap;
            try {
                byte[] bytes = Files.readAllBytes(Paths.get(picture));
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException unreadable) {
                bitmap = null;
            }
            final Bitmap frame = bitmap;
            String text = bitmap == null ? null : decode(bitmap);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (analyzeCallback == null || !isResumed()) return;
                if (text != null) analyzeCallback.onAnalyzeSuccess(frame, text);
                else analyzeCallback.onAnalyzeFailed();
            });
        }, "capture").start();
    }

    private static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return result.getText();
        } catch (Exception noCode) {
            return null;
        }
    }
}
