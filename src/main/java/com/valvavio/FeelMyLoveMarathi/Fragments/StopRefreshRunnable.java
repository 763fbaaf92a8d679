/*
 * Runnable that stops the FeedFragment's swipe-refresh spinner by calling setRefreshing(false)
 * when it runs.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class StopRefreshRunnable implements Runnable {
    final FeedFragment owner;

    StopRefreshRunnable(FeedFragment feedFragment) {
        owner = feedFragment;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(false);
    }
}
