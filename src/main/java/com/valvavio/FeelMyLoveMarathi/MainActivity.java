/*
 * All four tab views use this activity as their click listener; onClick maps the clicked view's id
 * to a tab index. select then either scrolls the current tab's fragment to the top or hides the
 * current fragment and adds or shows the chosen one in a single transaction. The fragments array
 * and current hold all tab state, and -1 means no tab is shown yet.
 */
package com.valvavio.FeelMyLoveMarathi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valvavio.FeelMyLoveMarathi.Fragments.FeedFragment2;
import com.valvavio.FeelMyLoveMarathi.Fragments.HomeFragment;
import com.valvavio.FeelMyLoveMarathi.Fragments.ImageFragment;
import com.valvavio.FeelMyLoveMarathi.Fragments.MySiteFragment;
import com.valvavio.dpstatus.R;

/**
 * Launcher: a bar of four tabs (Home, Images, DP, Menu) under the fragment area. Each tab's
 * fragment is added the first time it is chosen and then shown or hidden; choosing the tab that
 * is shown scrolls its fragment to the top.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    public interface MainNavigationListener {
        void scrollToTop();
    }

    /**
     * The order fixes each tab's index (0 home, 1 images, 2 DP, 3 menu), which must match the
     * cases in newTabFragment.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_images, R.id.tab_dp, R.id.tab_menu};
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * Stays -1 until onCreate selects tab 0; the current >= 0 test keeps that first select from
     * hiding a fragment that does not exist.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        select(0);
    }

    @Override
    public void onClick(View tab) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == tab.getId()) {
                select(i);
            }
        }
    }

    private void select(int index) {
        // Reselecting the shown tab casts its fragment to MainNavigationListener, so every tab
        // fragment must implement it or a ClassCastException is thrown.
        if (index == current) {
            ((MainNavigationListener) fragments[index]).scrollToTop();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            findViewById(TABS[current]).setSelected(false);
        }
        // Each fragment is created on its first selection and kept afterwards, so a tab keeps its
        // list and scroll position while hidden.
        if (fragments[index] == null) {
            fragments[index] = newTabFragment(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        findViewById(TABS[index]).setSelected(true);
        current = index;
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance("All", null, null);
            case 1:
                return ImageFragment.newInstance(null);
            case 2:
                return FeedFragment2.newInstance("Trending DP");
            default:
                return MySiteFragment.newInstance();
        }
    }
}
