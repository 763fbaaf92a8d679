/*
 * Loads a JSON image feed through Volley and shows it in a recycler grid. onCreate() must run
 * before onCreateView() and onResume(), because both read items. onResume() and onRefresh() call
 * loadImages(), which builds the URL, sets loading and hands the response to ImageFeedListener,
 * which merges it into items and notifies the adapter, or to ImageErrorListener, which only clears
 * loading. The page passed to loadImages() becomes the listener's refresh flag: 1 replaces the
 * list, and 0 appends unless the list is empty. EndlessScrollListener2 reads loading, so it does
 * not start a second page while a request is pending.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapter.ImageAdapter;
import com.valvavio.dpstatus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Two-column staggered grid of feed images, with pull-to-refresh and paging driven by
 * EndlessScrollListener2.
 */
public class ImageFragment extends android.support.v4.app.Fragment implements
        SwipeRefreshLayout.OnRefreshListener, Observer, MainActivity.MainNavigationListener {
    /**
     * This is static, so every instance shares it. onPause() sets it to "All".
     */
    public static String category = "";
    RecyclerView recyclerView;
    ImageAdapter adapter;
    /**
     * Non-null after the first onCreateView(); it marks that the view tree and adapter already
     * exist.
     */
    View rootView;
    public int page;
    /**
     * The adapter and the listeners share this one list; listeners change it in place, so the
     * adapter always sees the current contents.
     */
    List<FeedItem> items;
    SwipeRefreshLayout refreshLayout;
    boolean firstLoad=true;
    /**
     * True from the moment a request is queued until a listener answers; onResume() and
     * onRefresh() also reset it.
     */
    boolean loading=false;
    private RecyclerView.OnScrollListener scrollListener = new EndlessScrollListener2(this);

    /**
     * Returns a fresh fragment with no arguments set.
     */
    public static ImageFragment newInstance(String category) {
        ImageFragment f = new ImageFragment();
        return f;
    }

    /**
     * True only when an active network reports connected; otherwise loadImages() queues nothing
     * and leaves loading unchanged.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The cached view may still belong to an old container. A view can have only one parent, so it
     * is detached here before onCreateView() hands it out again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) refreshLayout.getParent();
            if (parent != null)
                parent.removeView(refreshLayout);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        category="All";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing loading here lets the scroll listener page again even if an earlier request
        // never answered.
        page = 0;
        loading=false;
        // items is null until onCreate() runs.
        if (items != null && items.size() <= 0) {
            // The list is empty here, so ImageFeedListener replaces rather than appends, whatever
            // the page value.
            loadImages("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH) , "0", page, "0");
        }
    }

    /**
     * The layout is inflated once. Every call returns the cached refresh layout, which holds the
     * recycler view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        // Later calls skip this block and reuse the same views and adapter, so the scroll listener
        // is added only once.
        if (rootView == null) {
            // Inflate the layout holding the swipe refresh and the recycler view.
            View view = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);

            rootView = view.findViewById(R.id.recycler_view);
            refreshLayout = view.findViewById(R.id.swipe_refresh);
            refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                    R.color.colorPrimary, R.color.colorPrimaryDark);
            refreshLayout.setOnRefreshListener(this);

            if (rootView != null) {
                recyclerView = (RecyclerView) rootView;
                recyclerView.setHasFixedSize(true);

                recyclerView.addOnScrollListener(scrollListener);
                firstLoad=false;
                // The adapter gets the same items list the listeners change, so their notify calls
                // refresh what it shows.
                adapter = new ImageAdapter(getContext(), items);
                adapter.notifyDataSetChanged();
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                // specify an adapter
                recyclerView.setAdapter(adapter);

            }
            return refreshLayout;
        }
        return refreshLayout;
    }

    @Override
    public void scrollToTop() {
        // Skipped while the fragment is not added to an activity.
        if (isAdded())
            recyclerView.smoothScrollToPosition(0);
    }


    /**
     * ykey is the last item's url when paging and "0" otherwise; ydir is "1" from
     * EndlessScrollListener2 and "0" otherwise. The URL ends in "&r=1", while CategoryFragment
     * sends r=2 or r=6.
     */
    public void loadImages(final String key, final String ykey, int mPage, final String ydir) {
        if (isNetworkAvailable()) {
            loading=true;
            String url = getString(R.string.valvavio) + key + getString(R.string.ramkey) + ykey
                    + "&" + getString(R.string.TAG_zuujh) + packageQuery() + "&ydir=" + ydir + "&r=1";
            // A fresh batch list for each request; the listener fills it and then merges it into
            // the fragment's items.
            ArrayList items = new ArrayList();
// POST request for the JSON feed at the built URL.
            Request<JSONObject> jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                    new ImageFeedListener(this,items,mPage), new ImageErrorListener(this));
            // Each attempt may take up to 120000 ms, and Volley grows the timeout by the 1.0
            // multiplier before each of the 2 retries, giving 120, 240 and 480 seconds.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    120000,
                    2,
                    1.0f));
// Add the request to the RequestQueue.
            ApplicationContext.getInstance().addToRequestQueue(jsObjRequest, "IndImgFr");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up in the activity's layout; onCreateView() later replaces it with the fragment's
        // own recycler view.
        recyclerView = getActivity().findViewById(R.id.recycler_view);
        // Created before any view exists, so the adapter and the listeners get a non-null list.
        items = new ArrayList<>();
        page = 0;
    }

    @Override
    public void onRefresh() {
        // Page 1 makes ImageFeedListener clear the list and replace it instead of appending.
        page=1;
        loading=false;
        loadImages("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH) , "0", page, "0");
        // The spinner is hidden after 2000 ms whether or not the response has arrived.
        refreshLayout.postDelayed(new GridRefreshStopper(this), 2000);
    }

    /**
     * Returns "=" followed by the package name, so a package "a.b" gives "=a.b", which is appended
     * right after TAG_zuujh in the URL.
     */
    public String packageQuery() {
        return "=" + getActivity().getPackageName();
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
