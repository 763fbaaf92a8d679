/*
 * Volley error callback for FeedFragment. It clears loading so another page can be requested, and
 * dismisses the progress dialog if one exists and is still showing.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedFragmentErrorListener implements Response.ErrorListener {
    final FeedFragment fragment;

    FeedFragmentErrorListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loading = false;
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
