/*
 * Volley success callback that turns each object in a reply's feed array into a FeedItem and gives
 * the batch to a FeedFragment2. It collects entries in the list supplied at construction, then
 * writes owner.items and drives owner.adapter and owner.recyclerView for the redraw, clearing
 * owner.loading at the end. An append is announced by posting a NotifyInsertRunnable, which reads
 * this listener's items back for the count.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

/* package */ class FeedResponseListener2 implements Response.Listener<JSONObject> {
  /**
   * Parses a "feed" reply for FeedFragment2, then either replaces owner.items or appends to
   * it.
   */
  final FeedFragment2 owner;
  /**
   * Batch list for this reply; anything already in it is applied along with the parsed entries,
   * and its size is the inserted count.
   */
  final ArrayList items;
  /**
   * Page 1 forces the batch to replace owner.items instead of being appended.
   */
  final int page;
  FeedResponseListener2(final FeedFragment2 owner,final ArrayList items, final int page) {
    this.owner = owner;
    this.items = items;
    this.page = page;
  }
  @Override
  public void onResponse(final JSONObject response) {
    if (response.toString() != null) {
      try {
        final JSONArray feedArray = response.getJSONArray("feed");
        for (int i = 0; i < feedArray.length(); i++) {
          final JSONObject feedObj = feedArray.getJSONObject(i);
          final  FeedItem item = new FeedItem();
          item.setId(Integer.valueOf(feedObj.getString("id")));
          item.setName(feedObj.getString("name"));
          item.setStatus(feedObj.getString("status"));
          item.setImage(feedObj.getString("image"));
          item.setProfilePic(feedObj.getString("profilePic"));
          item.setTimeStamp(feedObj.getString("timeStamp"));
          item.setUrl(feedObj.getString("url"));
          items.add(item);
        }
      } catch (final JSONException e) {
        // A parse failure ends the loop but keeps the entries read before it, and those are still
        // applied below.
        e.printStackTrace();
      }
      if(page==1 || owner.items.size()<=0) {
        owner.items.clear();
        owner.items.addAll(items);
        owner.adapter.notifyDataSetChanged();
      } else {
        // Old size, read before addAll, is where the new range starts: 40 items plus 10 new posts
        // an insert of 10 at position 40.
        final int lastItemsCount = owner.items.size();
        owner.items.addAll(items);
        owner.recyclerView.post(new NotifyInsertRunnable(this, lastItemsCount));
      }
    }
    // Cleared on every reply, including one whose parsing failed.
    owner.loading = false;
  }
}
