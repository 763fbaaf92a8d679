/*
 * MySiteFragment registers this handler on a view; a click passes the fragment's current activity,
 * the code and the label to CategoryLauncher.launchCategory, which does the opening.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;

/**
 * Opens category "W" with its Marathi label.
 */
class WishesClickListener implements View.OnClickListener {

    final MySiteFragment fragment;

    WishesClickListener(MySiteFragment mySiteFragment) {
        this.fragment = mySiteFragment;
    }

    @Override
    public void onClick(View view) {
        CategoryLauncher.launchCategory(this.fragment.getActivity(), "W", "बधाई");
    }
}
