/*
 * ProgressFeedListener posts it after appending a page to FeedFragment's items. It tells the
 * adapter that the batch was inserted starting at position.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class ProgressAppendRunnable implements Runnable {
    final ProgressFeedListener listener;
    final int position;

    ProgressAppendRunnable(ProgressFeedListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.fragment.adapter.notifyItemRangeInserted(position, listener.items.size());
    }
}
