/*
 * Opens a DP category on click through CategoryLauncher, passing the OtCat and Others string
 * resources that MySiteFragment looks up at the moment of the click.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;
import com.valvavio.dpstatus.R;

class OthersCategoryClickListener implements View.OnClickListener {
    final MySiteFragment host;

    OthersCategoryClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        CategoryLauncher.openDpCategory(host.getActivity(), host.getString(R.string.OtCat),
                host.getString(R.string.Others));
    }
}
