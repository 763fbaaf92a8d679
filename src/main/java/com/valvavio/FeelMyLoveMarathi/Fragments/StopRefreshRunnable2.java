/*
 * When run, stops the spinning indicator of FeedFragment2's refresh layout.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class StopRefreshRunnable2 implements Runnable {

    final FeedFragment2 fragment;

    StopRefreshRunnable2(FeedFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
