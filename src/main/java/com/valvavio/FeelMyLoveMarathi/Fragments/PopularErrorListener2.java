/*
 * Volley error callback for CategoryFragment.loadPopularImages(). It only sets loading to false
 * and leaves the list as it was.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PopularErrorListener2 implements Response.ErrorListener {
    final CategoryFragment fragment;

    PopularErrorListener2(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loading = false;
    }
}
