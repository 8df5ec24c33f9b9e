package com.lorberio.chen.appbaseframework.network.volleymanager.volley;

import com.android.volley.VolleyError;

public interface UploadListener {
    /**
     * Upload success carries the flag given to the upload along with the server's response.
     */
    void requestSuccess(String response,String flag);
    void requestError(VolleyError e);
}
