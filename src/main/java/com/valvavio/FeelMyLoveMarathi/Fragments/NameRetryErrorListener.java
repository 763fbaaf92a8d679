/*
 * Clears the FeedFragment's loading flag when a request fails, so loading can start again; nothing
 * else about the error is used.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NameRetryErrorListener implements Response.ErrorListener {
    final FeedFragment fragment;

    NameRetryErrorListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loading = false;
    }
}
