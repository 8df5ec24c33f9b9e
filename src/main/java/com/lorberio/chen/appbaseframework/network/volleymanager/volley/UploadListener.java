package com.lorberio.chen.appbaseframework.network.volleymanager.volley;

import com.android.volley.VolleyError;

public interface UploadListener {
    /**
     * Upload success carries an error message along with the request type.
     */
    void requestSuccess(String requestType,String errorMessage);
    void requestError(VolleyError e);
}
