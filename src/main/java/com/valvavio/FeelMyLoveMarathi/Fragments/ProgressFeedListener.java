/*
 * Parses a feed response for FeedFragment into its own batch list, then merges the batch into the
 * fragment's items and adapter. Each "feed" entry yields a FeedItem, parsed as in the other feed
 * listeners. A refresh value of 1 or an empty fragment list replaces the contents. Otherwise the
 * batch is appended, and ProgressAppendRunnable reports the new range from the recycler view's
 * queue. Unlike the image and category listeners, it also dismisses the fragment's progress dialog
 * when it clears loading.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

class ProgressFeedListener implements Response.Listener<JSONObject> {
    final FeedFragment fragment;
    final ArrayList items;
    final int refresh;

    ProgressFeedListener(FeedFragment fragment, ArrayList items, int refresh) {
        this.fragment = fragment;
        this.items = items;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject response) {
            if (response.toString()!=null) {
                try {
                    JSONArray feedArray = response.getJSONArray("feed");

                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject feedObj = feedArray.getJSONObject(i);
                        FeedItem item = new FeedItem();
                        // id is parsed from a string; a non-numeric value throws
                        // NumberFormatException, which the catch below does not handle.
                        item.setId(Integer.valueOf(feedObj.getString("id")));
                        item.setName(feedObj.getString("name"));
                        item.setStatus(feedObj.getString("status"));
                        item.setImage(feedObj.getString("image"));
                        item.setProfilePic(feedObj.getString("profilePic"));
                        item.setTimeStamp(feedObj.getString("timeStamp"));
                        item.setUrl(feedObj.getString("url"));
                        items.add(item);
                    }
                } catch (JSONException e) {
                    // Items parsed before the error remain in the batch and are merged below.
                    e.printStackTrace();
                }

                if (refresh == 1 || fragment.items == null || fragment.items.size() <= 0) {
                    fragment.items.clear();
                    fragment.items.addAll(items);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // For example, 30 items held plus 15 received gives pos 30, and rows 30
                    // through 44 are reported as inserted.
                    int pos = fragment.items.size();
                    fragment.items.addAll(items);
                    fragment.recyclerView.post(new ProgressAppendRunnable(this, pos));
                }
                fragment.loading = false;
                // The dialog may be null or already closed, so it is dismissed only when present
                // and showing.
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
            } else {
                fragment.loading = false;
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
            }

    }

}
