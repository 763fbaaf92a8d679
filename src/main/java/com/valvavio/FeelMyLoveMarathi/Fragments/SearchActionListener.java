package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.valvavio.FeelMyLoveMarathi.widgets.CategoryLauncher;
import com.valvavio.dpstatus.R;

/**
 * Editor action of the search field: opens the Trending feed of the typed author. An empty field
 * only shows a short message.
 */
class SearchActionListener implements TextView.OnEditorActionListener {
    final MySiteFragment host;

    SearchActionListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String name = host.searchEditText.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(host.getActivity(), R.string.search_empty, Toast.LENGTH_SHORT).show();
        } else {
            CategoryLauncher.openUserFeed(host.getActivity(), name, "Trending");
        }
        return true;
    }
}
