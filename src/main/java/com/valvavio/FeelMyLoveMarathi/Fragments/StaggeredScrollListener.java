/*
 * Pages an ImageFeedFragment's staggered grid. On each scroll it checks whether the end of the
 * grid is in view. If no load is running and the adapter holds at least 50 items, it asks for the
 * next batch, keyed by the URL of the last item. The fragment's feedType decides between loadFeed
 * for "Trending DP", loadPopularFeed for "Popular DP" and loadFeedByCategory for any other type.
 * Scroll state changes are only passed on to the superclass.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    final ImageFeedFragment owner;

    StaggeredScrollListener(ImageFeedFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Zeroed on every scroll event, so each request below sends page number 0.
        owner.pageNumber = 0;

        int totalItemCount;

        int visibleItemCount;
        StaggeredGridLayoutManager layoutManager =
                (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

        visibleItemCount = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();

        // Passing null makes the layout manager allocate an array with one entry per span; entry 0
        // is the first span's first visible position and is -1 when nothing is shown, which is why
        // the check below requires it to be at least 0.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];

        // For example, with 60 items, first visible position 52 and 7 children, 59 >= 59 triggers
        // a load; a grid with fewer than 50 items never pages.
        if (!owner.loading && (firstVisibleItem + visibleItemCount) >= totalItemCount - 1
                && firstVisibleItem >= 0 && totalItemCount >= 50) {

            int currentSize = owner.feedItems.size();

            FeedItem lastItem = owner.feedItems.get(currentSize - 1);
            String lastItemUrl;


            // Every branch passes "1" as the direction argument; the category branch also passes
            // feedType itself as the category.
            if (owner.feedType.equalsIgnoreCase("Trending DP")) {
                lastItemUrl = lastItem.getUrl();

                String itsTerms = "hD" + owner.getString(R.string.TAG_pt) + "yr" + owner.getString(R.string.TAG_IMGNFRSH);

                owner.loadFeed(itsTerms, lastItemUrl, owner.pageNumber, "1");
            } else if (owner.feedType.equalsIgnoreCase("Popular DP")) {
                lastItemUrl = lastItem.getUrl();

                String itsTerms = "hD" + owner.getString(R.string.TAG_pt) + "yr" + owner.getString(R.string.TAG_IMGNFRSH);

                owner.loadPopularFeed(itsTerms, lastItemUrl, owner.pageNumber, "1");
            } else {
                lastItemUrl = lastItem.getUrl();

                String itsTerms = "hD" + owner.getString(R.string.TAG_pt) + "yr" + owner.getString(R.string.TAG_IMGNFRSH1);

                owner.loadFeedByCategory(itsTerms, lastItemUrl, owner.pageNumber, "1", owner.feedType);
            }

        }
    }
}
