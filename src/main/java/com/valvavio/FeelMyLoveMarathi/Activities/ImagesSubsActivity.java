package com.valvavio.FeelMyLoveMarathi.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valvavio.FeelMyLoveMarathi.Fragments.CategoryFragment;
import com.valvavio.FeelMyLoveMarathi.Fragments.ImageFeedFragment;
import com.valvavio.dpstatus.R;

/**
 * DP grid of one category under a title line: Trending DP and Popular DP in ImageFeedFragment,
 * any other category in CategoryFragment. Tapping the title scrolls the grid to the top.
 */
public class ImagesSubsActivity extends FragmentActivity {

    public interface ImageSubsListener {
        void scrollToTop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subs);
        String category = getIntent().getStringExtra("category");
        final Fragment fragment = category.equals("Trending DP") || category.equals("Popular DP")
                ? ImageFeedFragment.newInstance(category) : CategoryFragment.newInstance(category);
        getSupportFragmentManager().beginTransaction().add(R.id.subs_container, fragment).commit();

        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImageSubsListener) fragment).scrollToTop();
            }
        });
    }
}
