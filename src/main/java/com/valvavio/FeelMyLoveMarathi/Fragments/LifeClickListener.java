/*
 * MySiteFragment registers this handler on a view; a click passes the fragment's current activity,
 * the code and the label to CategoryLauncher.launchCategory, which does the opening.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;

/**
 * Opens category "L" with its Marathi label.
 */
class LifeClickListener implements View.OnClickListener {

    final MySiteFragment fragment;

    LifeClickListener(MySiteFragment mySiteFragment) {
        this.fragment = mySiteFragment;
    }

    @Override
    public void onClick(View view) {
        CategoryLauncher.launchCategory(this.fragment.getActivity(), "L", "जीवन");
    }
}
