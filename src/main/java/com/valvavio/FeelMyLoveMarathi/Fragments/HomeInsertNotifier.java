/*
 * Runnable that notifies HomeFragment's adapter of a range inserted at index, sized by the
 * HomeFeedListener's parsed list when it runs.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class HomeInsertNotifier implements Runnable {
    final HomeFeedListener owner;
    final int index;

    HomeInsertNotifier(HomeFeedListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.fragment.adapter.notifyItemRangeInserted(index, owner.items.size());
    }
}
