/*
 * Shows an image list that loads on resume when it is empty, reloads on swipe refresh and has an
 * EndlessScrollListener attached for paging. Trending DP and Popular DP load through
 * loadWithProgress, which opens a ProgressDialog and passes the reply to FeedResponseListener.
 * Every other category goes through loadCategoryFeed with no dialog and replies to
 * FeedResponseListener2. Both paths build a POST URL from string resources, paging values and the
 * package name, and they share loading, pageNumber, items and progressDialog with those listeners.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapter.ImageAdapter;
import com.valvavio.dpstatus.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Image feed laid out as a list. Its category picks what is loaded: "Trending DP",
 * "Popular DP", or any other value, which is sent as a category.
 */
public class FeedFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        MainActivity.MainNavigationListener {

    /**
     * Set only by newInstance in this class and compared ignoring case in loadFirstPage; an empty
     * value, the default, goes to the category loader.
     */
    public String category = "";
    List<FeedItem> items;
    ImageAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    View rootView;
    public ProgressDialog progressDialog;
    /**
     * Page passed to every first-page load: 0 after onCreate and onResume, 1 after onRefresh.
     */
    public int pageNumber;
    /**
     * Both load paths set this to true only when the network check passes, so a call made while
     * offline leaves it as it was.
     */
    boolean loading = false;

    public static FeedFragment2 newInstance(String mCategory) {
        FeedFragment2 fragment = new FeedFragment2();
        fragment.category = mCategory;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and shared by reference with the ImageAdapter built
        // in onCreateView.
        items = new ArrayList<>();
        pageNumber = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 0;
        loading = false;
        // Loading only when the list is empty means that returning to this fragment keeps the
        // items already shown.
        if (items != null && items.size() == 0) {
            loadFirstPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        // The views are inflated once and then reused; onDestroyView detaches the
        // SwipeRefreshLayout from its old parent so that it can be returned and attached again
        // here.
        if (rootView == null) {
            View view = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);
            // rootView holds the RecyclerView, not the inflated layout; the refresh layout is what
            // the method returns.
            rootView = view.findViewById(R.id.recycler_view);
            refreshLayout = view.findViewById(R.id.swipe_refresh);
            refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                    R.color.colorPrimary, R.color.colorPrimaryDark);
            refreshLayout.setOnRefreshListener(this);

            recyclerView = (RecyclerView) rootView;
            recyclerView.setHasFixedSize(true);
            recyclerView.addOnScrollListener(new EndlessScrollListener(this));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new ImageAdapter(getContext(), items);
            recyclerView.setAdapter(adapter);
            return refreshLayout;
        }
        return refreshLayout;
    }

    @Override
    public void onDestroyView() {
        // Dismissing the dialog before the view goes keeps it from outliving the screen that
        // opened it when the view is torn down mid-load.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) refreshLayout.getParent();
            if (parent != null)
                parent.removeView(refreshLayout);
        }
    }

    /**
     * Page 1 makes the reply replace the list. The spinner is hidden after a fixed 2000 ms.
     */
    @Override
    public void onRefresh() {
        loading = false;
        pageNumber = 1;
        loadFirstPage();
        // The delay does not depend on the reply, so the spinner can stop before or after the data
        // arrives.
        refreshLayout.postDelayed(new StopRefreshRunnable2(this), 2000);
    }

    private void loadFirstPage() {
        // Example: "popular dp" also matches the second test because case is ignored and loads
        // with timestamp "0"; any other text, including an empty one, goes to the category loader
        // with id 0 and type imgsms.
        String key = "hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH);
        if (category.equalsIgnoreCase("Trending DP")) {
            loadFeed(key, "0", pageNumber, "0");
        } else if (category.equalsIgnoreCase("Popular DP")) {
            loadPopularFeed(key, "0", pageNumber, "0");
        } else {
            loadCategoryFeed(getString(R.string.TAG_IMGCAT) + "Tyr" + getString(R.string.TAG_IMGNFRSH), "imgsms", 0,
                    category, "0", pageNumber);
        }
    }

    /**
     * Loads the trending list (r=4) under the progress dialog.
     */
    public void loadFeed(String gid, String timeStamp, int page, String ydir) {
        loadWithProgress(gid, timeStamp, page, ydir, "&r=4");
    }

    /**
     * Loads the popular list (r=5) under the progress dialog.
     */
    public void loadPopularFeed(String gid, String timeStamp, int page, String ydir) {
        loadWithProgress(gid, timeStamp, page, ydir, "&r=5");
    }

    /**
     * The trending and popular loads share this method and differ only in the r parameter appended
     * last. When offline, nothing is sent and no dialog appears.
     */
    private void loadWithProgress(String gid, String timeStamp, int page, String ydir, String r) {
        if (isNetworkAvailable()) {
            loading = true;
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading ...");
            progressDialog.show();
            // The URL is, in order: the valvavio prefix, gid, ramkey, the timestamp, "&", the
            // TAG_zuujh resource, "=" with the package name, then "&ydir=" with ydir, then r.
            String uri = getString(R.string.valvavio) + gid + getString(R.string.ramkey) + timeStamp + "&"
                    + getString(R.string.TAG_zuujh) + getPackageQuery() + "&ydir=" + ydir + r;
            send(uri, new FeedResponseListener(this, new ArrayList(), page), new ProgressErrorListener(this));
        }
    }

    /**
     * Loads a category page after the item whose id is given.
     */
    public void loadCategoryFeed(String key, String type, int id, String category, String ydir, int page) {
        if (isNetworkAvailable()) {
            loading = true;
            // Uri.encode keeps spaces and Devanagari in the category name valid inside the query;
            // the id fills the slot right after ramkey that the timestamp fills in the other path.
            String uri = getString(R.string.valvavio) + key + getString(R.string.ramkey) + id + "&type=" + type
                    + "&cat=" + Uri.encode(category) + "&ydir=" + ydir + "&page=" + page + "&"
                    + getString(R.string.TAG_zuujh) + getPackageQuery();
            send(uri, new FeedResponseListener2(this, new ArrayList(), page), new ErrorResponseListener(this));
        }
    }

    private void send(String uri, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, uri, null, listener, errorListener);
        // A 120 s first timeout and up to two retries. Volley adds timeout × multiplier at each
        // retry, so the three attempts wait 120 s, 240 s and 480 s.
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 2, 1.0f));
        // The tag lets all requests from this fragment be cancelled together with
        // RequestQueue.cancelAll.
        ApplicationContext.getInstance().addToRequestQueue(request, "IndImgFr");
    }

    public String getPackageQuery() {
        // Starts with "=" because the URL puts it right after the TAG_zuujh parameter name.
        // getActivity returns null once the fragment is detached.
        return "=" + getActivity().getPackageName();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void scrollToTop() {
        // Skips the scroll when the fragment is not attached to an activity.
        if (isAdded()) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
