/*
 * Opens the category feed screen when the view is clicked, passing "All" and "Popular" to
 * CategoryLauncher along with the activity of the MySiteFragment it holds.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;

class AllPopularClickListener implements View.OnClickListener {
    final MySiteFragment host;

    AllPopularClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        CategoryLauncher.openCategoryFeed(host.getActivity(), "All", "Popular");
    }
}
