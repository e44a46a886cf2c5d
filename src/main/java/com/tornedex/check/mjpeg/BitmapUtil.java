/*
 * Loads an image file at reduced resolution to save memory. It first decodes only the image's
 * width and height, then derives a sampling factor from the requested size, and finally decodes
 * the pixels using that factor. checkArgs performs only the bounds read and returns nothing.
 */
package com.tornedex.check.mjpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
    public static void checkArgs(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置此参数是仅仅读取图片的宽高到options中，不会将整张图片读到内存中
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // options的宽高
        int height = options.outHeight;
        int width = options.outWidth;
        // 获取获取到options中图片的格式
        String mimeType = options.outMimeType;
    }

    //根据view的宽高压缩，从而减少内存占用
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 获取options中图片的height、width
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 将此参数设为1，即不缩放
        int inSampleSize = 1;
        // If both sides already fit, the factor stays at 1 and the image is decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            // 如果图片的宽、高有一个大于reqWidth、reqHeight，进行缩小运算
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            // 选取其中小的一个进行缩小
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromFile(String pathName,
                                                     int reqWidth, int reqHeight) {
        // 通过此属性接受的bitmap，将为null，不会被加载到内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass returns null but fills outWidth and outHeight, which
        // calculateInSampleSize needs to read, so it must run first.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Bounds-only mode is switched off before this call, otherwise it would return null again.
        // It returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(pathName, options);
    }

}
