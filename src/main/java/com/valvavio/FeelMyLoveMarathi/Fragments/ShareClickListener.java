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
        intent.putExtra(Intent.EXTRA_TEXT, host.a(R.string.app_name) + " "
                + host.a(R.string.store_url) + host.f().getPackageName());
        host.a(Intent.createChooser(intent, host.a(R.string.share_title)));
    }
}
