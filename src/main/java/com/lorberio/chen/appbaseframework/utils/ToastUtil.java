/*
 * Shows a toast, mapping any duration onto Android's two lengths.
 */
package com.lorberio.chen.appbaseframework.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtil {
    public static int LENGTH_SHORT = Toast.LENGTH_SHORT;

    /**
     * duration 为 Toast.LENGTH_SHORT/LENGTH_LONG，或毫秒数（大于 2000 毫秒按长提示）
     */
    public static void TextToast(Context context, String text, int duration) {
        // Any value that is not LENGTH_LONG and is at most 2000 becomes short, so 0 or 1500 shows
        // short and 3000 shows long.
        int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, text, length).show();
    }
}
