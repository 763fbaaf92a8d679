/*
 * Watches a RecyclerView's scrolling and asks the owning FeedFragment2 for another page when the
 * visible rows reach the end of a list of at least 50 items and no load is running. The next
 * request is keyed on the last item in the fragment's items list. The fragment's category picks
 * one of three loaders: "Trending DP" and "Popular DP" pass that item's url, and any other
 * category passes its numeric id. The listener reads and writes the fragment's fields directly:
 * loading, items, category and pageNumber.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

class EndlessScrollListener extends RecyclerView.OnScrollListener {

    final FeedFragment2 fragment;

    EndlessScrollListener(FeedFragment2 feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // Every scroll callback sets the fragment's page number to 0 before the check below, so
        // any request started here passes page 0.
        this.fragment.pageNumber = 0;
        // The cast requires the RecyclerView to use a LinearLayoutManager; any other manager makes
        // this throw ClassCastException.
        LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();

        int totalItems = manager.getItemCount();
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        int visibleCount = manager.getChildCount();
        // Load the next page once the end of a full list is reached
        if (!this.fragment.loading && (firstVisibleItem + visibleCount >= totalItems - 1) &&
                visibleCount >= 0 && totalItems >= 50) {
            // Example: with 60 rows, first visible position 55 and 5 children on screen, 55 + 5 =
            // 60 ≥ 59, so a load starts; with only 49 rows nothing loads, however far the user
            // scrolls.
            int number = this.fragment.items.size();
            // The last item in the list anchors the request for the rows that follow it.
            FeedItem item = this.fragment.items.get(number - 1);

            if (this.fragment.category.equalsIgnoreCase("Trending DP")) {
                String id = item.getUrl();
                this.fragment.loadFeed("hD" + this.fragment.getString(R.string.TAG_pt)
                                + "yr"
                                + this.fragment.getString(R.string.TAG_IMGNFRSH),
                        id, this.fragment.pageNumber, "1");
            } else if (this.fragment.category.equalsIgnoreCase("Popular DP")) {
                String id = item.getUrl();
                this.fragment.loadPopularFeed("hD" + this.fragment.getString(R.string.TAG_pt)
                                + "yr"
                                + this.fragment.getString(R.string.TAG_IMGNFRSH),
                        id, this.fragment.pageNumber, "1");
            } else {
                // Other categories send the numeric id together with the category name, the fixed
                // "imgsms" argument and "1".
                int id = item.getId();
                this.fragment.loadCategoryFeed(this.fragment.getString(R.string.TAG_IMGCAT) + "Tyr"
                                + this.fragment.getString(R.string.TAG_IMGNFRSH), "imgsms", id,
                        this.fragment.category, "1", this.fragment.pageNumber);
            }
        }
    }
}
