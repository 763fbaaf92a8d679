/*
 * Scroll callback that calls its ImageFeedFragment's loadFeed for the next batch near the end of
 * the grid. It reads the owner's loading flag and feedItems and writes pageNumber; the loading
 * flag is what stops a burst of scroll events from queueing many requests.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valvavio.dpstatus.R;

/* package */ class ScrollListener extends RecyclerView.OnScrollListener {
  /**
   * Pages an ImageFeedFragment feed forward near the end of the grid, using the last item's
   * timestamp as the cursor.
   */
  final ImageFeedFragment owner;
  ScrollListener(final ImageFeedFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onScrollStateChanged(final RecyclerView recyclerView, final int scrollState) {
    super.onScrollStateChanged(recyclerView, scrollState);
  }
  @Override
  public void onScrolled(final RecyclerView recyclerView,final int dx,final int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Forcing page 0 makes the reply append rather than replace while the list is not empty.
    owner.pageNumber = 0;
    final StaggeredGridLayoutManager layoutManager =
        (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
    final int visibleItemCount =  layoutManager.getChildCount();
    final int totalItemCount = layoutManager.getItemCount();
    final int[] firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null);
    // Loads when no request is pending, the first span's first visible position plus the visible
    // child count reaches the total minus 1, and there are at least 50 items. Example: 12 visible
    // from position 38 of 50 gives 50 >= 49, so it loads; with 45 items it never loads.
    if (!owner.loading && (visibleItemCount + firstVisibleItem[0]) >= totalItemCount-1 && firstVisibleItem[0] >= 0 && totalItemCount >= 50) {
      final int i = owner.feedItems.size()-1;
      final String lastTimeStamp=owner.feedItems.get(i).getTimeStamp();
      owner.loadFeed("chD" + owner.getString(R.string.TAG_pt)+ "yr" + owner.getString(R.string.TAG_IMGNFRSH), lastTimeStamp, owner.pageNumber,"1");
    }

  }
}
