package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * A failure clears isLoading and closes the dialog opened by the load. feedItems is left
 * unchanged.
 */
class HomeErrorListener implements b.a.a.s.a_2 {
    final HomeFragment fragment;

    HomeErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.x error) {
        fragment.isLoading = false;
        if (fragment.progressDialog != null) {
            if (fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        }
    }
}
