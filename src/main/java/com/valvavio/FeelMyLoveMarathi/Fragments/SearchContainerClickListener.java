/*
 * Click handler that moves input focus to the search field and asks the input method to show the
 * keyboard. The field is looked up in the root view given at construction, not in the view that
 * was clicked.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valvavio.dpstatus.R;

/**
 * Focuses the search field in rootView and opens the keyboard for it.
 */
class SearchContainerClickListener implements View.OnClickListener {
    final MySiteFragment host;
    final View rootView;

    SearchContainerClickListener(MySiteFragment fragment, View rootView) {
        this.host = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        View searchField = rootView.findViewById(R.id.searchEditText);
        searchField.requestFocus();
        InputMethodManager imm = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request, so the input method may decline to show the keyboard.
        imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
    }
}
