/*
 * Bitmap memory cache for Volley's ImageLoader, bounded by total bytes rather than by entry count.
 * sizeOf charges each bitmap the size of its pixel buffer, so the maxSize passed to the
 * constructor is a byte budget. Once that budget is exceeded, LruCache evicts the least recently
 * used entries.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * An implementation of {@link android.util.LruCache} to hold {@link android.graphics.Bitmap}s.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    public BitmapLruCache(Context ctx) {
        this(defaultCacheSize(ctx));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmapSize(key, bitmap);
    }

    protected int bitmapSize(String key, Bitmap bitmap) {
        // Row stride times height; for example, a 100x50 ARGB_8888 bitmap typically has 400-byte
        // rows, giving 400*50 = 20,000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Returns a cache size equal to approximately three screens worth of images.
     */
    public static int defaultCacheSize(Context ctx) {
        final DisplayMetrics displayMetrics = ctx.getResources().
                getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        final int screenBytes = screenWidth * screenHeight * 4; // 4 bytes per pixel
        // For example, a 1080x1920 display gives 8,294,400 bytes per screen and 24,883,200 in
        // total, the same byte units sizeOf uses.
        return screenBytes * 3;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
