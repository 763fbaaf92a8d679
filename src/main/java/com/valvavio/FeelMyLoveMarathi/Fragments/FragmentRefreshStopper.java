package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Hides the list fragment's swipe-refresh spinner when run.
 */
class FragmentRefreshStopper implements Runnable {
    final ImageListFragment fragment;

    FragmentRefreshStopper(ImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
