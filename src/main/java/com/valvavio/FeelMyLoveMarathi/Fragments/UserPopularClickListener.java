/*
 * Opens the user feed screen on click, passing "sample_author" and "Popular" to CategoryLauncher
 * along with the activity of the MySiteFragment it holds.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;

class UserPopularClickListener implements View.OnClickListener {
    final MySiteFragment host;

    UserPopularClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        CategoryLauncher.openUserFeed(host.getActivity(), "sample_author", "Popular");
    }
}
