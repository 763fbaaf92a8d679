/*
 * Reads the category, user, feedType and title extras from the launching intent, builds one
 * FeedFragment from the first three, adds it to the subs container and points a click on the title
 * view at that fragment's scrollToTop.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valvavio.FeelMyLoveMarathi.Fragments.FeedFragment;
import com.valvavio.dpstatus.R;

/**
 * Status feed of one category, author and feed type under a title line. Tapping the title scrolls
 * the feed to the top.
 */
public class ReaderSubsActivity extends FragmentActivity {

    /**
     * Callback type for a fragment that can scroll its feed to the top; onCreate below calls
     * scrollToTop on the FeedFragment instance itself.
     */
    public interface ReaderFragmentListener {
        void scrollToTop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subs);
        // A missing extra comes back from getStringExtra as null and is passed to newInstance as
        // is.
        final FeedFragment fragment = FeedFragment.newInstance(getIntent().getStringExtra("category"),
                getIntent().getStringExtra("user"), getIntent().getStringExtra("feedType"));
        getSupportFragmentManager().beginTransaction().add(R.id.subs_container, fragment).commit();

        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.scrollToTop();
            }
        });
    }
}
