/*
 * Clears the FeedFragment's loading flag when its request fails; the error is otherwise ignored,
 * with no message and no retry.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NameErrorListener implements Response.ErrorListener {
    final FeedFragment fragment;

    NameErrorListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loading = false;
    }
}
