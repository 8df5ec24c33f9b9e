/*
 * Sends HTTP requests whose responses are read as strings, through one shared Volley queue that is
 * created on first use. get and both post overloads all go through add. add builds the body from
 * RequestParams, wraps it in a StringBodyRequest and routes success or error either to a
 * RequestListener or, when that is null, to an UploadListener together with its flag. Requests
 * carry a tag so that cancelAll can drop every request with that tag.
 */
package com.lorberio.chen.appbaseframework.network.volleymanager.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.lorberio.chen.appbaseframework.MyApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Volley 请求管理：回调在主线程，参数为服务器返回的内容
 */
public class RequestManager {
    private static RequestQueue queue;

    /**
     * Synchronized so that two threads calling at the same time cannot create two queues.
     */
    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(MyApplication.getContext());
        }
        return queue;
    }

    public static void get(String url, Object tag, RequestListener listener) {
        add(Request.Method.GET, url, tag, null, listener, null, null);
    }

    public static void post(String url, Object tag, RequestParams params, RequestListener listener) {
        add(Request.Method.POST, url, tag, params, listener, null, null);
    }

    /**
     * 上传：flag 原样交还给 listener
     */
    public static void post(String url, Object tag, RequestParams params, String flag, UploadListener listener) {
        add(Request.Method.POST, url, tag, params, null, flag, listener);
    }

    public static void cancelAll(Object tag) {
        queue().cancelAll(tag);
    }

    private static void add(int method, String url, Object tag, RequestParams params,
                            final RequestListener listener, final String flag, final UploadListener upload) {
        // Each public method passes one of the two listeners; both the error path and
        // deliverResponse use listener when it is non-null and fall back to upload otherwise.
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                if (listener != null) {
                    listener.requestError(e);
                } else {
                    upload.requestError(e);
                }
            }
        };
        byte[] body = null;
        String contentType = null;
        // The body is built now, before queuing, so files are read on the calling thread and later
        // changes to params do not affect this request. Without params the body stays null.
        if (params != null) {
            try {
                body = params.body();
                contentType = params.contentType();
            } catch (IOException e) {
                // A file read failure is reported through the same error callback, synchronously
                // on the calling thread, and nothing is queued.
                error.onErrorResponse(new VolleyError(e));
                return;
            }
        }
        // Spaces are the only characters escaped in the URL; for example, "a b?c=1 2" becomes
        // "a%20b?c=1%202".
        StringBodyRequest request = new StringBodyRequest(method, url.replace(" ", "%20"), body, contentType, error) {
            @Override
            protected void deliverResponse(String response) {
                if (listener != null) {
                    listener.requestSuccess(response);
                } else {
                    upload.requestSuccess(response, flag);
                }
            }
        };
        request.setTag(tag);
        request.setShouldCache(false);
        // 15000 ms timeout, 0 retries and backoff multiplier 1, so each request is attempted once.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        queue().add(request);
    }

    private abstract static class StringBodyRequest extends Request<String> {
        private final byte[] body;
        private final String contentType;

        StringBodyRequest(int method, String url, byte[] body, String contentType, Response.ErrorListener error) {
            super(method, url, error);
            this.body = body;
            this.contentType = contentType;
        }

        @Override
        public String getBodyContentType() {
            // Falls back to Volley's default body type when no params were given.
            return contentType != null ? contentType : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String text;
            try {
                // Decodes with the charset named in the Content-Type header, or UTF-8 when the
                // header names none.
                text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // A charset name the platform does not know falls back to the platform default
                // charset.
                text = new String(response.data);
            }
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
