package com.lorberio.chen.appbaseframework.network.volleymanager.volley;

import com.android.volley.VolleyError;

public interface RequestListener {
    /**
     * Called when a request succeeds, with the server's response.
     */
    void requestSuccess(String response);
    void requestError(VolleyError e);
}
