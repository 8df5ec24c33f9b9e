/*
 * Collects text fields and file fields (File or Bitmap) in insertion order and turns them into the
 * request body that RequestManager sends. With no files, body gives a URL-encoded form and
 * contentType the matching type. With any file, both switch to multipart/form-data with one fixed
 * boundary, text parts first and then file parts. Each map holds one value per key, so putting the
 * same key again replaces the earlier entry.
 */
package com.lorberio.chen.appbaseframework.network.volleymanager.volley;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：文字参数和文件参数（File 或 Bitmap），有文件时按 multipart 发送
 */
public class RequestParams {
    private static final String BOUNDARY = "----RequestParamsBoundary7d93b2";

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, Object> files = new LinkedHashMap<String, Object>();
    /**
     * Keyed like files; gives each file part its filename, and that name chooses the MIME type and
     * the Bitmap compression format.
     */
    private final Map<String, String> fileNames = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, File file) {
        files.put(key, file);
        // Only the file's name, not its path, is sent as the upload filename.
        fileNames.put(key, file.getName());
    }

    /**
     * bitmap 为 null（图片读不出）时不发送该文件
     */
    public void put(String key, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            // Drops any earlier file under this key. Its stale fileNames entry is never read,
            // because body iterates files.
            files.remove(key);
            return;
        }
        files.put(key, bitmap);
        fileNames.put(key, fileName);
    }

    String contentType() {
        // Both this and body test files.isEmpty(), so header and body match as long as no put
        // happens between the two calls.
        return files.isEmpty() ? "application/x-www-form-urlencoded; charset=UTF-8"
                : "multipart/form-data; boundary=" + BOUNDARY;
    }

    /**
     * 生成请求体，调用时即读取文件，之后再修改参数不影响已生成的请求
     */
    byte[] body() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (files.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Null keys or values encode as empty strings; for example, a="x y" and b=null
                // give a=x+y&b=.
                sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
            out.write(sb.toString().getBytes("UTF-8"));
            return out.toByteArray();
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Multipart text values are written as raw UTF-8 without URL encoding, and null
            // becomes empty.
            write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + (e.getValue() == null ? "" : e.getValue()) + "\r\n");
        }
        for (Map.Entry<String, Object> e : files.entrySet()) {
            String name = fileNames.get(e.getKey());
            write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + name + "\"\r\nContent-Type: " + mimeType(name) + "\r\n\r\n");
            if (e.getValue() instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) e.getValue();
                // Bitmaps are re-encoded at quality 80. A name ending in .png, in any case,
                // selects PNG, which ignores quality; any other name selects JPEG.
                bitmap.compress(name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                        : Bitmap.CompressFormat.JPEG, 80, out);
            } else {
                InputStream in = new FileInputStream((File) e.getValue());
                byte[] buffer = new byte[8192];
                // Copies the file in 8 KB chunks until read returns -1 at end of file.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            // A CRLF ends each part's data before the next boundary line.
            write(out, "\r\n");
        }
        // The closing boundary carries a trailing "--" that marks the end of the multipart body.
        write(out, "--" + BOUNDARY + "--\r\n");
        return out.toByteArray();
    }

    private static String mimeType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        // Any other extension, or none, is sent as a generic binary type.
        return "application/octet-stream";
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }
}
