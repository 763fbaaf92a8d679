/*
 * Turns a JSON feed response into FeedItem objects for HomeFragment, merges them into the
 * fragment's feedItems and notifies its adapter. The caller supplies an empty list that collects
 * only this response's items, plus a request type. Type 1 replaces the whole list; any other value
 * appends to a non-empty list or fills an empty one. After merging, or when the response text is
 * null, it clears the fragment's isLoading and dismisses its progress dialog.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeFeedListener implements Response.Listener<JSONObject> {
    final HomeFragment fragment;
    final ArrayList items;
    final int requestType;

    HomeFeedListener(HomeFragment fragment, ArrayList items, int requestType) {
        this.fragment = fragment;
        this.items = items;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.toString() != null) {
            try {
                // A missing "feed" array or a missing field throws JSONException, which ends
                // parsing early; items parsed before that point stay in the list and are still
                // merged below.
                JSONArray feedArray = response
                        .getJSONArray("feed");
                for (int i = 0; i < feedArray
                        .length(); i++) {
                    JSONObject obj = feedArray
                            .getJSONObject(i);
                    FeedItem item = new FeedItem();

                    // The id arrives as a string and is parsed to an integer; a non-numeric id
                    // throws NumberFormatException, which is not a JSONException and so is not
                    // caught below.
                    item.setId(Integer.valueOf(obj
                            .getString("id")));
                    item.setName(obj.getString("name"));
                    item.setStatus(obj.getString("status"));
                    item.setImage(obj.getString("image"));
                    item.setProfilePic(obj.getString("profilePic"));
                    item.setTimeStamp(obj.getString("timeStamp"));
                    item.setUrl(obj.getString("url"));

                    items.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // requestType 1 comes from swipe refresh in onRefresh(). It replaces the whole list instead
            // of appending.
            if (requestType == 1) {
                fragment.feedItems.clear();
                fragment.feedItems.addAll(items);
                fragment.adapter.notifyDataSetChanged();
            } else {
                // curSize is the index of the first appended item. For example, 20 existing items
                // plus 10 parsed items gives a range inserted at 20 with a count of 10.
                if (fragment.feedItems.size() > 0) {
                    int curSize = fragment.feedItems.size();
                    fragment.feedItems.addAll(items);
                    // The list is already updated here; only the range notification is posted to
                    // the RecyclerView's message queue.
                    fragment.recyclerView.post(new HomeInsertNotifier(this, curSize));
                } else {
                    // With nothing on screen there is no earlier range to keep, so the list is
                    // filled and the adapter is refreshed as a whole.
                    fragment.feedItems.clear();
                    fragment.feedItems.addAll(items);
                    fragment.adapter.notifyDataSetChanged();
                }
            }

            fragment.isLoading = false;

            if (fragment.progressDialog != null) {
                if (fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
            }
        } else {
            fragment.isLoading = false;
            if (fragment.progressDialog != null) {
                if (fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
            }
        }
    }
}
