/*
 * Click handler for a MySiteFragment row that opens category "J" through CategoryLauncher, titled
 * with whatever ApplicationContext.jokesTitle holds when the click happens.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;

/* package */ class JokesClickListener implements View.OnClickListener {
  final MySiteFragment owner;
  JokesClickListener(final MySiteFragment owner) {
    this.owner = owner;
  }
  @Override
  public void onClick(final View v) {
    CategoryLauncher.launchCategory(owner.getActivity(), "J",ApplicationContext.jokesTitle);
  }
}
