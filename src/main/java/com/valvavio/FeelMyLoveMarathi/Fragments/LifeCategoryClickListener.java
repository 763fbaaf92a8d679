/*
 * Opens a DP category on click through CategoryLauncher, passing the LiCat and Life string
 * resources that MySiteFragment looks up at click time.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;
import com.valvavio.dpstatus.R;

class LifeCategoryClickListener implements View.OnClickListener {
    final MySiteFragment host;

    LifeCategoryClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        CategoryLauncher.openDpCategory(host.getActivity(), host.getString(R.string.LiCat),
                host.getString(R.string.Life));
    }
}
