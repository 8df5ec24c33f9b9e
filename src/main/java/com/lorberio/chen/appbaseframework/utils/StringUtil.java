/*
 * Treats null and zero-length strings as empty, while whitespace-only strings count as non-empty.
 */
package com.lorberio.chen.appbaseframework.utils;

/**
 * 字符串工具
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
