/*
 * Debug logging wrapper, where String.valueOf turns a null message into "null".
 */
package com.lorberio.chen.appbaseframework.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
