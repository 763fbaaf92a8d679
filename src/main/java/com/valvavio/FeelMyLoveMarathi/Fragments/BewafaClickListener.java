/*
 * Click handler for a MySiteFragment row that opens a category through CategoryLauncher, passing
 * the owner's activity, the code "S" and a fixed title string.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;

/* package */ class BewafaClickListener implements View.OnClickListener {
  final MySiteFragment owner;
  BewafaClickListener(final MySiteFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(final View v) {
    CategoryLauncher.launchCategory(owner.getActivity(), "S","बेवफा");
  }
}
