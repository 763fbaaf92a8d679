/*
 * Parses the "feed" array of a Volley JSON reply into FeedItems and applies them to FeedFragment2.
 * The items either replace the fragment's list or are appended to it. Each instance owns its own
 * list, so afterwards list.size() is the number of items from this reply alone. Whatever branch
 * runs, the fragment's loading flag is cleared and any showing progress dialog is dismissed.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

class FeedResponseListener implements Response.Listener<JSONObject> {

    final FeedFragment2 fragment;
    /**
     * A raw ArrayList that receives the FeedItem objects parsed from this one reply.
     */
    final ArrayList list;
    /**
     * 1 replaces the fragment's list; any other value appends to it, unless that list is empty.
     */
    final int resetFlag;

    FeedResponseListener(FeedFragment2 fragment, ArrayList list, int resetFlag) {
        this.fragment = fragment;
        this.list = list;
        this.resetFlag = resetFlag;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.toString() != null) {
            try {
                // A missing "feed" key or a missing field throws JSONException, which is caught
                // below. Items parsed before the failure stay in list and are still applied.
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

            // Example: with resetFlag 1, the list is cleared and refilled. With resetFlag 0 and 20
            // existing items, 10 new ones are appended and ItemRangeRunnable gets position 20.
            if (this.resetFlag == 1 || this.fragment.items.size() <= 0) {
                this.fragment.items.clear();
                this.fragment.items.addAll(this.list);
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                int position = this.fragment.items.size();
                this.fragment.items.addAll(this.list);
                // The insert notice is posted to run later on the RecyclerView's thread, not
                // inside this callback.
                this.fragment.recyclerView.post(new ItemRangeRunnable(this, position));

            }
            // Cleared only after the list is updated, so EndlessScrollListener can start the next
            // page.
            this.fragment.loading = false;
            if (this.fragment.progressDialog != null
                    && this.fragment.progressDialog.isShowing()) {
                this.fragment.progressDialog.dismiss();
            }
        } else {
            this.fragment.loading = false;
            if (this.fragment.progressDialog != null
                    && this.fragment.progressDialog.isShowing()) {
                this.fragment.progressDialog.dismiss();
            }
        }
    }
}
