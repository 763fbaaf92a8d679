/*
 * Shows a vertical feed of FeedItem cards with swipe-to-refresh, and builds the network requests
 * that fill it. onCreateView builds the SwipeRefreshLayout, RecyclerView and adapter once and then
 * reuses them. onResume loads the first page when the list is empty, choosing loadCategoryFeed for
 * the "Trending" feedType and loadFeed otherwise. Each load sets isLoading, opens a progress
 * dialog and queues a Volley POST. HomeFeedListener merges the parsed items into feedItems; it or
 * HomeErrorListener then clears isLoading and the dialog. onRefresh sets refreshState to 1 so that
 * a refresh response replaces the list.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvavio.FeelMyLoveMarathi.Activities.ReaderSubsActivity;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Feed list screen. What it loads depends on its category, userFilter and feedType fields.
 */
public class HomeFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, Observer, MainActivity.MainNavigationListener,
        ReaderSubsActivity.ReaderFragmentListener {

    /**
     * Set in onCreate from the activity's layout, so it may be null until onCreateView replaces it
     * with the fragment's own list view.
     */
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter and changed in place by HomeFeedListener; onCreate
     * creates it before onCreateView hands it to the adapter.
     */
    List<FeedItem> feedItems;
    com.valvavio.FeelMyLoveMarathi.adapter.FeedAdapter adapter;
    /**
     * Set true when a request is queued and cleared by either response listener; onResume and
     * onRefresh also force it back to false.
     */
    boolean isLoading = false;
    /**
     * Non-null once the views are built; onCreateView checks it to return the cached swipeRefresh
     * instead of inflating again.
     */
    View recyclerContainer;
    int page = 1;
    /**
     * Each HomeFragment keeps the values newInstance gave it; one made without it (as the system
     * recreates it) starts from these.
     */
    public String category = "All";
    public String userFilter = "demo_author";
    public String feedType = "Trending";
    SwipeRefreshLayout swipeRefresh;
    /**
     * 0 for a normal load and 1 for a swipe refresh; it is passed on as requestType, so
     * HomeFeedListener either appends or replaces.
     */
    public int refreshState;
    boolean firstLoad = true;
    /**
     * Static, so every HomeFragment shares it; it holds the width read by whichever fragment built
     * its views most recently.
     */
    public static int recyclerWidth;


    /**
     * Refers to the dialog of the latest load. The listeners and onDestroyView dismiss whichever
     * dialog it holds.
     */
    public ProgressDialog progressDialog;

    public HomeFragment() {

    }


    /**
     * Stores the arguments in the new fragment's fields. A null or empty value falls back to "R",
     * "demo_author" or "Trending" respectively.
     */
    public static HomeFragment newInstance(String mcategory, String muserFilter, String mfeedType) {
        HomeFragment fragment = new HomeFragment();
        fragment.category = mcategory;
        if (fragment.category == null || fragment.category.isEmpty()) {
            fragment.category = "R";
        }

        fragment.userFilter = muserFilter;
        if (fragment.userFilter == null || fragment.userFilter.isEmpty()) {
            fragment.userFilter = "demo_author";
        }


        fragment.feedType = mfeedType;
        if (fragment.feedType == null || fragment.feedType.isEmpty()) {
            fragment.feedType = "Trending";
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the fragment has its own view, so this searches the activity's layout;
        // onCreateView later overwrites the field.
        recyclerView = getActivity().findViewById(
                R.id.recycler_view);
        // A new empty list on each onCreate, which is why the next onResume sends a request.
        feedItems = new ArrayList<FeedItem>();
        refreshState = 0;
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down so that a dialog from an unfinished request does
        // not stay on screen after it.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        super.onDestroyView();

        // Detaches the cached swipeRefresh from its old container so the next onCreateView can
        // return it; Android does not allow a view that still has a parent to be added to another.
        if (recyclerContainer != null) {
            ViewGroup parent = (ViewGroup) swipeRefresh.getParent();
            if (parent != null)
                parent.removeView(swipeRefresh);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset each time the screen returns, so the next load counts as a normal one and any
        // earlier loading flag is dropped.
        refreshState = 0;
        isLoading = false;
        // Keeps loadCategoryFeed from encoding a null category.
        if (category == null) {
            category = "R";
        }

        // Only an empty list triggers a load, so a screen that already has items keeps them
        // without a new request.
        if (feedItems != null && feedItems.size() <= 0) {

            if (feedType.equalsIgnoreCase("Trending")) {
                // The first page passes "0" as lastUrl, with refreshState 0, so the response fills
                // or appends.
                loadCategoryFeed("0", refreshState, userFilter);
            } else {
                loadFeed("hSP" + getString(R.string.TAG_pp) + "yr" + getString(R.string.TAG_IMGNFRSH), refreshState, refreshState, "0");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);

        // The views are built only on the first call. Later calls return the same root, which
        // keeps the existing adapter and items.
        if (recyclerContainer == null) {
            View rootView = inflater.inflate(
                    R.layout.fragment_recycler_card_fragment, container, false);

            recyclerContainer = rootView.findViewById(R.id.recycler_view);

            swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                    R.color.colorPrimary, R.color.colorPrimaryDark);

            swipeRefresh.setOnRefreshListener(this);

            recyclerView = (RecyclerView) recyclerContainer;

            recyclerView.setHasFixedSize(true);

            recyclerView.addOnScrollListener(scrollListener);

            // Read before layout has run, so this usually records 0 rather than the width on
            // screen.
            recyclerWidth = recyclerView.getWidth();

            firstLoad = false;

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            adapter = new com.valvavio.FeelMyLoveMarathi.adapter.FeedAdapter(getContext(), feedItems);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);

            // The SwipeRefreshLayout is the fragment's root view, with the RecyclerView inside it.
            return swipeRefresh;
        } else {
            return swipeRefresh;
        }
    }


    /**
     * Created when the fragment is constructed, before onCreateView() adds it to the list view.
     */
    private RecyclerView.OnScrollListener scrollListener = new HomeScrollListener(this);

    /**
     * Sends one request only when a network is available. Its response or error listener clears
     * isLoading and closes the dialog. state and direction go into the query, and refreshState
     * selects how the response is merged.
     */
    public void loadFeed(String itsTerms, int state, int refreshState,
                         String direction) {
        // Without a connection only a toast is shown; isLoading and the dialog are left untouched.
        if (isNetworkAvailable()) {

            isLoading = true;

            // A new dialog is made on every call, so the field then refers only to this one.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading ...");
            progressDialog.show();


            // The query is built from string resources, the numeric state, the package value and
            // direction; on the first page state is 0 and direction is "0".
            final String key = getString(R.string.valvavio) + itsTerms + getString(R.string.imkey)
                    + getString(R.string.mhkey) + state + "&" + getString(R.string.TAG_zujh) + buildPackageValue() + "&ydir=" + direction;


            // A fresh list for this request only: the listener parses into it and merges it into
            // feedItems, and HomeInsertNotifier later reads its size.
            ArrayList feedItems1 = new ArrayList();
            HomeFeedListener listener = new HomeFeedListener(this, feedItems1, refreshState);

            HomeErrorListener errorListener = new HomeErrorListener(this);

            final Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    key, null, listener, errorListener);

            // Sets a 120-second initial timeout, up to 2 retries and a backoff multiplier of 1.0.
            // With that multiplier Volley doubles the timeout on each retry, giving 120 s, then
            // 240 s, then 480 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    120000,
                    2,
                    1.0F));

            // Queued on the app-wide Volley queue under a tag that groups these requests.
            ApplicationContext.getInstance().addToRequestQueue(jsonObjectRequest, "IndImgFr");
        } else {
            Toast.makeText(getActivity(), "Please, Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Like loadFeed, but the response goes to the trending listeners. The query also carries
     * mUserFilter and this fragment's category.
     */
    public void loadCategoryFeed(String lastUrl, int type, String mUserFilter) {
        if (isNetworkAvailable()) {

            isLoading = true;

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading ...");
            progressDialog.show();

            // The user filter and category are URL-encoded so that spaces or symbols in them
            // cannot break the query; lastUrl and the package tag are appended as they are.
            String key = getString(R.string.valvavio) + "h" + getString(R.string.TAG_LOCALSTATUSs) +
                    "Tre" + getString(R.string.TAG_Ru) + getString(R.string.ras) + getKeyCode() +
                    getString(R.string.iikey) + getString(R.string.mhkey) + lastUrl + "&" + getString(R.string.TAG_zujh)
                    + buildPackageTag() + "&ydir" + getString(R.string.TAG_kik)
                    + Uri.encode(mUserFilter) + "&" + getString(R.string.TAG_ct)
                    + getString(R.string.TAG_kik) + Uri.encode(category);

            ArrayList feedItems1 = new ArrayList();
            // type becomes requestType, so 0 appends to or fills the list and 1 replaces it.
            HomeFeedListener listener = new HomeFeedListener(this, feedItems1, type);

            HomeErrorListener errorListener = new HomeErrorListener(this);

            final Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    key, null, listener, errorListener);

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    120000,
                    2,
                    1.0F));

            ApplicationContext.getInstance().addToRequestQueue(jsonObjectRequest, "IF");
        } else {
            Toast.makeText(getActivity(), "Please, Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        // Marks this as a refresh so that HomeFeedListener replaces feedItems rather than
        // appending.
        refreshState = 1;
        isLoading = false;
        // Only non-Trending feeds send a request here; for "Trending" nothing is reloaded and only
        // the delayed runnable below runs.
        if (!feedType.equalsIgnoreCase("Trending")) {
            loadFeed("hSP" + getString(R.string.TAG_pp) + "yr" + getString(R.string.TAG_IMGNFRSH), 0, refreshState, "0");

        }


        // Scheduled one second after the pull, whether or not a request was sent.
        swipeRefresh.postDelayed(new HomeRefreshRunnable(this), 1000L);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or it is not connected yet.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * A fixed piece of the trending query, inserted between string resources.
     */
    private String getKeyCode() {
        return "ke";
    }

    public String buildPackageValue() {
        // The leading "=" is there because loadFeed appends this straight after the TAG_zujh
        // resource, whereas buildPackageTag starts with TAG_kik instead.
        return "=" + getActivity().getPackageName();
    }

    private String buildPackageTag() {
        return getString(R.string.TAG_kik) + getActivity().getPackageName();
    }

    @Override
    public void scrollToTop() {
        // Skipped when the fragment is not attached, since its list view may not exist.
        if (isAdded()) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Observer notifications are accepted but change nothing.
     */
    @Override
    public void update(Observable observable, Object data) {

    }
}
