/*
 * When a Volley request fails, clears ImageFeedFragment's loading flag. The error is otherwise
 * ignored, and no dialog or refresh state is touched.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PopularErrorListener implements Response.ErrorListener {

    final ImageFeedFragment fragment;

    PopularErrorListener(ImageFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.loading = false;
    }
}
