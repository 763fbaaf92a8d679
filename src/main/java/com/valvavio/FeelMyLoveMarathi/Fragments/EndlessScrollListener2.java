package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

/**
 * Scroll listener for ImageFragment. It asks for the next page once the last items come into
 * view.
 */
class EndlessScrollListener2 extends RecyclerView.OnScrollListener {
    final ImageFragment fragment;

    EndlessScrollListener2(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // page is set to 0 on every scroll, so pages loaded by scrolling always append and never
        // replace.
        fragment.page = 0;
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = staggeredGridLayoutManager.getChildCount();
        int totalItemCount = staggeredGridLayoutManager.getItemCount();
        // Only the first span's first visible position is used, and spans of a staggered grid can
        // differ.
        int[] firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
        int firstVisibleItem = firstVisibleItemPositions[0];
        if (!fragment.loading) {
            // For example, first visible 45 plus 6 visible gives 51, which is at least 50 - 1, so
            // it loads. Lists under 50 items never page.
            // Near the end of a full list: load the next page after the last item
            if (firstVisibleItem + visibleItemCount >= totalItemCount - 1 && firstVisibleItem >= 0 && totalItemCount>=50) {
                // The paging key comes from the last loaded item, and ydir "1" asks the server to
                // continue after it.
                int i = fragment.items.size();
                FeedItem fi = fragment.items.get(i - 1);

                String ykey = fi.getUrl();
                String key = "hD" + fragment.getString(R.string.TAG_pt) + "yr" + fragment.getString(R.string.TAG_IMGNFRSH);
                fragment.loadImages(key, ykey, fragment.page, "1");
            }

        }
    }


}
