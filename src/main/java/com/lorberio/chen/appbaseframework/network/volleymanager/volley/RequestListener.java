package com.lorberio.chen.appbaseframework.network.volleymanager.volley;

import com.android.volley.VolleyError;

public interface RequestListener {
    /**
     * Called when a request succeeds, with the request type string.
     */
    void requestSuccess(String requestType);
    void requestError(VolleyError e);
}
