/*
 * Converts dp to pixels with a density cached by init, which stays 1 until init runs.
 */
package com.lorberio.chen.appbaseframework.utils;

import android.content.Context;

/**
 * 屏幕密度换算，先调用 init
 */
public class DisplayUtils {
    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 5.
        return (int) (dp * density + 0.5f);
    }
}
