/*
 * Runnable that notifies FeedFragment's adapter of a range inserted at index, sized by the
 * NameFeedListener's parsed list when it runs.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class NameInsertNotifier implements Runnable {
    final NameFeedListener owner;
    final int index;

    NameInsertNotifier(NameFeedListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.fragment.adapter.notifyItemRangeInserted(index, owner.items.size());
    }
}
