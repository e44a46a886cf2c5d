/*
 * Loads the native library "native-lib" once when the class is first used and declares static
 * native entry points. All of their logic lives in that library.
 */
package com.tornedex.check.util;

import android.content.res.AssetManager;
import android.util.Log;

/**
 *   调用C++方法类
 */
public class Native_NDK {
    //加载so动态库
    static {
        try {
            System.loadLibrary("native-lib");
        }catch (Throwable e){
            // A load failure is only logged, so the first native call afterwards throws
            // UnsatisfiedLinkError instead of the class failing to initialize.
            Log.e("Native_NDK","加载库异常 ："+e.toString());
        }
    }

    public static native int UritCheckPreview(int moditype , Object mActivity);
    public static native int NewUritCheckPreview(int moditype , Object mActivity);

    public static native int UritTestFinal(Object mActivity ,int result[],int drop[],int rgb[]);

    public static native int NewUritTestFinal(Object mActivity ,int result[],int drop[],int rgb[],int RValues[]);

    public static native int DetectCheck(AssetManager assetManager, Object mActivity, boolean isVertical, String[] strArray);

    public static native int DetectHcgCheck(AssetManager assetManager, Object mActivity, boolean isVertical, String[] strArray);
}
