/*
 * Each test reaches its fragments either through JobsTest's tab and openRow helpers or by placing
 * a fresh instance in a bare FragmentActivity with host and show, then polls with waitFor while
 * Volley answers arrive on the main looper. Offline cases clear the active network on the
 * ConnectivityManager shadow before any fragment loads, so their checks concern what the fragments
 * do without sending a request.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import static com.valvavio.FeelMyLoveMarathi.Fragments.FeedTestSupport.insertStarts;
import static com.valvavio.FeelMyLoveMarathi.Fragments.FeedTestSupport.scrollToEnd;
import static com.valvavio.FeelMyLoveMarathi.Fragments.FeedTestSupport.waitFor;
import static com.valvavio.FeelMyLoveMarathi.Fragments.JobsTest.openRow;
import static com.valvavio.FeelMyLoveMarathi.Fragments.JobsTest.startApp;
import static com.valvavio.FeelMyLoveMarathi.Fragments.JobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.valvavio.dpstatus.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the jobs rest on: paging only past 50 items, the feeds FeedFragment2 serves, each
 * fragment keeping its own feed and its pull-to-refresh, offline loads, failed requests and the
 * empty search field.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void server() throws Exception {
        // Same per-test start as in JobsTest; an already bound port means the running server is
        // reused.
        FeedTestSupport.startServer();
    }

    @Test
    public void listsUnderFiftyItemsAskForNoNextPage() {
        // row_comments1 opens the others category, whose feed has only 15 items.
        FragmentActivity others = openRow(R.id.row_comments1);
        CategoryFragment grid = (CategoryFragment) others.getSupportFragmentManager().findFragmentById(R.id.subs_container);
        waitFor(() -> grid.items.size() == 15);
        scrollToEnd(grid.recyclerView);
        // Below 50 items, scrolling to the end starts no load and the count stays 15.
        assertFalse(grid.loading);
        assertEquals(15, grid.items.size());
    }

    @Test
    public void feedFragment2ServesPopularAndCategoryFeeds() {
        FragmentActivity host = host();
        // FeedFragment2 built directly with a DP category name, outside the DP tab.
        FeedFragment2 popular = FeedFragment2.newInstance("Popular DP");
        show(host, popular);
        waitFor(() -> popular.items.size() == 50);
        assertFalse(popular.progressDialog.isShowing());

        FeedFragment2 life = FeedFragment2.newInstance("life");
        show(host, life);
        waitFor(() -> life.items.size() == 50);
        // The last of 50 category items is named life_ too, and the second page adds 5 with one
        // insert at 50.
        assertTrue(life.items.get(49).getName().startsWith("life_"));
        List<Integer> inserts = insertStarts(life.recyclerView);
        scrollToEnd(life.recyclerView);
        waitFor(() -> life.items.size() == 55 && !life.loading);
        assertEquals(List.of(50), inserts);
    }

    static FragmentActivity host() {
        // A bare FragmentActivity with no layout of its own, so fragments go into
        // android.R.id.content.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static void show(FragmentActivity host, Fragment fragment) {
        // commitNow runs the replace at once, so the fragment and its view exist before the caller
        // starts waiting.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void aLaterFragmentLeavesAnEarlierOnesFeedAlone() {
        FragmentActivity host = host();
        HomeFragment home = HomeFragment.newInstance("W", null, null);
        // A second instance with other arguments is made but never shown; the shown one must still
        // load its own category W.
        HomeFragment.newInstance("R", "ruhi", "Popular");
        show(host, home);
        waitFor(() -> !home.isLoading);
        // demo_author's status 16 in W comes first, not one of ruhi's items in R.
        assertEquals("Status 16 in W by demo_author", home.feedItems.get(0).getStatus());

        FeedFragment feed = FeedFragment.newInstance("W", null, null);
        FeedFragment.newInstance("R", "demo_author", "Popular");
        show(host, feed);
        waitFor(() -> !feed.loading);
        // For FeedFragment the first W item is ruhi's status 118, untouched by the demo_author
        // instance.
        assertEquals("Status 118 in W by ruhi", feed.items.get(0).getStatus());

        CategoryFragment category = CategoryFragment.newInstance("festival");
        CategoryFragment.newInstance("life");
        show(host, category);
        waitFor(() -> !category.loading);
        assertTrue(category.items.get(0).getName().startsWith("festival_"));

        ImageFeedFragment images = ImageFeedFragment.newInstance("Trending DP");
        ImageFeedFragment.newInstance("Popular DP");
        show(host, images);
        waitFor(() -> !images.loading);
        // Trending DP's first item is funny_245 whether ImageFeedFragment or FeedFragment2 shows
        // it.
        assertEquals("funny_245", images.feedItems.get(0).getName());

        FeedFragment2 dp = FeedFragment2.newInstance("Trending DP");
        FeedFragment2.newInstance("festival");
        show(host, dp);
        waitFor(() -> !dp.loading);
        assertEquals("funny_245", dp.items.get(0).getName());
    }

    @Test
    public void aRecreatedViewKeepsPullToRefresh() {
        // offline, so that no answer outlives the test
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FragmentActivity host = host();
        Fragment[] fragments = {HomeFragment.newInstance(null, null, null), FeedFragment.newInstance(null, null, null),
                ImageFragment.newInstance(null), ImageFeedFragment.newInstance("Trending DP"),
                CategoryFragment.newInstance("life"), FeedFragment2.newInstance("Trending DP")};
        for (Fragment fragment : fragments) {
            show(host, fragment);
            // Detach then attach destroys and rebuilds the fragment's view, so the check covers a
            // second onCreateView: the root must again be a SwipeRefreshLayout holding
            // recycler_view.
            host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            View view = fragment.getView();
            assertTrue(fragment + " gave " + view, view instanceof SwipeRefreshLayout
                    && view.findViewById(R.id.recycler_view) != null);
        }
    }

    @Test
    public void offlineLoadsSendNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FragmentActivity activity = startApp();
        HomeFragment home = tab(activity, R.id.tab_home, HomeFragment.class);
        // Opening the home tab offline shows the connection toast instead of loading.
        assertEquals("Please, Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isLoading);
        // A null dialog shows no load was begun, not only that one finished.
        assertNull(home.progressDialog);

        FeedFragment2 dp = tab(activity, R.id.tab_dp, FeedFragment2.class);
        ImageFragment images = tab(activity, R.id.tab_images, ImageFragment.class);
        // One second of virtual time runs any posted work of the DP and images tabs before their
        // state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(dp.progressDialog);
        assertFalse(images.loading || dp.loading);
        assertTrue(home.feedItems.isEmpty() && images.items.isEmpty() && dp.items.isEmpty());
    }

    @Test
    public void failedRequestsClearLoadingAndCloseTheDialog() {
        FragmentActivity activity = startApp();
        HomeFragment home = tab(activity, R.id.tab_home, HomeFragment.class);
        waitFor(() -> !home.isLoading);
        // The missing terms make the request fail; right after the call loading is set and the
        // dialog shows, and both reset once the error arrives.
        home.loadFeed("missing", 0, 0, "0");
        assertTrue(home.isLoading && home.progressDialog.isShowing());
        waitFor(() -> !home.isLoading);
        assertFalse(home.progressDialog.isShowing());

        FeedFragment2 dp = tab(activity, R.id.tab_dp, FeedFragment2.class);
        waitFor(() -> !dp.loading);
        // FeedFragment2's loadFeed takes its second argument as a String, unlike HomeFragment's
        // int.
        dp.loadFeed("missing", "0", 0, "0");
        assertTrue(dp.loading && dp.progressDialog.isShowing());
        waitFor(() -> !dp.loading);
        assertFalse(dp.progressDialog.isShowing());

        // The popular status row opens a FeedFragment in the reader activity.
        FragmentActivity reader = openRow(R.id.row_popularSTatus);
        FeedFragment feed = (FeedFragment) reader.getSupportFragmentManager().findFragmentById(R.id.subs_container);
        waitFor(() -> !feed.loading);
        feed.loadFeed("missing", 0, 0, "0");
        assertTrue(feed.loading && feed.progressDialog.isShowing());
        waitFor(() -> !feed.loading);
        assertFalse(feed.progressDialog.isShowing());
    }

    @Test
    public void emptySearchOnlyShowsItsMessage() {
        FragmentActivity activity = startApp();
        MySiteFragment menu = tab(activity, R.id.tab_menu, MySiteFragment.class);
        // Spaces only, which trim to empty, so the action shows the message and starts nothing.
        menu.searchEditText.setText("  ");
        menu.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
