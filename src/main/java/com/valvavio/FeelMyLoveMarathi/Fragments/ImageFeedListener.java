/*
 * Receives an ImageFragment feed response and turns each entry of its "feed" array into a FeedItem
 * in the per-request batch list, then merges the batch into the fragment's items. The refresh
 * value is the page number loadImages() was given, so a pull-to-refresh, which passes 1, replaces
 * the list. An append is reported with notifyItemRangeInserted, posted to the recycler view, so
 * only the new rows are bound. loading is cleared last, after the merge.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageFeedListener implements Response.Listener<JSONObject> {
    final ImageFragment fragment;
    final ArrayList items;
    final int refresh;

    ImageFeedListener(ImageFragment fragment, ArrayList items, int refresh) {
        this.fragment = fragment;
        this.items = items;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.toString()!= null) {
            try {
                JSONArray feedArray = response.getJSONArray("feed");

                for (int i = 0; i < feedArray.length(); i++) {
                    JSONObject feedObj = feedArray.getJSONObject(i);
                    FeedItem item = new FeedItem();
                    // id is parsed from a string; a non-numeric id throws NumberFormatException,
                    // which the catch below does not cover.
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
                // Entries parsed before the error stay in the batch and are still merged.
                e.printStackTrace();
            }

            // A refresh or an empty list replaces everything, otherwise the page is appended
            if(refresh==1 ||fragment.items.size()<=0)
            {
                fragment.items.clear();
                fragment.items.addAll(items);
                fragment.adapter.notifyDataSetChanged();
            }
            else {
                // For example, with 50 items held and 20 received, pos is 50, and rows 50 through
                // 69 are reported as inserted.
                final int pos = fragment.items.size();
                fragment.items.addAll(items);
                fragment.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.adapter.notifyItemRangeInserted(pos, items.size());
                    }
                });
            }
        }
        fragment.loading = false;
    }
}
