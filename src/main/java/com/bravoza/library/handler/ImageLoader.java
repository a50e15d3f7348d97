package com.bravoza.library.handler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.methods.util.BitmapProcessor;
import com.bravoza.library.methods.tools.NetworkChecker;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图像缓存加载类.
 */
public class ImageLoader {

    /**
     * 无圆角、无缓存.
     */
    public static final int NONE = 0x808080;
    /**
     * 无圆角、缓存.
     */
    public static final int CACHE_NO_FILLET = NONE + 1;
    /**
     * 无圆角、不缓存.
     */
    public static final int NO_CACHE_NO_FILLET = NONE + 2;
    /**
     * 圆角、缓存.
     */
    public static final int CACHE_FILLET = NONE + 3;
    /**
     * 圆角、不缓存.
     */
    public static final int NO_CACHE_FILLET = NONE + 4;
    /**
     * 圆形、缓存.
     */
    public static final int CACHE_CIRCLE = NONE + 5;
    /**
     * 圆形、不缓存.
     */
    public static final int NO_CACHE_CIRCLE = NONE + 6;

    /**
     * 第一级缓存最大容量.
     */
    private static final int MAX_CAPACITY = 10;
    /**
     * 一分钟后清除缓存.
     */
    private static final long DELAY_BEFORE_PURGE = 60 * 1000;
    /**
     * The image loader.
     */
    private static ImageLoader imageLoader;

    /**
     * 第一级缓存.
     */
    private HashMap<String, Bitmap> mFirstLevelCache;
    /**
     * 软引用缓存.
     */
    ConcurrentHashMap<String, SoftReference<Bitmap>> mSecondLevelCache;
    /**
     * 清空缓存.
     */
    private Runnable mClearCache;
    /**
     * 定时清除缓存.
     */
    private Handler mPurgeHandler;

    /**
     * Instantiates a new image loader.
     */
    private ImageLoader() {

        // Access order is true, so every get moves an entry to the tail and the head is always the
        // least recently used; eviction above 10 entries happens in LruBitmapCache, not at the
        // initial capacity of 5.
        mFirstLevelCache = new LruBitmapCache(this, 5, 0.75f, true);
        // A concurrent map because LruBitmapCache writes evicted bitmaps into it while the
        // first-level cache lock is held, and reads here take no lock.
        mSecondLevelCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(5);

        mClearCache = new ClearCacheTask(this);
        // The no-argument Handler binds to the looper of the creating thread, so the first
        // getImageLoader call must happen on a thread with a looper.
        mPurgeHandler = new Handler();

    }

    /**
     * 获取图像加载.
     *
     * @return the image loader
     */
    public static ImageLoader getImageLoader() {

        // Lazy creation without synchronization: two threads calling this at the same moment can
        // each build a separate instance.
        if (imageLoader == null){
            imageLoader = new ImageLoader();
        }

        return imageLoader;
    }

    /**
     * 重置清除缓存的时间.
     */
    private void resetPurgeTimer() {
        // Removing the pending task first means only the latest request's timer counts; each load
        // pushes the purge a full minute later.
        mPurgeHandler.removeCallbacks(mClearCache);
        mPurgeHandler.postDelayed(mClearCache, DELAY_BEFORE_PURGE);
    }

    /**
     * 从第一级缓存获取图像.
     *
     * @param url the url
     * @return the bitm
     */
    private Bitmap getFromFirstLevelCache(String url) {
        // Get on an access-ordered map changes its order, so even reads must hold the lock.
        synchronized (mFirstLevelCache) {
            final Bitmap bitmap = mFirstLevelCache.get(url);
            if (bitmap != null) {
                // 第一级缓存分级.
                mFirstLevelCache.remove(url);
                // Removing and then putting again re-inserts the entry at the tail, marking it
                // most recently used.
                mFirstLevelCache.put(url, bitmap);
                return bitmap;
            }
        }
        return null;
    }


    /**
     * 清空缓存.
     */
    final void clear() {
        // The first-level map is cleared here without taking its lock.
        mFirstLevelCache.clear();
        mSecondLevelCache.clear();
    }

    /**
     * 从第二级缓存获取图像.
     *
     * @param url the url
     * @return the btmap
     */
    private Bitmap getFromSecondLevelCache(String url) {
        Bitmap bitmap = null;
        SoftReference<Bitmap> softReference = mSecondLevelCache.get(url);
        if (softReference != null) {
            bitmap = softReference.get();
            // Once the collector has cleared the soft reference, the dead entry is dropped so
            // later lookups skip it.
            if (bitmap == null) {
                mSecondLevelCache.remove(url);
            }
        }
        return bitmap;
    }

    /**
     * 添加图像到缓存.
     *
     * @param url    the url
     * @param bitmap the bitmap
     */
    public void addImage2Cache(String url, Bitmap bitmap) {
        // Null keys or bitmaps are ignored quietly, so a cache miss is also what happens after a
        // failed load.
        if (bitmap != null && url != null) {
            synchronized (mFirstLevelCache) {
                mFirstLevelCache.put(url, bitmap);
            }
        }
    }

    /**
     * 从缓存中获取图像.
     *
     * @param url the url
     * @return the bitmap from cache
     */
    public Bitmap getBitmapFromCache(String url) {
        // The second level only holds bitmaps pushed out of the first, and a hit there is not
        // promoted back into the first level.
        Bitmap bitmap = getFromFirstLevelCache(url);
        if (bitmap == null) {
            bitmap = getFromSecondLevelCache(url);
        }
        return bitmap;
    }

    /**
     * 显示图像.
     *
     * @param imageView the image view
     * @param bitmap    the bitmap
     * @param flag      the flag
     */
    @SuppressWarnings("deprecation")
    final void getBtmap(ImageView imageView, Bitmap bitmap, int flag) {

        // The flag is not used; any shaping has already been done by the caller.
        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
    }

    /**
     * 从网络加载图像.
     *
     * @param url         the url
     * @param prefix      the prefix
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     */
    private void imageLoadTask(String url, String prefix, String cacheDir, ImageView imageView, ProgressBar progressBar, int flag, LoadCallback callback) {
        NetworkRequest post = new NetworkRequest();
        // Stage 1 starts the request; ImageLoadHandler moves on to stages 2 and 3 when a load
        // fails.
        post.request(1, new ImageLoadHandler(this, post, imageView, flag, prefix, url, callback, progressBar, cacheDir));
    }

    /**
     * 获取图像.
     *
     * @param url      the url
     * @param prefix   the prefix
     * @param flag     the flag
     * @param cacheDir the cache dir
     * @return the image bitmap
     */
    public Bitmap getImageBitmap(String url, String prefix, int flag, String cacheDir) {
        // The cache key is prefix + url + flag, so the same url cached under different flags gives
        // separate entries. For example, prefix "a", url "x.png" and CACHE_FILLET give the key
        // "ax.png" followed by the flag's decimal value.
        Bitmap bitmap = getBitmapFromCache(prefix + url + flag);
        // The disk is only read when network info is not null; offline, this returns only what is
        // already in memory.
        if (bitmap == null && new NetworkChecker().getSdCardPath() != null) {
            String[] strings = url.split("/");
            // The disk file name is the one ImageLoadHandler saves under: the prefix, the url's hash
            // and its last path segment.
            String key = String.format("%s_%s_%s", prefix, Integer.toHexString(url.hashCode()), strings[strings.length - 1]);
            bitmap = new BitmapProcessor().loadFromDisk(key, cacheDir);
            if (bitmap != null) {
                switch (flag) {
                    case CACHE_FILLET:
                    case NO_CACHE_FILLET:
                        // The rounded-corner modes always produce a 100 x 100 bitmap with a corner
                        // radius of 10, whatever the source size.
                        bitmap = new BitmapProcessor().roundCorners(new BitmapProcessor().resize(bitmap, 100, 100), 10);
                        break;
                    case CACHE_CIRCLE:
                    case NO_CACHE_CIRCLE:
                        bitmap = new BitmapProcessor().toCircle(bitmap);
                        break;
                    default:
                        break;
                }
            }
        }
        return bitmap;
    }

    /**
     * 从网络加载图像不缓存.
     *
     * @param url       the url
     * @param imageView the image view
     * @param flag      the flag
     */
    public void loadImageNotCache2SD(String url, ImageView imageView, int flag) {

        // An empty prefix keeps the keys the same as those built from the url alone.
        loadImageNotCache2SD(url, "", imageView, flag);
    }

    /**
     * 从网络加载图像不缓存.
     *
     * @param url       the url
     * @param prefix    the prefix
     * @param imageView the image view
     * @param flag      the flag
     */
    public void loadImageNotCache2SD(String url, String prefix, ImageView imageView, int flag) {

        loadImageNotCache2SD(url, prefix, imageView, null, flag);

    }

    /**
     * 从网络加载图像不缓存.
     *
     * @param url         the url
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     */
    public void loadImageNotCache2SD(String url, ImageView imageView, ProgressBar progressBar, int flag) {

        loadImageNotCache2SD(url, "", imageView, progressBar, flag);

    }

    /**
     * 从网络加载图像不缓存.
     *
     * @param url         the url
     * @param prefix      the prefix
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     */
    public void loadImageNotCache2SD(String url, String prefix, ImageView imageView, ProgressBar progressBar, int flag) {

        loadImageNotCache2SD(url, prefix, imageView, progressBar, flag, null);


    }

    /**
     * 从网络加载图像不缓存.
     *
     * @param url         the url
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     * @param id          the id
     */
    public void loadImageNotCache2SD(String url, ImageView imageView, ProgressBar progressBar, int flag, Integer id) {

        loadImageNotCache2SD(url, "", imageView, progressBar, flag, id);

    }

    /**
     * 从网络加载图像不缓存.
     *
     * @param url         the url
     * @param prefix      the prefix
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     * @param id          the id
     */
    public void loadImageNotCache2SD(String url, String prefix, ImageView imageView, ProgressBar progressBar, int flag, Integer id) {
        loadImageNotCache2SD(url, prefix, imageView, progressBar, flag, id, null);

    }

    /**
     * 从网络加载图像不缓存.
     *
     * @param url         the url
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     * @param id          the id
     * @param callback    the callback
     */
    public void loadImageNotCache2SD(String url, ImageView imageView, ProgressBar progressBar, int flag, Integer id, LoadCallback callback) {

        loadImageNotCache2SD(url, "", imageView, progressBar, flag, id, callback);
    }

    /**
     * 从网络加载图像不缓存.
     *
     * @param url         the url
     * @param prefix      the prefix
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     * @param id          the id
     * @param callback    the callback
     */
    public void loadImageNotCache2SD(String url, String prefix, ImageView imageView, ProgressBar progressBar, int flag, Integer id, LoadCallback callback) {

        // The "no cache" variants pass an empty cache directory; the flag value, not this path,
        // decides whether the disk is used.
        loadImageCache2SD(url, prefix, "", imageView, progressBar, flag, id, callback);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url      the url
     * @param cacheDir the cache dir
     * @param imageView   the image view
     * @param flag        the flag
     */
    public void loadImageCache2SD(String url, String cacheDir, ImageView imageView, int flag) {
        loadImageCache2SD(url, "", cacheDir, imageView, flag);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url         the url
     * @param prefix      the prefix
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param flag        the flag
     */
    public void loadImageCache2SD(String url, String prefix, String cacheDir, ImageView imageView, int flag) {
        loadImageCache2SD(url, prefix, cacheDir, imageView, null, flag);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url         the url
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     */
    public void loadImageCache2SD(String url, String cacheDir, ImageView imageView, ProgressBar progressBar, int flag) {
        loadImageCache2SD(url, "", cacheDir, imageView, progressBar, flag);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url         the url
     * @param prefix      the prefix
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     */
    public void loadImageCache2SD(String url, String prefix, String cacheDir, ImageView imageView, ProgressBar progressBar, int flag) {
        loadImageCache2SD(url, prefix, cacheDir, imageView, progressBar, flag, null);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url         the url
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param flag        the flag
     * @param id          the id
     */
    public void loadImageCache2SD(String url, String cacheDir, ImageView imageView, int flag, Integer id) {
        loadImageCache2SD(url, "", cacheDir, imageView, flag, id);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url         the url
     * @param prefix      the prefix
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param flag        the flag
     * @param id          the id
     */
    public void loadImageCache2SD(String url, String prefix, String cacheDir, ImageView imageView, int flag, Integer id) {
        loadImageCache2SD(url, prefix, cacheDir, imageView, null, flag, id);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url         the url
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     * @param id          the id
     */
    public void loadImageCache2SD(String url, String cacheDir, ImageView imageView, ProgressBar progressBar, int flag, Integer id) {
        loadImageCache2SD(url, "", cacheDir, imageView, progressBar, flag, id);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url         the url
     * @param prefix      the prefix
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     * @param id          the id
     */
    public void loadImageCache2SD(String url, String prefix, String cacheDir, ImageView imageView, ProgressBar progressBar, int flag, Integer id) {
        loadImageCache2SD(url, prefix, cacheDir, imageView, progressBar, flag, id, null);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url         the url
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     * @param id          the id
     * @param callback    the callback
     */
    public void loadImageCache2SD(String url, String cacheDir, ImageView imageView, ProgressBar progressBar,
                                  int flag, Integer id, LoadCallback callback) {
        loadImageCache2SD(url, "", cacheDir, imageView, progressBar, flag, id, callback);
    }

    /**
     * 从网络加载图像并且缓存.
     *
     * @param url         the url
     * @param prefix      the prefix
     * @param cacheDir    the cache dir
     * @param imageView   the image view
     * @param progressBar the progress bar
     * @param flag        the flag
     * @param id          the id
     * @param callback    the callback
     */
    public void loadImageCache2SD(String url, String prefix, String cacheDir, ImageView imageView, ProgressBar progressBar,
                                  int flag, Integer id, LoadCallback callback) {
        // The purge timer restarts on every call, even when the image view is null and nothing
        // gets loaded.
        resetPurgeTimer();
        if (imageView != null) {
            // Loading into a view whose context is no longer valid is skipped, with no callback.
            if (!ContextChecker.isValid(imageView.getContext())) {
                return;
            }
            if (id != null) {
                // A placeholder is shown right away, so a recycled view never keeps showing its
                // previous image while the load runs.
                imageView.setImageResource(id);
            } else {
                imageView.setImageBitmap(null);
            }

            Bitmap bitmap = null;
            // 无缓存的本地图像不查缓存.
            if (flag != NONE || url.trim().startsWith("http://")) {
                bitmap = getBitmapFromCache(prefix + url + flag);
            }

            if (bitmap == null) {
                imageLoadTask(url, prefix, cacheDir, imageView, progressBar, flag, callback);
            } else {
                // On a cache hit the image is set synchronously on the calling thread, and no
                // request is made.
                getBtmap(imageView, bitmap, flag);
                if (callback != null) {
                    callback.onLoaded();
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
