package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * A failed request only clears the loading flag. Existing items stay as they are.
 */
class NameErrorListener implements b.a.a.s.a_2 {
    final nameFragment fragment;

    NameErrorListener(nameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.x error) {
        fragment.loading = false;
    }
}
