/*
 * Shows FeedItems in a staggered grid and fetches them with Volley POST requests, picking one of
 * three loaders by feedType. onCreate makes the empty list, onCreateView builds the grid once and
 * caches it, onResume loads a first batch and onRefresh reloads page 1. Each loader parses the
 * reply's feed array, then either replaces the list or appends to it and notifies the adapter. The
 * loading flag, pageNumber and feedItems are package or public state that ScrollListener also
 * reads or writes, and the cached refresh layout is detached in onDestroyView so it can be
 * returned again.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image feed laid out as a three-column staggered grid. Its feedType picks what is loaded:
 * "Trending DP", "Popular DP", or any other value, which is sent as a category.
 */
public class ImageFeedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Observer, ImagesSubsActivity.ImageSubsListener
{

    /**
     * Created once in onCreate and handed to the adapter in onCreateView; the loaders only clear
     * it and add to it, never reassign it.
     */
    List<FeedItem> feedItems;
    /**
     * Assigned twice: onCreate searches the activity's views, then onCreateView sets it to the
     * grid from the inflated layout. scrollToTop and the posted insert notices depend on it.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ImageAdapter adapter;
    View rootView;
    /**
     * Page value handed to the loaders, where 1 means replace the list: onResume sets 0, onRefresh
     * sets 1, and ScrollListener resets it to 0 before paging.
     */
    public int pageNumber;

    /**
     * Cleared in onCreateView once the grid has been set up.
     */
    boolean firstLoad = true;
    /**
     * True from queueing a request until its reply or error arrives; ScrollListener will not page
     * while it is set, and onResume and onRefresh force it false.
     */
    boolean loading = false;

    /**
     * Set by newInstance; each instance keeps the value it was created with.
     */
    public String feedType="";

    /**
     * Stores category straight into feedType; onResume and onRefresh later compare it, ignoring
     * case, with the two fixed names.
     */
    public static ImageFeedFragment newInstance(String category)
    {
            ImageFeedFragment fragment = new ImageFeedFragment();
            fragment.feedType = category;

        return fragment;
    }


    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        recyclerView = getActivity().findViewById(R.id.recycler_view);

        feedItems = new ArrayList<>();
        pageNumber = 0;

    }


    /**
     * Built when the fragment object is constructed, before onCreate; onCreateView adds it to the
     * grid only once.
     */
    private RecyclerView.OnScrollListener scrollListener = new StaggeredScrollListener(this);

    // loads the first page again when the list is still empty; the popular feed is always reloaded,
    // as page 1, so its answer replaces the list
    @Override
    public void onResume()
    {
        super.onResume();
        // Page 0 is not 1, so trending and category replies replace the list only through the
        // empty-list branch, which the size checks below ensure; clearing loading lets requests
        // start even if an earlier one is still pending.
        pageNumber = 0;
        loading = false;
        // Case is ignored, so "trending dp" picks this branch too; a value matching neither name,
        // "" included, goes to the category loader.
        if(feedType.equalsIgnoreCase("Trending DP"))
        {
            // feedItems is only created in onCreate(...); the null check covers calls before that.
            if (feedItems != null && feedItems.size() == 0)
                loadFeed("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH), "0", pageNumber,"0");
        }
        else if(feedType.equalsIgnoreCase("Popular DP"))
            loadPopularFeed("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH), "0", 1,"0");
        else
        {
            if (feedItems != null && feedItems.size() == 0)
                loadFeedByCategory("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH1), "0", pageNumber,"0",feedType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's own onCreateView returns null; its result is not used.
        super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);

        // Inflation and grid setup happen only on the first call; later calls reuse the cached
        // views, adapter and scroll listener.
        if (rootView == null) {

            View fragmentView = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);

            // Holds the RecyclerView inside the inflated layout, not the layout root; every call
            // returns refreshLayout instead.
            rootView = fragmentView.findViewById(R.id.recycler_view);
            refreshLayout = fragmentView.findViewById(R.id.swipe_refresh);
            refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    R.color.colorPrimaryDark,
                    R.color.colorPrimary,
                    R.color.colorPrimaryDark);
             // A pull-to-refresh gesture then calls onRefresh.
             refreshLayout.setOnRefreshListener(this);


// Initialize recycler view
            if (rootView != null)
            {
                recyclerView = (RecyclerView)rootView;
                recyclerView.setHasFixedSize(true);
                // Runs once, because this block runs only on the first build; adding the listener
                // again would deliver each scroll event twice.
                recyclerView.addOnScrollListener(scrollListener);
                firstLoad=false;


                // The adapter is given the feedItems list that the loaders fill later.
                adapter = new ImageAdapter(getContext(),feedItems);
                adapter.notifyDataSetChanged();

                // Three spans, vertical orientation.
                StaggeredGridLayoutManager sg = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(sg);
                recyclerView.setAdapter(adapter);
            }
            return refreshLayout;
        }
        else
        {
            return refreshLayout;
        }
    }

    @Override
    public void onRefresh()
    {
        // loading is cleared so the refresh is sent even while another request is pending, and
        // page 1 makes its reply replace the list.
        loading = false;
        pageNumber =1;
        if(feedType.equalsIgnoreCase("Trending DP"))
            loadFeed("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH),"0", pageNumber,"0");
        else if(feedType.equalsIgnoreCase("Popular DP"))
            loadPopularFeed("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH),"0", pageNumber,"0");
        else   loadFeedByCategory("hD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH1),"0", pageNumber,"0",feedType);

        // The spinner is hidden after 2000 ms whether or not a reply has arrived, including when
        // no network was available and nothing was sent.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);

                  }
        }, 2000);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause()
    {
        super.onPause();

    }

    @Override
    public void update(Observable o, Object arg)
    {
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Removing the cached refresh layout from its parent detaches it. A View can have only one
        // parent, so it must be detached before a later onCreateView(...) call returns it again.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) refreshLayout.getParent();
            if (parent != null)
                parent.removeView(refreshLayout);
        }
    }




    /**
     * Returns "=" followed by the app's package name, e.g. "=com.example.app" for that package;
     * the loaders put it right after the TAG_zuujh string to form one query parameter.
     */
    public String getPackageQuery()
    {
        return "="+getActivity().getPackageName();
    }

    /**
     * Without an active connection this returns at once, sends nothing and leaves loading
     * unchanged.
     */
    public void loadFeed(final String gid,final String timeStamp, final int page,final String ydir)
    {
        if (isNetworkAvailable()) {

            loading = true;
            // All parameters travel in the URL and the POST body is null; the three loaders differ
            // only in the r value and, for categories, the cat parameter.
            String uri =  getString(R.string.valvavio)+gid+getString(R.string.ramkey)+timeStamp+"&"+getString(R.string.TAG_zuujh) + getPackageQuery()+"&ydir="+ydir+"&r=4";
            // Fresh batch list for each call, captured by the callbacks below; its size after
            // parsing is the number of new items.
            final ArrayList items = new ArrayList<>();

            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, uri, null, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    if (response.toString() != null)
                    {
                        try
                        {
                            // If the feed key is missing, getJSONArray throws before any item is
                            // added, so a page 1 reply then empties the grid; if one entry fails,
                            // the items parsed before it are still applied.
                            JSONArray feedArray = response.getJSONArray("feed");
                            for (int i = 0; i < feedArray.length(); i++)
                            {
                                JSONObject feedObj = feedArray.getJSONObject(i);
                                FeedItem item = new FeedItem();
                                item.setId(Integer.valueOf(feedObj.getString("id")));
                                item.setName(feedObj.getString("name"));
                                item.setStatus(feedObj.getString("status"));
                                item.setImage(feedObj.getString("image"));
                                item.setProfilePic(feedObj.getString("profilePic"));
                                item.setTimeStamp(feedObj.getString("timeStamp"));
                                item.setUrl(feedObj.getString("url"));
                                items.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Page 1 or an empty list swaps in the whole batch and redraws everything.
                        // Example: onResume's page 0 with an empty list takes this path;
                        // ScrollListener's page 0 with 50 items appends instead.
                        if(page==1 || feedItems.size()<=0)
                        {
                            feedItems.clear();
                            feedItems.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            // Read before addAll, so it is the old size. With 50 items and 20 new
                            // ones, the insert notice receives 50 and 20.
                            final int lastItemsCount = feedItems.size();
                            feedItems.addAll(items);
                            // Posting defers the insert notice to the grid's message queue, so it
                            // runs after this callback has returned.
                            recyclerView.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    adapter.notifyItemRangeInserted(lastItemsCount, items.size());
                                }
                            });
                        }
                    }
                    // Cleared after both paths, so the next page can be requested.
                    loading = false;
                }
            }
                    , new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    loading = false;
                }
            }

            );

            // First timeout 120000 ms, up to two retries, backoff multiplier 1; Volley adds the
            // current timeout times the multiplier on each retry, so attempts wait 120000, 240000,
            // then 480000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(120000, 2, 1));


            // All three loaders queue their requests under the tag "IndImgFr".
            ApplicationContext.getInstance().addToRequestQueue(request,"IndImgFr");
        }
    }
    /**
     * Same flow as loadFeed, but with r=3 and the category added as the cat parameter.
     */
    public void loadFeedByCategory(final String gid,final String timeStamp, final int page,final String ydir,final String category)
    {
        if (isNetworkAvailable()) {

            loading = true;
            // Uri.encode percent-encodes the category, so a space becomes %20 and non-ASCII text
            // is sent as escaped UTF-8 bytes.
            String uri =  getString(R.string.valvavio)+gid+getString(R.string.ramkey)+timeStamp+"&"+getString(R.string.TAG_zuujh) + getPackageQuery()+"&ydir="+ydir+"&r=3"+"&cat="+Uri.encode(category);
            final ArrayList items = new ArrayList<>();

            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, uri, null, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    if (response.toString() != null)
                    {
                        try
                        {
                            JSONArray feedArray = response.getJSONArray("feed");
                            for (int i = 0; i < feedArray.length(); i++)
                            {
                                JSONObject feedObj = feedArray.getJSONObject(i);
                                FeedItem item = new FeedItem();
                                item.setId(Integer.valueOf(feedObj.getString("id")));
                                item.setName(feedObj.getString("name"));
                                item.setStatus(feedObj.getString("status"));
                                item.setImage(feedObj.getString("image"));
                                item.setProfilePic(feedObj.getString("profilePic"));
                                item.setTimeStamp(feedObj.getString("timeStamp"));
                                item.setUrl(feedObj.getString("url"));
                                items.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(page==1 || feedItems.size()<=0)
                        {
                            feedItems.clear();
                            feedItems.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            final int lastItemsCount = feedItems.size();
                            feedItems.addAll(items);
                            recyclerView.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    adapter.notifyItemRangeInserted(lastItemsCount, items.size());
                                }
                            });
                        }
                    }
                    loading = false;
                }
            }
                    , new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    loading = false;
                }
            }

            );

            request.setRetryPolicy(new DefaultRetryPolicy(120000, 2, 1));


            ApplicationContext.getInstance().addToRequestQueue(request,"IndImgFr");
        }
    }

    /**
     * True only when an active network exists and is connected; getActiveNetworkInfo returns null
     * when there is none. getActivity() is dereferenced, so the fragment must be attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void scrollToTop()
    {
        // isAdded() keeps this from running while the fragment is detached; recyclerView must
        // already have been set.
        if (isAdded())
        {
            recyclerView.smoothScrollToPosition(0);
        }

    }

    /**
     * Loader with r=5. onResume calls it with page 1 on every resume, so its reply always replaces
     * the list instead of appending.
     */
    public void loadPopularFeed(final String gid,final String timeStamp, final int page, final String ydir)
    {
        if (isNetworkAvailable()) {

            loading = true;
             String uri =  getString(R.string.valvavio)+gid+getString(R.string.ramkey)+timeStamp +"&"+getString(R.string.TAG_zuujh) + getPackageQuery()+"&ydir="+ydir  +"&r=5" ;
            final ArrayList items = new ArrayList<>();

            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, uri, null, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    if (response.toString() != null)
                    {
                        try
                        {
                            JSONArray feedArray = response.getJSONArray("feed");
                            for (int i = 0; i < feedArray.length(); i++)
                            {
                                JSONObject feedObj = feedArray.getJSONObject(i);
                                FeedItem item = new FeedItem();
                                item.setId(Integer.valueOf(feedObj.getString("id")));
                                item.setName(feedObj.getString("name"));
                                item.setStatus(feedObj.getString("status"));
                                item.setImage(feedObj.getString("image"));
                                item.setProfilePic(feedObj.getString("profilePic"));
                                item.setTimeStamp(feedObj.getString("timeStamp"));
                                item.setUrl(feedObj.getString("url"));
                                items.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(page==1 || feedItems.size()<=0)
                        {
                            feedItems.clear();
                            feedItems.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            final int lastItemsCount = feedItems.size();
                            feedItems.addAll(items);
                            recyclerView.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    adapter.notifyItemRangeInserted(lastItemsCount, items.size());
                                }
                            });
                        }
                    }
                    loading = false;
                }
            }
                    , new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    loading = false;
                }
            }

            );


            request.setRetryPolicy(new DefaultRetryPolicy(120000, 2, 1));

            ApplicationContext.getInstance().addToRequestQueue(request,"IndImgFr");
        }
    }
}
