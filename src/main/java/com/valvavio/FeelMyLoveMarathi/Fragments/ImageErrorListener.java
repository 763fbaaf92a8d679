package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * On a failed request only the loading flag is cleared, so a later scroll or refresh can try
 * again.
 */
class ImageErrorListener implements b.a.a.s.a_2 {
    final ImageFragment fragment;

    ImageErrorListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.x volleyError) {
        fragment.loading = false;
    }
}
