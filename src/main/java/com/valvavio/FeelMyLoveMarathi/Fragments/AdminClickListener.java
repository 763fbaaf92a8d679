package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvavio.dpstatus.R;

/**
 * Starts an e-mail to the address in the admin_email string resource.
 */
class AdminClickListener implements View.OnClickListener {
    final MySiteFragment host;

    AdminClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + host.getString(R.string.admin_email))));
    }
}
