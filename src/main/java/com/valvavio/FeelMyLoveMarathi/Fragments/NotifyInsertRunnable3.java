package com.valvavio.FeelMyLoveMarathi.Fragments;

/* package */ class NotifyInsertRunnable3 implements Runnable {
  final FeedResponseListener2 owner;
  final int position;
  NotifyInsertRunnable3(final FeedResponseListener2 owner, final int position) {
    this.owner = owner;
    this.position = position;
  }
  /**
   * position is the list size before the append; the notice starts one past it, so 50 gives 51.
   */
  @Override
  public void run() {
    owner.owner.adapter.notifyItemRangeInserted(position+1, owner.items.size());
  }
}
