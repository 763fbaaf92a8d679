/*
 * When run, it turns off the spinner of the FeedFragment's swipe refresh layout.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class FragmentRefreshStopper implements Runnable {
    final FeedFragment fragment;

    FragmentRefreshStopper(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
