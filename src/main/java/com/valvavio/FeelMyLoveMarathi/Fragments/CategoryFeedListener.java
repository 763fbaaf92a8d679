/*
 * Parses one CategoryFragment feed response into the batch list it was given, then merges that
 * batch into the fragment's items. Each entry of the "feed" array becomes a FeedItem with seven
 * string fields. With refresh 1, or an empty fragment list, the batch replaces the list and the
 * whole adapter is refreshed. Otherwise it is appended, and CategoryAppendRunnable reports only
 * the new range. loading is cleared at the end on every path that returns normally.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

class CategoryFeedListener implements Response.Listener<JSONObject> {
    final CategoryFragment fragment;
    final ArrayList items;
    final int refresh;

    CategoryFeedListener(CategoryFragment fragment, ArrayList items, int refresh) {
        this.fragment = fragment;
        this.items = items;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject response) {
            if (response.toString() != null) {
                try {
                    JSONArray feedArray = response.getJSONArray("feed");
                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject feedObj = feedArray.getJSONObject(i);
                        FeedItem item = new FeedItem();
                        // id arrives as a string and is parsed to an int; a non-numeric id throws
                        // NumberFormatException, which the JSONException catch does not handle.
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
                    e.printStackTrace();
                }

                if (refresh == 1 || fragment.items.size() <= 0) {
                    fragment.items.clear();
                    fragment.items.addAll(items);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    int pos = fragment.items.size();
                    fragment.items.addAll(items);
                    fragment.recyclerView.post(new CategoryAppendRunnable(this, pos));
                }
            }
            fragment.loading = false;
    }
}
