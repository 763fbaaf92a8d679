package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;
import com.valvavio.dpstatus.R;

/**
 * Click handler that opens the DP category named by the JoCat and Jokes string resources.
 */
class Jokes1RowClickListener implements View.OnClickListener {
    final MySiteFragment host;

    Jokes1RowClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        CategoryLauncher.openDpCategory(host.getActivity(), host.getString(R.string.JoCat),
                host.getString(R.string.Jokes));
    }
}
