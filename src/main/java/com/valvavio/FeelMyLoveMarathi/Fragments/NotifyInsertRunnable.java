package com.valvavio.FeelMyLoveMarathi.Fragments;

/* package */ class NotifyInsertRunnable implements Runnable {
  final FeedResponseListener2 owner;
  final int position;
  NotifyInsertRunnable(final FeedResponseListener2 owner, final int position) {
    this.owner = owner;
    this.position = position;
  }
  /**
   * position is the list size before the append; the notice starts there, at the first new item.
   */
  @Override
  public void run() {
    owner.owner.adapter.notifyItemRangeInserted(position, owner.items.size());
  }
}
