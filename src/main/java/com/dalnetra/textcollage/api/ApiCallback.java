/*
 * Both methods are called on the thread that called ApiClient.request, and only one of them per
 * request.
 */
package com.dalnetra.textcollage.api;

/**
 * Answer of an ApiClient request: onResponse for a 2xx reply, onError for any other reply or a
 * failed connection (code -1).
 */
public interface ApiCallback {
    void onResponse(int code, String response);

    void onError(int code, String response);
}
