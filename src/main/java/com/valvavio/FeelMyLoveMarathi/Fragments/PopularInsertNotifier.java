/*
 * Runnable that notifies the adapter of the ProgressFeedListener's fragment of a range inserted at
 * index, sized by the listener's items when it runs.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class PopularInsertNotifier implements Runnable {
    final ProgressFeedListener owner;
    final int index;

    PopularInsertNotifier(ProgressFeedListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.fragment.adapter.notifyItemRangeInserted(index, owner.items.size());
    }
}
