/*
 * Runs each job the way a user starts it, under Robolectric against the local feed server: tests
 * build MainActivity, click tabs through tab or menu rows through rowIntent and openRow, then poll
 * with FeedTestSupport.waitFor while the main looper delivers Volley answers. Paging is checked by
 * registering an insert observer before scrolling to the end, refresh by calling onRefresh and
 * idling virtual time, and scroll-to-top by tapping a tab or title. RulesTest reuses the static
 * helpers, and the counts and texts asserted follow the data that server returns.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import static com.valvavio.FeelMyLoveMarathi.Fragments.FeedTestSupport.insertStarts;
import static com.valvavio.FeelMyLoveMarathi.Fragments.FeedTestSupport.scrollToEnd;
import static com.valvavio.FeelMyLoveMarathi.Fragments.FeedTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valvavio.FeelMyLoveMarathi.Activities.ImagesSubsActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.ReaderSubsActivity;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * One test a job (J1 to J7 of the jobs list), each started as a user starts it, against the
 * stand-in feed server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Runs before every test; a later start finds the port taken and reuses the server already
     * running.
     */
    @Before
    public void server() throws Exception {
        FeedTestSupport.startServer();
    }

    /**
     * setup() drives create, start and resume, so the home fragment already sits in main_container
     * when this returns.
     */
    static FragmentActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Fragment> T tab(FragmentActivity activity, int tabId, Class<T> type) {
        // The click only schedules the fragment change; idling the main looper lets it commit
        // before the manager's fragments are searched.
        activity.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment of the asked class among all those the manager holds; finding
        // none fails the test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks a menu row and gives the intent it starts. */
    static Intent rowIntent(int rowId) {
        // A fresh MainActivity each call, switched to the menu tab so the row view can be found.
        FragmentActivity main = startApp();
        tab(main, R.id.tab_menu, MySiteFragment.class);
        main.findViewById(rowId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Clicks a menu row and starts the activity it asks for. */
    static FragmentActivity openRow(int rowId) {
        Intent next = rowIntent(rowId);
        // Picks the activity by the suffix of the intent's class name, so only rows that open one
        // of the two feed activities fit; intents naming only an action have no component.
        Class<? extends FragmentActivity> type = next.getComponent().getClassName().endsWith("ReaderSubsActivity")
                ? ReaderSubsActivity.class : ImagesSubsActivity.class;
        // Building with the row's intent hands its category and title extras to the new activity's
        // onCreate.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void scrolledToTopByTapping(android.view.View control, RecyclerView list) {
        // Starting from the last item makes a return to position 0 proof that the tap scrolled.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        control.performClick();
        // Five seconds of virtual time let a smooth scroll finish before the first child is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
    }

    static List<String> field(List<FeedItem> items, boolean status) {
        List<String> values = new ArrayList<>();
        for (FeedItem item : items) {
            values.add(status ? item.getStatus() : item.getName());
        }
        return values;
    }

    @Test
    public void j1StartShowsTabsAndHomeFeed() {
        FragmentActivity activity = startApp();
        assertEquals("Home", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("Images", ((TextView) activity.findViewById(R.id.tab_images)).getText().toString());
        assertEquals("DP", ((TextView) activity.findViewById(R.id.tab_dp)).getText().toString());
        assertEquals("Menu", ((TextView) activity.findViewById(R.id.tab_menu)).getText().toString());
        // Home is the fragment MainActivity puts in main_container at start, before any tab is
        // clicked.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        waitFor(() -> home.feedItems.size() == 50);
        assertTrue(home.recyclerView.getChildCount() > 0);
    }

    @Test
    public void j2HomeFeedPagesRefreshesAndScrollsToTop() {
        FragmentActivity activity = startApp();
        HomeFragment home = tab(activity, R.id.tab_home, HomeFragment.class);
        waitFor(() -> home.feedItems.size() == 50);
        // The loading dialog must be closed once the first page is in.
        assertFalse(home.progressDialog.isShowing());
        assertEquals("Status 60 in MO by demo_author", home.feedItems.get(0).getStatus());
        assertFalse(field(home.feedItems, false).contains("ruhi"));

        // The observer is registered after the first page, so it records only the inserts that
        // paging causes.
        List<Integer> inserts = insertStarts(home.recyclerView);
        scrollToEnd(home.recyclerView);
        waitFor(() -> home.feedItems.size() == 60 && !home.isLoading);
        // One insert starting at 50 means the second page was appended after the first, not
        // swapped in.
        assertEquals(List.of(50), inserts);
        // Index 59 is the last of 60: the second page adds 10 items.
        assertEquals("Status 1 in R by demo_author", home.feedItems.get(59).getStatus());

        // The indicator is switched on by hand, as a pull would, so the check below shows
        // onRefresh turning it off within one second of virtual time.
        home.swipeRefresh.setRefreshing(true);
        home.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(home.swipeRefresh.isRefreshing());

        // A second tap on the already selected home tab scrolls the list to the top.
        scrolledToTopByTapping(activity.findViewById(R.id.tab_home), home.recyclerView);
    }

    @Test
    public void j3ImagesGridPagesAndRefreshes() {
        ImageFragment images = tab(startApp(), R.id.tab_images, ImageFragment.class);
        waitFor(() -> images.items.size() == 50);
        assertEquals(2, ((StaggeredGridLayoutManager) images.recyclerView.getLayoutManager()).getSpanCount());
        assertTrue(images.items.get(0).getImage().endsWith(".png"));

        List<Integer> inserts = insertStarts(images.recyclerView);
        scrollToEnd(images.recyclerView);
        // This grid's second page holds 50 more, so paging ends at 100 with one insert at 50.
        waitFor(() -> images.items.size() == 100 && !images.loading);
        assertEquals(List.of(50), inserts);

        // A refresh drops the paged items and leaves one page of 50; two more seconds let the
        // indicator go off.
        images.onRefresh();
        waitFor(() -> images.items.size() == 50 && !images.loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(images.refreshLayout.isRefreshing());
    }

    @Test
    public void j4DpListClosesItsDialogAndPages() {
        FeedFragment2 dp = tab(startApp(), R.id.tab_dp, FeedFragment2.class);
        waitFor(() -> dp.items.size() == 50);
        assertFalse(dp.progressDialog.isShowing());
        // The DP tab shows a plain vertical list rather than a grid.
        assertTrue(dp.recyclerView.getLayoutManager() instanceof LinearLayoutManager);

        List<Integer> inserts = insertStarts(dp.recyclerView);
        scrollToEnd(dp.recyclerView);
        waitFor(() -> dp.items.size() == 60 && !dp.loading);
        assertEquals(List.of(50), inserts);
        assertFalse(dp.progressDialog.isShowing());

        dp.onRefresh();
        waitFor(() -> dp.items.size() == 50 && !dp.loading);
    }

    @Test
    public void j5MenuRowsOpenWhatTheirListenersName() {
        FragmentActivity main = startApp();
        tab(main, R.id.tab_menu, MySiteFragment.class);
        int[] rows = {R.id.row_blog_posts, R.id.row_media, R.id.row_pages, R.id.row_comments, R.id.row_themes,
                R.id.row_jokes, R.id.row_blog_posts1, R.id.row_media1, R.id.row_pages1, R.id.row_comments1,
                R.id.row_themes1, R.id.row_jokes1, R.id.row_trendDP, R.id.row_popularDP, R.id.row_trendSTatus,
                R.id.row_popularSTatus, R.id.row_people, R.id.row_settings, R.id.row_schat, R.id.row_view_site,
                R.id.row_admin, R.id.row_share, R.id.fb_click};
        List<String> opened = new ArrayList<>();
        for (int row : rows) {
            // All rows are clicked in one MainActivity, so each started intent is popped before
            // the next click.
            main.findViewById(row).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Intents without a component print as action and data; the rest as the simple class
            // name, the regex stripping everything up to the last dot, then the category, user,
            // feedType and title extras, absent ones printed as null.
            opened.add(intent.getComponent() == null ? intent.getAction() + " " + intent.getDataString()
                    : intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                    + intent.getStringExtra("category") + " " + intent.getStringExtra("user") + " "
                    + intent.getStringExtra("feedType") + " " + intent.getStringExtra("title"));
        }
        // The first eight rows open status categories by code with no user or type, the next six
        // open DP grids, the two status rows use category All with their type as title, and the
        // people row opens one author's feed; the rest open settings, links, mail and a share
        // chooser.
        assertEquals(List.of(
                "ReaderSubsActivity R null null शायरी", "ReaderSubsActivity W null null बधाई",
                "ReaderSubsActivity L null null जीवन", "ReaderSubsActivity A null null स्टेटस",
                "ReaderSubsActivity S null null बेवफा", "ReaderSubsActivity J null null विनोद",
                "ReaderSubsActivity RO null null Romantic", "ReaderSubsActivity MO null null Motivation",
                "ImagesSubsActivity life null null Life", "ImagesSubsActivity others null null Others",
                "ImagesSubsActivity festival null null Festival", "ImagesSubsActivity funny null null Funny",
                "ImagesSubsActivity Trending DP null null Trending DP",
                "ImagesSubsActivity Popular DP null null Popular DP",
                "ReaderSubsActivity All null Trending Trending", "ReaderSubsActivity All null Popular Popular",
                "ReaderSubsActivity All sample_author Popular sample_author",
                "android.settings.APPLICATION_DETAILS_SETTINGS package:com.valvavio.dpstatus",
                "android.intent.action.VIEW http://m.me/ExamplePage",
                "android.intent.action.VIEW https://www.example.com/",
                "android.intent.action.SENDTO mailto:admin@example.com",
                "android.intent.action.CHOOSER null", "android.intent.action.VIEW http://m.me/ExamplePage"), opened);

        MySiteFragment menu = tab(main, R.id.tab_menu, MySiteFragment.class);
        menu.searchEditText.setText("राम");
        menu.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals("राम", search.getStringExtra("user"));
        assertEquals("Trending", search.getStringExtra("feedType"));
        FragmentActivity reader = Robolectric.buildActivity(ReaderSubsActivity.class, search).setup().get();
        FeedFragment feed = (FeedFragment) reader.getSupportFragmentManager().findFragmentById(R.id.subs_container);
        waitFor(() -> !feed.loading);
        // The user's feed answers three items, every one under the searched name.
        assertEquals(List.of("राम", "राम", "राम"), field(feed.items, false));
    }

    @Test
    public void j6CategoryFeedPagesRefreshesAndScrollsToTop() {
        // row_blog_posts opens category R in the reader, titled with the row's label.
        FragmentActivity reader = openRow(R.id.row_blog_posts);
        FeedFragment feed = (FeedFragment) reader.getSupportFragmentManager().findFragmentById(R.id.subs_container);
        TextView title = (TextView) reader.findViewById(R.id.title);
        assertEquals("शायरी", title.getText().toString());
        waitFor(() -> feed.items.size() == 50);
        for (FeedItem item : feed.items) {
            // Every item of category R's first page is by ruhi; the message names the item that
            // fails.
            assertTrue(item.getStatus(), item.getStatus().endsWith(" in R by ruhi"));
        }
        List<Integer> inserts = insertStarts(feed.recyclerView);
        scrollToEnd(feed.recyclerView);
        // Category R's second page adds 5, giving 55.
        waitFor(() -> feed.items.size() == 55 && !feed.loading);
        assertEquals(List.of(50), inserts);

        feed.swipeRefresh.setRefreshing(true);
        feed.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(feed.swipeRefresh.isRefreshing());
        // Refresh turns the indicator off within a second but leaves all 55 items in place.
        assertEquals(55, feed.items.size());

        scrolledToTopByTapping(title, feed.recyclerView);
    }

    @Test
    public void j7DpCategoryGridsPageRefreshAndScrollToTop() {
        FragmentActivity trending = openRow(R.id.row_trendDP);
        ImageFeedFragment grid = (ImageFeedFragment) trending.getSupportFragmentManager().findFragmentById(R.id.subs_container);
        waitFor(() -> grid.feedItems.size() == 50);
        // Trending DP lays out three columns, unlike the two of the images tab and the categories.
        assertEquals(3, ((StaggeredGridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        List<Integer> inserts = insertStarts(grid.recyclerView);
        scrollToEnd(grid.recyclerView);
        // The Trending DP grid's second page adds 10.
        waitFor(() -> grid.feedItems.size() == 60 && !grid.loading);
        assertEquals(List.of(50), inserts);
        scrolledToTopByTapping(trending.findViewById(R.id.title), grid.recyclerView);

        // Popular DP loads again on each resume, and the answer replaces what it shows.
        ActivityController<ImagesSubsActivity> popular =
                Robolectric.buildActivity(ImagesSubsActivity.class, rowIntent(R.id.row_popularDP)).setup();
        ImageFeedFragment popularGrid = (ImageFeedFragment) popular.get().getSupportFragmentManager().findFragmentById(R.id.subs_container);
        waitFor(() -> popularGrid.feedItems.size() == 50 && !popularGrid.loading);
        // Keeping the controller lets the test pause and resume the same activity; the resume
        // starts a new load at once.
        popular.pause().resume();
        assertTrue(popularGrid.loading);
        waitFor(() -> !popularGrid.loading);
        // Had the answer been appended, the count would be 100.
        assertEquals(50, popularGrid.feedItems.size());

        // row_pages1 is the life category, neither Trending nor Popular DP, so ImagesSubsActivity
        // hosts a CategoryFragment.
        FragmentActivity life = openRow(R.id.row_pages1);
        CategoryFragment category = (CategoryFragment) life.getSupportFragmentManager().findFragmentById(R.id.subs_container);
        waitFor(() -> category.items.size() == 50);
        assertEquals(2, ((StaggeredGridLayoutManager) category.recyclerView.getLayoutManager()).getSpanCount());
        assertTrue(category.items.get(0).getName().startsWith("life_"));
        inserts = insertStarts(category.recyclerView);
        scrollToEnd(category.recyclerView);
        waitFor(() -> category.items.size() == 55 && !category.loading);
        assertEquals(List.of(50), inserts);
        // Refresh cuts the 55 back to one page of 50; two seconds later the indicator is off.
        category.onRefresh();
        waitFor(() -> category.items.size() == 50 && !category.loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(category.refreshLayout.isRefreshing());
        scrolledToTopByTapping(life.findViewById(R.id.title), category.recyclerView);
    }
}
