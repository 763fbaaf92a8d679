/*
 * Asks HomeFragment for its next page once scrolling shows the end of its list, working only
 * through the fragment's package-visible fields: it reads isLoading, feedItems, feedType and
 * userFilter, resets refreshState, and calls loadCategoryFeed or loadFeed.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

/**
 * Pages HomeFragment when scrolling nears the end of a list with at least 50 items.
 */
class HomeScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment owner;

    HomeScrollListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.refreshState = 0;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        int visibleItemCount = layoutManager.getChildCount();
        // With 50 items, first visible 41 plus 8 children gives 49, which meets 50 - 1 and loads;
        // isLoading blocks a second request while one runs.
        if (!owner.isLoading && (firstVisibleItem + visibleItemCount) >= totalItemCount - 1
                && visibleItemCount >= 0 && totalItemCount >= 50) {

            // For Trending, the last item's URL is the paging cursor.
            FeedItem lastItem = owner.feedItems.get(owner.feedItems.size() - 1);

            // Compared ignoring case, so any spelling of Trending pages by cursor.
            if (owner.feedType.equalsIgnoreCase("Trending")) {
                owner.loadCategoryFeed(lastItem.getUrl(), owner.refreshState, owner.userFilter);
            } else {
                String itsTerms = "hSP" + owner.getString(R.string.TAG_pp) + "yr" + owner.getString(R.string.TAG_IMGNFRSH);
                owner.loadFeed(itsTerms, owner.refreshState, owner.refreshState, "0");
            }
        }
    }
}
