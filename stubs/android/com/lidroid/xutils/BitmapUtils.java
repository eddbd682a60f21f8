/*
 * Replacement for xUtils 2's BitmapUtils (not served by any registry): loads an image URL or a
 * local file path into an ImageView through Picasso, which keeps the memory cache.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class BitmapUtils {
    private static LruCache sCache;
    private static Picasso sPicasso;

    public BitmapUtils(Context context) {
        synchronized (BitmapUtils.class) {
            if (sPicasso == null) {
                Context app = context.getApplicationContext();
                sCache = new LruCache(app);
                sPicasso = new Picasso.Builder(app).memoryCache(sCache).build();
            }
        }
    }

    public void display(ImageView container, String uri, BitmapDisplayConfig config) {
        RequestCreator request = uri == null || uri.length() == 0 ? sPicasso.load((String) null)
                : uri.startsWith("/") ? sPicasso.load(new File(uri)) : sPicasso.load(uri);
        if (config.getLoadingDrawable() != null) {
            request.placeholder(config.getLoadingDrawable());
        }
        if (config.getLoadFailedDrawable() != null) {
            request.error(config.getLoadFailedDrawable());
        }
        request.into(container);
    }

    public void clearCache() {
        sCache.clear();
    }
}
