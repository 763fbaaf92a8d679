/*
 * ImageFragment.onRefresh() posts it with a 2000 ms delay to hide the swipe refresh spinner.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class GridRefreshStopper implements Runnable {
    final ImageFragment fragment;

    GridRefreshStopper(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
