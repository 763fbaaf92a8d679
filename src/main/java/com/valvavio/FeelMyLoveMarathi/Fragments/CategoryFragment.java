package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import com.valvavio.FeelMyLoveMarathi.Activities.ImagesSubsActivity;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapter.ImageAdapter;
import com.valvavio.dpstatus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Grid fragment whose feed depends on its category. "Trending DP" and "Popular DP" have
 * their own requests, and any other name is sent as the cat parameter.
 */
public class CategoryFragment extends android.support.v4.app.Fragment implements
        SwipeRefreshLayout.OnRefreshListener, Observer, ImagesSubsActivity.ImageSubsListener {
    /**
     * Set by newInstance; each instance keeps the category it was created with.
     */
    public String category = "";
    RecyclerView recyclerView;
    ImageAdapter adapter;
    View rootView;
    public int page;
    List<FeedItem> items;
    SwipeRefreshLayout refreshLayout;
    boolean firstLoad=true;
    boolean loading=false;
    private RecyclerView.OnScrollListener scrollListener = new CategoryScrollListener(this);

    /**
     * The name is stored in the new instance.
     */
    public static CategoryFragment newInstance(String categoryName) {
        CategoryFragment f = new CategoryFragment();
        f.category=categoryName;
        return f;
    }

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
    }

    /**
     * Trending and category feeds load only while the list is empty. Popular DP makes a request on
     * every call, whatever the list holds, as page 1, so its answer replaces the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        loading=false;
        // Matching ignores case, so "trending dp" also selects this branch.
        if (category.equalsIgnoreCase("Trending DP")) {
            if (items != null && items.size()==0) {
                loadTrendingImages("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH) , "0", page, "0");
            }
        } else if (category.equalsIgnoreCase("Popular DP")) {
            loadPopularImages("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH) , "0", 1, "0");
        } else {
            if (items != null && items.size()==0) {
                loadCategoryImages("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH1) , "0", page, "0", category);
            }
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
        if (rootView == null) {
            // Inflate the layout holding the swipe refresh and the recycler view.
            View view = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);

            rootView = view.findViewById(R.id.recycler_view);
            refreshLayout = view.findViewById(R.id.swipe_refresh);
            refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                    R.color.colorPrimary, R.color.colorPrimaryDark);
            refreshLayout.setOnRefreshListener(this);

            // The adapter is created here with items, which onCreate() must already have created.
            if (rootView != null) {
                recyclerView = (RecyclerView) rootView;
                recyclerView.setHasFixedSize(true);

                recyclerView.addOnScrollListener(scrollListener);
                firstLoad=false;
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
        if (isAdded())
            recyclerView.smoothScrollToPosition(0);
    }


    /**
     * Trending feed request. It sends "&r=2" with no cat parameter and is handled by
     * CategoryFeedListener.
     */
    public void loadTrendingImages(final String key, final String ykey, int mPage, final String ydir) {
        if (isNetworkAvailable()) {
            // This is set before the request is queued so that scroll callbacks do not start a
            // second request while this one is pending.
            loading=true;
            String url = getString(R.string.valvavio) + key + getString(R.string.ramkey) + ykey
                    + "&" + getString(R.string.TAG_zuujh) + packageQuery() + "&ydir=" + ydir + "&r=2";
            ArrayList items = new ArrayList();
// POST request for the JSON feed at the built URL.
            Request<JSONObject> jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                    new CategoryFeedListener(this,items,mPage), new CategoryErrorListener(this));
            // Retry settings: an initial timeout of 120000 ms, 2 retries and a backoff multiplier
            // of 1.0.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    120000,
                    2,
                    1.0f));
// Add the request to the RequestQueue.
            ApplicationContext.getInstance().addToRequestQueue(jsObjRequest, "IndImgFr");
        }
    }
    /**
     * Category feed request. It uses the TAG_IMGNFRSH1 key and adds cat after r.
     */
    public void loadCategoryImages(final String key, final String ykey, int mPage, final String ydir, String cat) {
        if (isNetworkAvailable()) {
            loading=true;
            // For example, cat "Love" with ydir "0" ends the URL in "&ydir=0&r=2&cat=Love". The
            // cat value is percent-encoded, so "Love DP" is sent as "Love%20DP".
            String url = getString(R.string.valvavio) + key + getString(R.string.ramkey) + ykey
                    + "&" + getString(R.string.TAG_zuujh) + packageQuery() + "&ydir=" + ydir
                    + "&r=2&cat=" + Uri.encode(cat);
            ArrayList items = new ArrayList();
// POST request for the JSON feed at the built URL.
            Request<JSONObject> jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                    new CategoryFeedListener(this,items,mPage), new CategoryErrorListener(this));
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    120000,
                    2,
                    1.0f));
// Add the request to the RequestQueue.
            ApplicationContext.getInstance().addToRequestQueue(jsObjRequest, "IndImgFr");
        }
    }
    /**
     * Popular feed request. It is the only one here that sends "&r=6".
     */
    public void loadPopularImages(final String key, final String ykey, int mPage, final String ydir) {
        if (isNetworkAvailable()) {
            loading=true;
            String url = getString(R.string.valvavio) + key + getString(R.string.ramkey) + ykey
                    + "&" + getString(R.string.TAG_zuujh) + packageQuery() + "&ydir=" + ydir + "&r=6";
            ArrayList items = new ArrayList();
// POST request for the JSON feed at the built URL.
            Request<JSONObject> jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                    new CategoryFeedListener(this,items,mPage), new PopularErrorListener2(this));
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    120000,
                    2,
                    1.0f));
// Add the request to the RequestQueue.
            ApplicationContext.getInstance().addToRequestQueue(jsObjRequest, "IndImgFr");
        }
    }

    /**
     * items and page are created here. onResume(), onCreateView() and the listeners all depend on
     * items not being null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = getActivity().findViewById(R.id.recycler_view);
        items = new ArrayList<>();
        page = 0;
    }


    /**
     * Pull-to-refresh sets page to 1, so whichever feed the category selects replaces the list
     * instead of appending.
     */
    @Override
    public void onRefresh() {
        loading=false;
        page=1;
        if (category.equalsIgnoreCase("Trending DP")) {
            loadTrendingImages("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH) , "0", page, "0");
        } else if (category.equalsIgnoreCase("Popular DP")) {
            loadPopularImages("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH) , "0", page, "0");
        } else {
            loadCategoryImages("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH1) , "0", page, "0",category);
        }
        // The spinner is hidden after a fixed 2000 ms, whether or not the response has arrived.
        refreshLayout.postDelayed(new RefreshStopRunnable(this), 2000);
    }

    /**
     * Gives "=" plus the package name, which is appended after the TAG_zuujh resource as a query
     * value.
     */
    public String packageQuery() {
        return "=" + getActivity().getPackageName();
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
