/*
 * Process-wide in-memory bitmap cache: getInstance lazily creates the one instance, whose LruCache
 * evicts the least recently used bitmaps once their summed size passes the budget.
 */
package com.alvodex.teacher.easemob;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天图片缓存: bitmaps by file path, in memory, up to an eighth of the heap.
 */
public class EasemobCache {

    private static EasemobCache instance;

    private final LruCache<String, Bitmap> cache;

    private EasemobCache() {
        // The budget is in kilobytes: a 256 MB heap gives 268435456 / 1024 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes are in kilobytes to match the budget; a 1000x1000 bitmap with 4000 row
                // bytes counts as 4000000 / 1024 = 3906 KB.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    /**
     * Synchronized so that two threads calling it first cannot build two caches.
     */
    public static synchronized EasemobCache getInstance() {
        if (instance == null) {
            instance = new EasemobCache();
        }
        return instance;
    }

    /** The bitmap cached for the path, or null. */
    public Bitmap get(String path) {
        return path == null ? null : cache.get(path);
    }

    /** Caches the bitmap for the path; a null path or bitmap is ignored. */
    public void put(String path, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            cache.put(path, bitmap);
        }
    }

    public Bitmap getBitmap(String path) {
        return get(path);
    }

    public void putBitmap(String path, Bitmap bitmap) {
        put(path, bitmap);
    }
}
