package com.valvavio.FeelMyLoveMarathi.Fragments;

/* package */ class RefreshStopRunnable implements Runnable {
  final ImageListFragment2 owner;
  RefreshStopRunnable(final ImageListFragment2 owner) {
    this.owner = owner;
  }
  /**
   * Hides the owner's refresh indicator without checking whether a load has finished.
   */
  @Override
  public void run() {
    owner.refreshLayout.setRefreshing(false);
  }
}
