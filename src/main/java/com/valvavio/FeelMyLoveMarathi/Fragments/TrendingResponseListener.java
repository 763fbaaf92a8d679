/*
 * Turns the "feed" array of a Volley JSON reply into FeedItems for ImageFeedFragment. It replaces
 * the fragment's feedItems when resetFlag is 1 or the list is empty, and appends otherwise.
 * Appends are announced through an InsertRunnable posted to the RecyclerView. Unlike
 * FeedResponseListener, it touches no progress dialog, and it clears loading after both branches.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

class TrendingResponseListener implements Response.Listener<JSONObject> {

    final ImageFeedFragment fragment;
    /**
     * Holds only the items parsed from this reply; InsertRunnable reads its size as the number of
     * inserted rows.
     */
    final ArrayList list;
    final int resetFlag;

    TrendingResponseListener(ImageFeedFragment fragment, ArrayList list, int resetFlag) {
        this.fragment = fragment;
        this.list = list;
        this.resetFlag = resetFlag;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.toString() != null) {
            try {
                // A missing key throws JSONException, which is caught below, and any items parsed
                // before it are still applied.
                JSONArray array = response.getJSONArray("feed");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    FeedItem feedItem = new FeedItem();
                    feedItem.setId(Integer.valueOf(object.getString("id")));
                    feedItem.setName(object.getString("name"));
                    feedItem.setStatus(object.getString("status"));
                    feedItem.setImage(object.getString("image"));
                    feedItem.setProfilePic(object.getString("profilePic"));
                    feedItem.setTimeStamp(object.getString("timeStamp"));
                    feedItem.setUrl(object.getString("url"));
                    this.list.add(feedItem);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Example: with 30 items and resetFlag 0, 10 new ones are appended and InsertRunnable
            // gets position 30. An empty list is always filled by a full refresh instead.
            if (this.resetFlag == 1 || this.fragment.feedItems.size() <= 0) {
                this.fragment.feedItems.clear();
                this.fragment.feedItems.addAll(this.list);
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                int position = this.fragment.feedItems.size();
                this.fragment.feedItems.addAll(this.list);
                this.fragment.recyclerView.post(new InsertRunnable(this, position));
            }

        }
        // Sits outside the if, so loading is cleared on every path.
        this.fragment.loading = false;
    }
}
