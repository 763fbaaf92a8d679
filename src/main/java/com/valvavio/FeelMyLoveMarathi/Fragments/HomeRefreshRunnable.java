package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Posted to stop HomeFragment's swipe refresh indicator.
 */
class HomeRefreshRunnable implements Runnable {
    final HomeFragment owner;

    HomeRefreshRunnable(HomeFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(false);
    }
}
