/*
 * On click, opens a category through CategoryLauncher, passing the fragment's activity, the code
 * "R" and the fixed title string.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;

class ShayariClickListener implements View.OnClickListener {

    final MySiteFragment fragment;

    ShayariClickListener(MySiteFragment mySiteFragment) {
        this.fragment = mySiteFragment;
    }

    @Override
    public void onClick(View view) {
        CategoryLauncher.launchCategory(this.fragment.getActivity(), "R", "शायरी");
    }
}
