/*
 * Runnable that notifies FeedFragment's adapter of a range inserted at index, sized by the
 * TrendingFeedListener's parsed list when it runs.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class TrendingInsertNotifier implements Runnable {
    final TrendingFeedListener owner;
    final int index;

    TrendingInsertNotifier(TrendingFeedListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.fragment.adapter.notifyItemRangeInserted(index, owner.items.size());
    }
}
