/*
 * Click handler for a MySiteFragment row that opens a category whose code and title both come from
 * string resources, looked up through the owner at click time.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;
import com.valvavio.dpstatus.R;

/* package */ class MotivationClickListener implements View.OnClickListener {
  final MySiteFragment owner;
  MotivationClickListener(final MySiteFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(final View v) {
    CategoryLauncher.launchCategory(owner.getActivity(),owner.getString(R.string.MotCat), owner.getString(R.string.Motivation));
  }
}
