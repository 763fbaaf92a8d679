/*
 * Runnable that switches off a CategoryFragment's swipe-refresh spinner, reading
 * owner.refreshLayout when it runs rather than when it is built.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

/* package */ class RefreshStopRunnable implements Runnable {
  final CategoryFragment owner;
  RefreshStopRunnable(final CategoryFragment owner) {
    this.owner = owner;
  }
  @Override
  public void run() {
    owner.refreshLayout.setRefreshing(false);
  }
}
