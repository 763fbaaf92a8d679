/*
 * On click, gets an intent from MySiteFragment's getFacebookIntent and starts it. Any exception,
 * such as no app able to handle the intent, is printed and the click does nothing.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Intent;
import android.view.View;

class LaunchClickListener implements View.OnClickListener {

    final MySiteFragment fragment;

    LaunchClickListener(MySiteFragment mySiteFragment) {
        this.fragment = mySiteFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = this.fragment.getFacebookIntent(
                    this.fragment.getContext());
            this.fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
