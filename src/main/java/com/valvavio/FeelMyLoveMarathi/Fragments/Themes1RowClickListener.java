package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;
import com.valvavio.dpstatus.R;

/**
 * Click handler that opens the DP category named by the ThCat and Themes string resources.
 */
class Themes1RowClickListener implements View.OnClickListener {
    final MySiteFragment host;

    Themes1RowClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        CategoryLauncher.openDpCategory(host.getActivity(), host.getString(R.string.ThCat),
                host.getString(R.string.Themes));
    }
}
