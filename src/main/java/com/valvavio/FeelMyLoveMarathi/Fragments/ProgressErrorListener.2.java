package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * On a failed request it clears loading and closes the progress dialog if it is showing, the same
 * as the success path does.
 */
class ProgressErrorListener implements b.a.a.s.a_2 {
    final ImageListFragment fragment;

    ProgressErrorListener(ImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.x volleyError) {
        fragment.loading = false;
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
