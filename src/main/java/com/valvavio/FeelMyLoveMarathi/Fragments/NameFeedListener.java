/*
 * Parses a JSON feed response into FeedItem objects and merges them into a FeedFragment's items
 * list. Request type 1 puts the new items at the top and scrolls there. Any other type appends to
 * a non-empty list, posting the notification through NameInsertNotifier, or fills an empty list.
 * The fragment's loading flag is cleared at the end, including when the response text is null.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NameFeedListener implements Response.Listener<JSONObject> {
    final FeedFragment fragment;
    final ArrayList items;
    final int requestType;

    NameFeedListener(FeedFragment fragment, ArrayList items, int requestType) {
        this.fragment = fragment;
        this.items = items;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.toString() != null) {
            try {
                // A missing "feed" array or field throws JSONException, which stops the loop;
                // items parsed so far are still merged.
                JSONArray feedArray = response
                        .getJSONArray("feed");
                for (int i = 0; i < feedArray
                        .length(); i++) {
                    JSONObject obj = feedArray
                            .getJSONObject(i);
                    FeedItem item = new FeedItem();

                    // The string id is parsed to an integer; a non-numeric value throws
                    // NumberFormatException, which this catch does not cover.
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
                // Prepending: for example, 5 new items before 40 existing ones take positions 0 to
                // 4, which is the range notified; scrolling to 0 brings them into view.
                fragment.items.addAll(0, items);
                fragment.adapter.notifyItemRangeInserted(0, items.size());
                fragment.recyclerView.scrollToPosition(0);
            } else {
                // curSize is the first appended position; for example, 40 existing items plus 10
                // new ones covers positions 40 to 49.
                if (fragment.items != null && fragment.items.size() > 0) {
                    int curSize = fragment.items.size();
                    fragment.items.addAll(items);
                    fragment.recyclerView.post(new NameInsertNotifier(this, curSize));
                } else {
                    fragment.items.clear();
                    fragment.items.addAll(items);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
        // Reached on every path that returns normally, so the next page can be requested.
        fragment.loading = false;
    }
}
