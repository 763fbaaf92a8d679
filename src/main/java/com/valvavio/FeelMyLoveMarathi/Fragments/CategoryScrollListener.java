/*
 * Runs on every scroll of CategoryFragment's staggered grid. It checks whether the first span's
 * first visible position plus the visible child count has reached the next-to-last item, and when
 * the fragment is not loading and holds at least 50 items it asks the fragment for the page after
 * the last item's URL. The fragment's category picks the loader: trending, popular, or a category
 * load that also gets the category name.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

/**
 * Pages CategoryFragment's staggered grid, using the same 50-item threshold as the other grids.
 */
class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final CategoryFragment owner;

    CategoryScrollListener(CategoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reset on every scroll event, so a paged reply appends.
        owner.page = 0;

        StaggeredGridLayoutManager layoutManager =
                (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // With a null argument the layout manager allocates an array with one entry per span; only
        // the first span's position is used. It is -1 (NO_POSITION) when nothing is laid out,
        // which the firstVisibleItem >= 0 test rejects.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];

        // Example: 60 items, first visible 52 and 7 children gives 52 + 7 = 59 >= 59, so a page is
        // requested; with 49 items nothing is ever paged.
        if (!owner.loading && (firstVisibleItem + visibleItemCount) >= totalItemCount - 1
                && firstVisibleItem >= 0 && totalItemCount >= 50) {

            // The last item's URL is the paging cursor for all three loaders.
            FeedItem lastItem = owner.items.get(owner.items.size() - 1);
            String lastItemUrl = lastItem.getUrl();

            if (owner.category.equalsIgnoreCase("Trending DP")) {
                owner.loadTrendingImages("hD" + owner.getString(R.string.TAG_pt) + "yr" + owner.getString(R.string.TAG_IMGNFRSH),
                        lastItemUrl, owner.page, "1");
            } else if (owner.category.equalsIgnoreCase("Popular DP")) {
                owner.loadPopularImages("hD" + owner.getString(R.string.TAG_pt) + "yr" + owner.getString(R.string.TAG_IMGNFRSH),
                        lastItemUrl, owner.page, "1");
            } else {
                owner.loadCategoryImages("hD" + owner.getString(R.string.TAG_pt) + "yr" + owner.getString(R.string.TAG_IMGNFRSH1),
                        lastItemUrl, owner.page, "1", owner.category);
            }
        }
    }
}
