/*
 * Builds a scrollable screen of tappable rows plus a search field. onCreateView inflates the
 * layout, keeps the scroll view and search box in fields, and gives each row a new click handler
 * constructed with this fragment, through which the handler reaches the activity and resources.
 * Handlers are created afresh on every view build. scrollToTop, required by
 * MainActivity.MainNavigationListener, scrolls the stored view back up, and getFacebookIntent
 * returns a view intent for a fixed address.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.dpstatus.R;

public class MySiteFragment extends Fragment implements MainActivity.MainNavigationListener {

    private ScrollView scrollView;
    /**
     * Set in onCreateView; null until the view has been built at least once.
     */
    public EditText searchEditText;

    public static MySiteFragment newInstance() {
        return new MySiteFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // attachToRoot is false: the caller adds the returned view to container, which only
        // supplies layout parameters here.
        final ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.my_site_fragment, container, false);

        // scroll view
        scrollView = rootView.findViewById(R.id.scroll_view);

        // search text

        searchEditText = rootView.findViewById(R.id.searchEditText);
        // Editor actions from the search box, such as the keyboard's action key, go to
        // SearchActionListener.
        searchEditText.setOnEditorActionListener(new SearchActionListener(this));

        // row click listeners
        View row = rootView.findViewById(R.id.row_blog_posts);
        row.setOnClickListener(new ShayariClickListener(this));

        row = rootView.findViewById(R.id.row_media);
        row.setOnClickListener(new WishesClickListener(this));

        row = rootView.findViewById(R.id.row_pages);
        row.setOnClickListener(new LifeClickListener(this));

        row = rootView.findViewById(R.id.row_comments);
        row.setOnClickListener(new StatusClickListener(this));

        row = rootView.findViewById(R.id.row_themes);
        row.setOnClickListener(new BewafaClickListener(this));

        row = rootView.findViewById(R.id.row_jokes);
        row.setOnClickListener(new JokesClickListener(this));

        row = rootView.findViewById(R.id.row_blog_posts1);
        row.setOnClickListener(new RomanticClickListener(this));

        row = rootView.findViewById(R.id.row_media1);
        row.setOnClickListener(new MotivationClickListener(this));

        row = rootView.findViewById(R.id.row_pages1);
        row.setOnClickListener(new LifeCategoryClickListener(this));

        row = rootView.findViewById(R.id.row_comments1);
        row.setOnClickListener(new OthersCategoryClickListener(this));

        row = rootView.findViewById(R.id.row_themes1);
        row.setOnClickListener(new Themes1RowClickListener(this));

        row = rootView.findViewById(R.id.row_jokes1);
        row.setOnClickListener(new Jokes1RowClickListener(this));

        row = rootView.findViewById(R.id.row_trendDP);
        row.setOnClickListener(new TrendingDpClickListener(this));

        row = rootView.findViewById(R.id.row_popularDP);
        row.setOnClickListener(new PopularDpClickListener(this));

        row = rootView.findViewById(R.id.row_trendSTatus);
        row.setOnClickListener(new AllTrendingClickListener(this));

        row = rootView.findViewById(R.id.row_popularSTatus);
        row.setOnClickListener(new AllPopularClickListener(this));

        row = rootView.findViewById(R.id.row_settings);
        row.setOnClickListener(new SettingsClickListener(this));

        // LaunchClickListener serves two views, this row and fb_click below, each with its own
        // instance.
        row = rootView.findViewById(R.id.row_schat);
        row.setOnClickListener(new LaunchClickListener(this));

        row = rootView.findViewById(R.id.row_people);
        row.setOnClickListener(new UserPopularClickListener(this));

        row = rootView.findViewById(R.id.row_view_site);
        row.setOnClickListener(new ViewSiteClickListener(this));

        row = rootView.findViewById(R.id.row_admin);
        row.setOnClickListener(new AdminClickListener(this));

        // Unlike the row handlers, the search container's handler also receives the root view.
        View view = rootView.findViewById(R.id.search_container);
        view.setOnClickListener(new SearchContainerClickListener(this,rootView));

        row = rootView.findViewById(R.id.row_share);
        row.setOnClickListener(new ShareClickListener(this));


        row = rootView.findViewById(R.id.fb_click);
        row.setOnClickListener(new LaunchClickListener(this));

        return rootView;
    }


    @Override
    public void scrollToTop() {
        // scrollView is only assigned when onCreateView(...) builds the view. smoothScrollTo(0, 0)
        // animates back to the top.
        if (isAdded()) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * getPackageInfo throws when the named package is not installed and the catch handles that,
     * but both paths return an ACTION_VIEW intent for the same address, so the result does not
     * depend on the check.
     */
    public Intent getFacebookIntent(Context ctx) {
        try {
            getActivity().getPackageManager().getPackageInfo("com.facebook.orca", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/ExamplePage"));
        } catch (Exception ex) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/ExamplePage"));
        }
    }
}
