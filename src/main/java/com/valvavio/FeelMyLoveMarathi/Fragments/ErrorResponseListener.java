/*
 * Volley error callback for FeedFragment2 that only clears the owner's loading flag, leaving its
 * list and adapter untouched.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/* package */ class ErrorResponseListener implements Response.ErrorListener {
  final FeedFragment2 owner;
  ErrorResponseListener(final FeedFragment2 owner) {
    this.owner = owner;
  }
  @Override
  public void onErrorResponse(final VolleyError error) {
    owner.loading = false;
  }
}
