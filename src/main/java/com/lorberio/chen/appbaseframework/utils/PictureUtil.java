/*
 * Decodes an image file downscaled by a power of two. A bounds-only pass reads the image's size,
 * and then the real decode applies the chosen sample size.
 */
package com.lorberio.chen.appbaseframework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩：上传前把图片缩到 800x480 左右
 */
public class PictureUtil {
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Keeps doubling while one more halving still leaves both sides at or above the target.
        // For example, an image 2448 wide and 3264 high gives 4, because 3264/8 falls below 800.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
