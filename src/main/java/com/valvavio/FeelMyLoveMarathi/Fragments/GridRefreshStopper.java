package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Hides the grid fragment's swipe-refresh spinner when run.
 */
class GridRefreshStopper implements Runnable {
    final ImageGridFragment fragment;

    GridRefreshStopper(ImageGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
