package com.valvavio.FeelMyLoveMarathi.Fragments;

import static com.valvavio.FeelMyLoveMarathi.Fragments.FeedTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.dpstatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One test a job, each started as a user starts it, against the stand-in feed server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Before
    public void server() throws Exception {
        FeedTestSupport.startServer();
    }

    @Test
    public void startShowsTabsAndHomeFeed() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Home", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("Menu", ((TextView) activity.findViewById(R.id.tab_menu)).getText().toString());
        final HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        waitFor(() -> home.feedItems.size() == 50);
        assertEquals("demo_author", home.feedItems.get(0).getName());
        assertTrue(home.recyclerView.getChildCount() > 0);
        assertTrue(!home.progressDialog.isShowing());
    }
}
