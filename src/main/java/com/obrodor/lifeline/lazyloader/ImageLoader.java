package com.obrodor.lifeline.lazyloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.obrodor.lifeline.LifeLineApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into ImageViews. Bitmaps are kept in a memory cache shared by all loaders
 * and as files in the app's cache dir ("images", one file per URL hash). Downloads run on a small
 * background pool; the bitmap is set on the UI thread, and only if the view still waits for that
 * URL (list rows get reused).
 */
public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();
    private static final int CONNECT_TIMEOUT = 30000;
    /**
     * Decoded images are scaled down by powers of two until their longer side fits this size.
     */
    private static final int MAX_SIZE = 1024;

    private static final LruCache<String, Bitmap> sMemoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(5);
    private static final Map<ImageView, String> sImageViews =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private final Activity mActivity;
    private final File mCacheDir;

    public ImageLoader(Activity activity) {
        mActivity = activity;
        mCacheDir = new File(activity.getCacheDir(), "images");
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public void DisplayImage(String url, ImageView imageView) {
        DisplayImage(url, imageView, false);
    }

    /**
     * @param circular true crops the image to a circle (profile pictures).
     */
    public void DisplayImage(final String url, final ImageView imageView, final boolean circular) {
        sImageViews.put(imageView, url);
        Bitmap cached = sMemoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(circular ? LifeLineApp.getCircleBitmap(cached) : cached);
            return;
        }
        sExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (isReused(imageView, url)) {
                    return;
                }
                final Bitmap bitmap = getBitmap(url);
                if (bitmap == null) {
                    return;
                }
                final Bitmap shown = circular ? LifeLineApp.getCircleBitmap(bitmap) : bitmap;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isReused(imageView, url)) {
                            imageView.setImageBitmap(shown);
                        }
                    }
                });
            }
        });
    }

    private boolean isReused(ImageView imageView, String url) {
        String wanted = sImageViews.get(imageView);
        return wanted == null || !wanted.equals(url);
    }

    /**
     * Returns the image from memory, the file cache or the network, in that order, or null when it
     * cannot be had. Blocks while downloading, so call it off the UI thread unless the image is
     * likely cached.
     */
    public Bitmap getBitmap(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Bitmap bitmap = sMemoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        File file = new File(mCacheDir, String.valueOf(url.hashCode()));
        bitmap = decodeFile(file);
        if (bitmap == null) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(CONNECT_TIMEOUT);
                conn.setInstanceFollowRedirects(true);
                InputStream is = conn.getInputStream();
                OutputStream os = new FileOutputStream(file);
                Utils.CopyStream(is, os);
                os.close();
                is.close();
                bitmap = decodeFile(file);
            } catch (Throwable e) {
                // A failed download (or the network refused on the UI thread) leaves no image.
                Log.e(TAG, "getBitmap: " + url + " " + e);
                file.delete();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        if (bitmap != null) {
            sMemoryCache.put(url, bitmap);
        }
        return bitmap;
    }

    private Bitmap decodeFile(File file) {
        if (!file.exists() || file.length() == 0) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();

            int scale = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / scale > MAX_SIZE) {
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            in = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "decodeFile: " + e);
            return null;
        }
    }
}
