/*
 * Keeps a static reference to the running Application, set in onCreate, and creates one Volley
 * RequestQueue and one ImageLoader the first time each is asked for. The loader uses that same
 * queue and keeps decoded bitmaps in memory by URL. getInstance returns null until onCreate has
 * run.
 */
package com.valvavio.FeelMyLoveMarathi;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue and image loader every screen uses.
 */
public class ApplicationContext extends Application {

    /**
     * Title of the jokes feed, read by the menu's jokes row.
     */
    public static String jokesTitle = "विनोद";

    private static ApplicationContext instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static ApplicationContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Application is created before any activity, so fragments and adapters that call
        // getInstance find it already set.
        instance = this;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // sizeOf is not overridden, so LruCache counts entries: at most 40 bitmaps are kept
            // and the least recently used one is dropped on the 41st put.
            final LruCache<String, Bitmap> cache = new LruCache<>(40);
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
