/*
 * Builds a plain-text ACTION_SEND intent and wraps it in a chooser titled by the share_title
 * resource, so the user picks the target app each time.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Intent;
import android.view.View;

import com.valvavio.dpstatus.R;

/**
 * Shares the app's name and store address through a chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final MySiteFragment host;

    ShareClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name is joined directly onto the store_url resource, so that resource must
        // end exactly where the package id belongs.
        intent.putExtra(Intent.EXTRA_TEXT, host.getString(R.string.app_name) + " "
                + host.getString(R.string.store_url) + host.getActivity().getPackageName());
        host.startActivity(Intent.createChooser(intent, host.getString(R.string.share_title)));
    }
}
