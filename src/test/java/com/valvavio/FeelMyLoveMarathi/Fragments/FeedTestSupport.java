package com.valvavio.FeelMyLoveMarathi.Fragments;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.valvavio.dpstatus.R;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServer;

/**
 * Starts the stand-in feed server at the address the app's valvavio setting names (or uses the one
 * already running there) and waits for Volley's answers on the main looper.
 */
final class FeedTestSupport {

    static void startServer() throws IOException {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.valvavio)).getPort();
        try {
            FeedServer.start(port);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class or by the README's command
        }
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for the feed");
    }

    /** Scrolls the list to its end, which fires the fragment's scroll listener. */
    static void scrollToEnd(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.scrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records where each insert notice of the list's adapter starts. */
    static List<Integer> insertStarts(RecyclerView recyclerView) {
        final List<Integer> starts = new ArrayList<>();
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                starts.add(positionStart);
            }
        });
        return starts;
    }
}
