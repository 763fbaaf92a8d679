package com.valvavio.FeelMyLoveMarathi.Fragments;

import static com.valvavio.FeelMyLoveMarathi.Fragments.FeedTestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.dpstatus.R;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app from its launcher activity against the stand-in feed
 * server, prints what the first screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        FeedTestSupport.startServer();
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        waitFor(() -> !home.feedItems.isEmpty());

        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int id : new int[] {R.id.tab_home, R.id.tab_images, R.id.tab_dp, R.id.tab_menu}) {
            tabs.append(" [").append(((TextView) activity.findViewById(id)).getText()).append(']');
        }
        System.out.println(tabs);
        System.out.println("Home feed (" + home.feedItems.size() + " items), first rows:");
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            View row = home.recyclerView.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.feed_name)).getText()
                    + ": " + ((TextView) row.findViewById(R.id.feed_status)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
