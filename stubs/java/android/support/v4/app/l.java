/*
 * Stand-in: the support library's Fragment under the shrunk name "l" that the app's fragments
 * extend and call. Each framework callback hands on to the shrunk method, and each shrunk method
 * calls the real android.support.v4.app.Fragment member, so a subclass may override either form.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c(savedInstanceState);
    }

    public void c(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        N();
    }

    public void N() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        P();
    }

    public void P() {
        super.onPause();
    }

    @Override
    public void onResume() {
        Q();
    }

    public void Q() {
        super.onResume();
    }

    @Override
    public void onStart() {
        R();
    }

    public void R() {
        super.onStart();
    }

    @Override
    public void onStop() {
        O();
    }

    public void O() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        S();
    }

    public void S() {
        super.onDestroy();
    }

    public final FragmentActivity f() {
        return getActivity();
    }

    public Context m() {
        return getContext();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public final boolean E() {
        return isAdded();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
