/*
 * When a Volley request fails, clears ImageFeedFragment's loading flag. The error is otherwise
 * ignored, and no dialog or refresh state is touched.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendingErrorListener implements Response.ErrorListener {

    final ImageFeedFragment fragment;

    TrendingErrorListener(ImageFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.fragment.loading = false;
    }
}
