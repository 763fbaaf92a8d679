/*
 * Loads more items into a FeedFragment's linear list when the user scrolls near its end. It fires
 * once the visible rows reach within one of the last item, no load is running and the list holds
 * at least 50 items. It then reads the last item's URL and calls loadTrendingFeed for the
 * "Trending" feedType, or loadFeed otherwise.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

class TrendingScrollListener extends RecyclerView.OnScrollListener {
    final FeedFragment owner;

    TrendingScrollListener(FeedFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Zeroed on every scroll event, so both calls below send an offset of 0.
        owner.pageOffset = 0;

        int firstVisibleItem;
        int visibleItemCount;
        int totalItemCount;


        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        totalItemCount = layoutManager.getItemCount();
        visibleItemCount = layoutManager.getChildCount();
        // For example, with 50 items, first visible position 42 and 7 visible rows, 49 >= 49
        // triggers a load, while 42 + 6 = 48 does not.
        if (!owner.loading && (firstVisibleItem + visibleItemCount) >= totalItemCount - 1
                && visibleItemCount >= 0 && totalItemCount >= 50) {

            int currentSize = owner.items.size();

            FeedItem lastItem = owner.items.get(currentSize - 1);

            String lastItemUrl = lastItem.getUrl();

            if (owner.feedType.equalsIgnoreCase("Trending")) {
                // The trending request continues after the last item's URL and carries the
                // fragment's author.
                owner.loadTrendingFeed(lastItemUrl, owner.pageOffset, owner.author);
            } else {
                String itsTerms = "hSP" + owner.getString(R.string.TAG_pp) + "yr" + owner.getString(R.string.TAG_IMGNFRSH);
                owner.loadFeed(itsTerms, owner.pageOffset, owner.pageOffset, "0");
            }

        }
    }
}
