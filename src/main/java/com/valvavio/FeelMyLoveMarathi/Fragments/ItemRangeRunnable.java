/*
 * Posted by FeedResponseListener after it appends a page. It tells the adapter where the rows were
 * inserted, taking the count from that listener's list.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class ItemRangeRunnable implements Runnable {

    final FeedResponseListener owner;
    final int position;

    ItemRangeRunnable(FeedResponseListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        // With 20 existing items and 10 new ones, this receives 20 and 10.
        this.owner.fragment.adapter.notifyItemRangeInserted(position,
                this.owner.list.size());
    }
}
