/*
 * Adapter whose rows are bare NetworkImageView tiles inflated from image_item. Binding gives the
 * item's image URL and the shared ImageLoader to the view, which fetches through the application's
 * Volley queue and its 40-entry bitmap cache. The root of the layout must be a NetworkImageView,
 * or the cast in onCreateViewHolder fails.
 */
package com.valvavio.FeelMyLoveMarathi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

import java.util.List;

/**
 * An image tile per item, loaded through the application's image loader. Works over the
 * fragment's own list, so the fragment notifies it of every change.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    private final Context context;
    private final List<FeedItem> items;

    public ImageAdapter(Context context, List<FeedItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((NetworkImageView) LayoutInflater.from(context)
                .inflate(R.layout.image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // When a recycled tile is bound to a new URL, NetworkImageView cancels the request it
        // started for the old URL.
        holder.image.setImageUrl(items.get(position).getImage(),
                ApplicationContext.getInstance().getImageLoader());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final NetworkImageView image;

        Holder(NetworkImageView view) {
            super(view);
            image = view;
        }
    }
}
