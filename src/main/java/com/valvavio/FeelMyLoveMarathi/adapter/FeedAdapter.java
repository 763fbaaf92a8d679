/*
 * Adapter that inflates feed_item for each row and fills its feed_name and feed_status text views
 * from the FeedItem at that position. The Holder looks up both views once when it is created, so
 * binding only sets text. The row count is the size of the given list, read again on every call.
 */
package com.valvavio.FeelMyLoveMarathi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.dpstatus.R;

import java.util.List;

/**
 * A status card per item: the author's name and the status text. Works over the fragment's own
 * list, so the fragment notifies it of every change.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.Holder> {
    private final Context context;
    /**
     * Kept by reference, so if the list shrinks without a notify call, binding an old position
     * throws IndexOutOfBoundsException.
     */
    private final List<FeedItem> items;

    public FeedAdapter(Context context, List<FeedItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.feed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FeedItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.status.setText(item.getStatus());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, status;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.feed_name);
            status = view.findViewById(R.id.feed_status);
        }
    }
}
