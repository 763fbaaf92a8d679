/*
 * Click handler that opens category "A" with a fixed title through CategoryLauncher, using the
 * owning MySiteFragment's activity as the launch context.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;

/* package */ class StatusClickListener implements View.OnClickListener {
  final MySiteFragment owner;
  StatusClickListener(final MySiteFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(final View v) {
    CategoryLauncher.launchCategory(owner.getActivity(),"A", "स्टेटस");
  }
}
