/*
 * Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is a package URI made from the
 * host activity's package name, and starts it from the fragment.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system settings page of this app.
 */
class SettingsClickListener implements View.OnClickListener {
    final MySiteFragment host;

    SettingsClickListener(MySiteFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        // fromParts yields "package:" followed by the name, the form this settings action reads.
        host.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", host.getActivity().getPackageName(), null)));
    }
}
