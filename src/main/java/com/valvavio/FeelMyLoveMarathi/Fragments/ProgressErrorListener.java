/*
 * Volley error callback for FeedFragment2 that clears owner.loading and closes the owner's
 * progress dialog if one exists and is showing.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/* package */ class ProgressErrorListener implements Response.ErrorListener {
  final FeedFragment2 owner;
  ProgressErrorListener(final FeedFragment2 owner) {
    this.owner = owner;
   }
  @Override
  public void onErrorResponse(final VolleyError error) {
    owner.loading = false;
    // Both checks keep dismiss from being called on a dialog that was never created or is already
    // closed.
    if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
      owner.progressDialog.dismiss();
    }
  }
}
