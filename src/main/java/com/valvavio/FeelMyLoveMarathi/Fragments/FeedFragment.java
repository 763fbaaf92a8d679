/*
 * Shows a feed in a RecyclerView inside a SwipeRefreshLayout and fills it from a server with
 * Volley POST requests. onResume starts the first load only while the list is empty, choosing
 * loadTrendingFeed when feedType is "Trending" and loadFeed otherwise. Each load shows a progress
 * dialog, sets loading, and passes the reply to a ProgressFeedListener and failures to a
 * FeedFragmentErrorListener, both bound to this fragment and a fresh result list. The view is
 * inflated once and handed out again on later view creations, which is why onDestroyView detaches
 * it. Pull-to-refresh reloads only non-trending feeds and schedules the spinner to stop one second
 * later.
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
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvavio.FeelMyLoveMarathi.Activities.ReaderSubsActivity;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapter.FeedAdapter;
import com.valvavio.dpstatus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Feed list fragment. Each instance keeps the filter fields newInstance gave it.
 */
public class FeedFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, Observer,
        MainActivity.MainNavigationListener,
        ReaderSubsActivity.ReaderFragmentListener {

    /**
     * These initial values apply only until newInstance runs, or when the system recreates the
     * fragment without it. A null or empty topic there becomes "R", not "All".
     */
    public String category = "All";
    public String author = "ruhi";
    /**
     * Static, so it is shared by every instance. It is read right after inflation, before any
     * layout pass, when a new view reports a width of 0.
     */
    public static int itemWidth;
    public String feedType = "Trending";
    /**
     * Set to 0 on every resume and to 1 on refresh. It is passed on as the page id, and on resume
     * also as the offset.
     */
    public int pageOffset;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    FeedAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Non-null once the layout has been inflated, and it doubles as the flag that stops a second
     * inflation.
     */
    View recyclerViewHolder;
    boolean firstLoad = true;
    /**
     * Set true when a request is queued; onResume and onRefresh reset it to false.
     */
    boolean loading = false;
    int startPage = 1;
    /**
     * Created in onCreate and given by reference to FeedAdapter, so response listeners that change
     * it change what the adapter shows.
     */
    List<FeedItem> items;

    /**
     * Writes the filters into a new instance and returns it. Null or empty arguments fall back to
     * "R", "ruhi" and "Trending".
     */
    public static FeedFragment newInstance(String topic, String source, String dataType) {
        FeedFragment fragment = new FeedFragment();
        fragment.category = topic;
        if (fragment.category == null || fragment.category.isEmpty()) {
            fragment.category = "R";
        }
        fragment.author = source;
        if (fragment.author == null || fragment.author.isEmpty()) {
            fragment.author = "ruhi";
        }
        fragment.feedType = dataType;
        if (fragment.feedType == null || fragment.feedType.isEmpty()) {
            fragment.feedType = "Trending";
        }
        return fragment;
    }

    /**
     * When offline, this only shows a toast. Otherwise the URL is built by concatenating string
     * resources with url, offset, the package query and direction. pageId reaches only the
     * response listener, not the URL.
     */
    public void loadFeed(String url, int offset, int pageId, final String direction) {
        if (isNetworkAvailable()) {
            loading = true;
            // A new dialog is made on every call and the field keeps only the latest one, which is
            // the one onDestroyView dismisses.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading ...");
            progressDialog.show();
            String request = getString(R.string.valvavio) + url + getString(R.string.imkey)
                    + getString(R.string.mhkey) + offset + "&" + getString(R.string.TAG_zujh)
                    + getPackageQuery() + "&ydir=" + direction;

            // Each request gets its own empty list, so the listener collects only that response's
            // items.
            ArrayList<FeedItem> list = new ArrayList<>();
            Response.Listener<JSONObject> responseListener = new ProgressFeedListener(this, list, pageId);
            Response.ErrorListener errorListener = new FeedFragmentErrorListener(this);
            Request<JSONObject> feedRequest = new JsonObjectRequest(Request.Method.POST, request, null, responseListener, errorListener);
            // A 120000 ms timeout with 2 retries and multiplier 1.0. Volley adds timeout ×
            // multiplier after each failure, so the three attempts wait 120 s, 240 s and 480 s.
            feedRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 2, 1.0f));
            ApplicationContext.getInstance().addToRequestQueue(feedRequest, "IndImgFr");
        } else {
            Toast.makeText(getActivity(), "Please, Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unlike loadFeed, this does nothing at all when offline. id takes the slot that loadFeed
     * gives to offset, and user and category are URI-encoded before they are appended.
     */
    public void loadTrendingFeed(String id, int pageId, final String user) {
        if (isNetworkAvailable()) {
            loading = true;
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading ...");
            progressDialog.show();
            String req = getString(R.string.valvavio) + "h" + getString(R.string.TAG_LOCALSTATUSs)
                    + "Tre" + getString(R.string.TAG_Ru) + getString(R.string.ras) + getKeyParam()
                    + getString(R.string.iikey) + getString(R.string.mhkey) + id
                    + "&" + getString(R.string.TAG_zujh) + getAppKey() + "&ydir"
                    + getString(R.string.TAG_kik) + Uri.encode(user)
                    + "&" + getString(R.string.TAG_ct) + getString(R.string.TAG_kik) + Uri.encode(category);
            ArrayList<FeedItem> list = new ArrayList<>();
            Response.Listener<JSONObject> responseListener = new ProgressFeedListener(this, list, pageId);
            Response.ErrorListener errorListener = new FeedFragmentErrorListener(this);
            Request<JSONObject> feedRequest = new JsonObjectRequest(Request.Method.POST, req, null, responseListener, errorListener);
            feedRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 2, 1.0f));
            ApplicationContext.getInstance().addToRequestQueue(feedRequest, "IF");
        }
    }

    /**
     * Like getPackageQuery, this appends the package name, but after the TAG_kik resource instead
     * of "=". It needs an attached activity.
     */
    private String getAppKey() {
        return getString(R.string.TAG_kik) + getActivity().getPackageName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This looks in the activity's views. On the first onCreateView the field is replaced by
        // the freshly inflated RecyclerView.
        recyclerView = getActivity().findViewById(R.id.recycler_view);
        // The list must exist before onCreateView gives it to the adapter, and before onResume
        // checks its size.
        items = new ArrayList<>();
        pageOffset = 0;
    }

    @Override
    public void onDestroyView() {
        // A dialog still on screen is closed before the view goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
        // The cached swipe layout is kept between view creations. A view can have only one parent,
        // so it must be detached before onCreateView hands it out again.
        if (recyclerViewHolder != null) {
            // swipeRefresh is set together with recyclerViewHolder, so it is non-null whenever
            // this branch runs.
            ViewGroup owner = (ViewGroup) swipeRefresh.getParent();
            if (owner != null) {
                owner.removeView(swipeRefresh);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        // Only the first creation inflates the layout. Every call returns the swipe layout, which
        // holds the RecyclerView.
        if (recyclerViewHolder == null) {
            View layout = inflater.inflate(R.layout.fragment_recycler_card_fragment,
                    container, false);
            recyclerViewHolder = layout.findViewById(R.id.recycler_view);
            swipeRefresh = layout.findViewById(R.id.swipe_refresh);
            swipeRefresh.setColorSchemeResources(
                    R.color.colorPrimary,
                    R.color.colorPrimaryDark,
                    R.color.colorPrimary,
                    R.color.colorPrimaryDark
            );
            swipeRefresh.setOnRefreshListener(this);

            recyclerView = (RecyclerView) recyclerViewHolder;
            recyclerView.setHasFixedSize(true);
            // scrollListener is a field initializer, so it already holds a TrendingScrollListener
            // bound to this fragment when the view is built.
            recyclerView.addOnScrollListener(scrollListener);
            itemWidth = recyclerView.getWidth();
            firstLoad = false;
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            // The adapter shares the items list itself, not a copy of it.
            adapter = new FeedAdapter(getContext(), items);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);

            return swipeRefresh;
        }

        return swipeRefresh;
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets paging and the loading flag. A list that is already filled is kept
        // and not fetched again.
        pageOffset = 0;
        loading = false;
        if (category == null) {
            category = "R";
        }
        if (items != null && items.size() <= 0) {
            if (feedType.equalsIgnoreCase("Trending")) {
                // The trending load starts from id "0" at page 0 and sends author as the user
                // value.
                loadTrendingFeed("0", pageOffset, author);
            } else {
                // pageOffset, which is 0 here, serves as both the offset and the page id.
                loadFeed("hSP" + getString(R.string.TAG_pp) + "yr" + getString(R.string.TAG_IMGNFRSH), pageOffset, pageOffset, "0");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh asks for offset 0 with page id 1. Trending feeds are not reloaded here; for them
        // only the spinner timer below runs.
        pageOffset = 1;
        loading = false;
        if (!feedType.equalsIgnoreCase("Trending")) {
            loadFeed("hSP" + getString(R.string.TAG_pp) + "yr"
                    + getString(R.string.TAG_IMGNFRSH), 0, pageOffset, "0");
        }
        // StopRefreshRunnable runs 1000 ms later, whether or not the request has returned.
        swipeRefresh.postDelayed(new StopRefreshRunnable(this), 1000);
    }

    @Override
    public void scrollToTop() {
        // The check skips the scroll while the fragment is detached, when recyclerView may not
        // belong to a live view.
        if (isAdded()) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public String getPackageQuery() {
        return "=" + getActivity().getPackageName();
    }

    private String getKeyParam() {
        return "ke";
    }

    private RecyclerView.OnScrollListener scrollListener = new TrendingScrollListener(this);
    /**
     * getActiveNetworkInfo returns null when there is no active network, so that case counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
