package com.valvavio.FeelMyLoveMarathi.widgets;

import android.app.Activity;
import android.content.Intent;

import com.valvavio.FeelMyLoveMarathi.Activities.ImagesSubsActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.ReaderSubsActivity;

/**
 * Opens the feed screens from the menu: status feeds in ReaderSubsActivity, DP grids in
 * ImagesSubsActivity.
 */
public class CategoryLauncher {

    /**
     * The status feed of a category under a title, with the feed's default author and type.
     */
    public static void launchCategory(Activity activity, String category, String title) {
        openReader(activity, category, null, null, title);
    }

    public static void openCategoryFeed(Activity activity, String category, String feedType) {
        openReader(activity, category, null, feedType, feedType);
    }

    /**
     * A user's feed covers every category.
     */
    public static void openUserFeed(Activity activity, String user, String feedType) {
        openReader(activity, "All", user, feedType, user);
    }

    public static void openDpCategory(Activity activity, String category, String title) {
        Intent intent = new Intent(activity, ImagesSubsActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    private static void openReader(Activity activity, String category, String user, String feedType,
                                   String title) {
        Intent intent = new Intent(activity, ReaderSubsActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("user", user);
        intent.putExtra("feedType", feedType);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
