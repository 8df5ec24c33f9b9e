/*
 * Percent-encodes text as UTF-8 for a URL. Spaces become "+", and the raw text is returned if
 * UTF-8 were unsupported.
 */
package com.lorberio.chen.appbaseframework.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 参数编码
 */
public class URLEncoderUtil {
    public static String URLEncoderUtf8(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
