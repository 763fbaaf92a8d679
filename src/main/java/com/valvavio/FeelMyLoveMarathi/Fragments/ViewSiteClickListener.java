package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvavio.dpstatus.R;

/**
 * Opens the site address from the site_url string resource in a browser.
 */
class ViewSiteClickListener implements View.OnClickListener {
    final MySiteFragment host;

    ViewSiteClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(host.getString(R.string.site_url))));
    }
}
