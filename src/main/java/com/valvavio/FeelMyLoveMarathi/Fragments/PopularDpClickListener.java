/*
 * Opens the DP category screen on click, passing "Popular DP" as both CategoryLauncher arguments
 * along with the activity of the MySiteFragment it holds.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;

class PopularDpClickListener implements View.OnClickListener {
    final MySiteFragment host;

    PopularDpClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        CategoryLauncher.openDpCategory(host.getActivity(), "Popular DP", "Popular DP");
    }
}
