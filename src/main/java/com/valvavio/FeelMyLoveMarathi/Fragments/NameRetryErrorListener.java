package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Same as NameErrorListener: a failure only clears the loading flag.
 */
class NameRetryErrorListener implements b.a.a.s.a_2 {
    final nameFragment fragment;

    NameRetryErrorListener(nameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.x error) {
        fragment.loading = false;
    }
}
