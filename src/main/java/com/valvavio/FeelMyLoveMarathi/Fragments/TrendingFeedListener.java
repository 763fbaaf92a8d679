/*
 * Handles a successful trending response for FeedFragment by building FeedItem objects from the
 * "feed" array and merging them into the fragment's items. With requestType 1 they go to the top:
 * the adapter is told of the range at 0 and the list scrolls up. Otherwise they are appended, with
 * the range notice posted through TrendingInsertNotifier, or they fill an empty list. Afterwards
 * loading is cleared so that paging can continue.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TrendingFeedListener implements Response.Listener<JSONObject> {
    final FeedFragment fragment;
    final ArrayList items;
    final int requestType;

    TrendingFeedListener(FeedFragment fragment, ArrayList items, int requestType) {
        this.fragment = fragment;
        this.items = items;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.toString() != null) {

            try {
                // Any missing key throws JSONException and leaves the loop, but the items built
                // before it are still merged below.
                JSONArray feedArray = response
                        .getJSONArray("feed");
                for (int i = 0; i < feedArray
                        .length(); i++) {
                    JSONObject obj = feedArray
                            .getJSONObject(i);
                    FeedItem item = new FeedItem();

                    // A non-numeric id string raises NumberFormatException, which is outside this
                    // catch.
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

            if (requestType == 1) {
                // For example, 8 new items inserted before 30 existing ones are notified as
                // positions 0 to 7.
                fragment.items.addAll(0, items);
                fragment.adapter.notifyItemRangeInserted(0, items.size());
                fragment.recyclerView.scrollToPosition(0);
            } else {
                // Appending: the existing size is the start of the new range, for example 30
                // existing items plus 8 new ones gives positions 30 to 37.
                if (fragment.items != null && fragment.items.size() > 0) {
                    int curSize = fragment.items.size();
                    fragment.items.addAll(items);
                    fragment.recyclerView.post(new TrendingInsertNotifier(this, curSize));
                } else {
                    fragment.items.clear();
                    fragment.items.addAll(items);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
        // Also runs when the response text is null, so the flag does not stay set.
        fragment.loading = false;
    }
}
