/*
 * Posted by CategoryFeedListener after an append, it tells the adapter that the batch's items were
 * inserted starting at position.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class CategoryAppendRunnable implements Runnable {
    final CategoryFeedListener listener;
    final int position;

    CategoryAppendRunnable(CategoryFeedListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.fragment.adapter.notifyItemRangeInserted(position, listener.items.size());
    }
}
