/*
 * Serves as the NetworkCallback for one image load started by ImageLoader. doRequest produces a
 * Message with the decoded bitmap or a status code. onSuccess receives that message, along with
 * any failure or no-network message. On a failure code it re-issues the request through the shared
 * NetworkRequest with type 2, then type 3. Otherwise it shapes the bitmap according to cacheMode,
 * stores it in ImageLoader's memory cache for the caching modes, and shows it in the ImageView.
 * onStart and onFinish show and hide the optional progress bar.
 */
package com.bravoza.library.handler;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.methods.util.BitmapProcessor;
import com.bravoza.library.methods.tools.NetworkChecker;

import java.io.File;
import java.io.IOException;

/**
 * 图片加载线程处理.
 */
class ImageLoadHandler extends NetworkCallback {
    /** The task controller. */
    private final NetworkRequest taskController;

    /** The image loader. */
    final ImageLoader imageLoader;
    /** The image view. */
    private final ImageView imageView;
    /** The flag. */
    private final int cacheMode;
    /** The url. */
    private final String url;
    /** The prefix. */
    private final String keyPrefix;
    /** The call back. */
    private final LoadCallback callback;
    /** The progress bar. */
    private final ProgressBar progressBar;
    /** The cache dir. */
    private final String cacheDir;

    /**
     * Instantiates a new image load handler.
     *
     * @param imageLoader
     *            the image loader
     * @param taskController
     *            the task controller
     * @param imageView
     *            the image view
     * @param flag
     *            the flag
     * @param prefix
     *            the prefix
     * @param url
     *            the url
     * @param callback
     *            the callback
     * @param progressBar
     *            the progress bar
     * @param cacheDir
     *            the cache dir
     */
    ImageLoadHandler(ImageLoader imageLoader, NetworkRequest taskController, ImageView imageView, int flag, String prefix, String url,
                     LoadCallback callback, ProgressBar progressBar, String cacheDir) {
        super();
        this.imageLoader = imageLoader;
        this.taskController = taskController;
        this.imageView = imageView;
        this.cacheMode = flag;
        this.keyPrefix = prefix;
        this.url = url;
        this.callback = callback;
        this.progressBar = progressBar;
        this.cacheDir = cacheDir;
    }

    /**
     * Because every outcome passes through onSuccess, a no-network or failure message goes through
     * the same retry check on its what code.
     */
    @Override
    public void onNoNetwork(Message message) {
        // The no-network and failure slots both lead into the success slot, which retries.
        onFailure(message);
    }

    @Override
    public void onFailure(Message message) {
        onSuccess(message);
    }

    @Override
    public void onStart() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Message message) {

        if (message != null) {
            // 加载失败 (151585171) 时进入下一阶段重新请求.
            if (taskController.getRequestType() == 1 && message.what == 151585171) {
                taskController.request(2, this);
                return;
            } else if (taskController.getRequestType() == 2 && message.what == 151585171) {
                taskController.request(3, this);
                return;
            }

            Bitmap bitmap = null;
            try {
                bitmap = (Bitmap) message.obj;
            } catch (Exception e) {
                bitmap = null;
            }

            if (bitmap == null) {
                return;
            }

            if (imageView == null) {
                return;
            }

            switch (cacheMode) {
                case ImageLoader.CACHE_FILLET:

                case ImageLoader.NO_CACHE_FILLET:
                    // Rounded modes shrink the image to 100x100 before rounding the corners with
                    // radius 10. The circle case falls through to default, which only breaks.
                    bitmap = new BitmapProcessor().roundCorners(new BitmapProcessor().resize(bitmap, 100, 100), 10);
                    break;
                case ImageLoader.CACHE_CIRCLE:

                case ImageLoader.NO_CACHE_CIRCLE:
                    bitmap = new BitmapProcessor().toCircle(bitmap);
                default:
                    break;
            }

            switch (cacheMode) {
                case ImageLoader.CACHE_NO_FILLET:
                    // 无圆角、缓存.
                case ImageLoader.NONE:
                    // 无圆角、无缓存.
                case ImageLoader.CACHE_FILLET:
                    // 圆角、缓存.
                case ImageLoader.CACHE_CIRCLE:
                    // 圆形、缓存.
                    imageLoader.addImage2Cache(keyPrefix + url + cacheMode, bitmap);
                    break;

                default:
                    break;
            }

            // The view update and onLoaded come after caching, so a listener that reads the cache
            // finds the entry already there.
            imageLoader.getBtmap(imageView, bitmap, cacheMode);

            if (callback != null) {

                callback.onLoaded();

            }

        }
    }

    @Override
    public Message doRequest() {

        Message msg = new Message();

        // A null or blank url skips all loading and returns code 151585170 with a null obj;
        // onSuccess then stops at its null-bitmap check.
        if (url != null && !url.trim().equals("")) {

            if (url.trim().startsWith("http://") || url.trim().startsWith("https://")) {

                String[] strings = url.split("/");

                String key = String.format("%s_%s_%s", keyPrefix, Integer.toHexString(url.hashCode()), strings[strings.length - 1]);

                try {
                    Bitmap bitmap;

                    // The disk cache is bypassed when no SD card path is available or the mode is
                    // NONE or one of the NO_CACHE modes; the image is then fetched straight into
                    // memory.
                    if (new NetworkChecker().getSdCardPath() == null || cacheMode == ImageLoader.NO_CACHE_NO_FILLET
                            || cacheMode == ImageLoader.NO_CACHE_FILLET || cacheMode == ImageLoader.NO_CACHE_CIRCLE || cacheMode == ImageLoader.NONE) {
                        bitmap = new BitmapProcessor().fetchBitmap(url);
                    } else {

                        bitmap = new BitmapProcessor().loadFromDisk(key, cacheDir);
                        if (bitmap == null) {

                            // On a disk miss, the file is downloaded under the same key, and after
                            // a 200 ms pause the same path is read again. If that read still finds
                            // nothing, the result is a success code with a null bitmap.
                            new BitmapProcessor().downloadImage(url, key, cacheDir);
                            Thread.sleep(200);
                            bitmap = new BitmapProcessor().loadFromDisk(key, cacheDir);

                        }

                    }

                    msg.what = 151585172;
                    msg.obj = bitmap;

                } catch (Exception e) {

                    // Any exception from fetching, disk I/O or the sleep is turned into the
                    // failure code, which drives the retry in onSuccess.
                    msg.what = 151585171;
                    msg.obj = null;

                }

            } else {
                if (cacheMode != ImageLoader.NONE) {
                    try {
                        msg.what = 151585172;
                        msg.obj = new BitmapProcessor().decodeFile(url.replaceAll("file:" + File.separator + File.separator, ""));
                    } catch (IOException e) {
                        msg.what = 151585171;
                        msg.obj = null;
                    }
                } else {
                    DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // Each dimension takes the first positive value from this list: the measured
                    // size (ignored for WRAP_CONTENT), the layout param, the value getMaxValue
                    // returns for the field name, and finally the screen size. For example,
                    // WRAP_CONTENT (-2) with a max of 0 on a 1080-pixel-wide screen gives width
                    // 1080.
                    int width = (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) ? 0 : imageView.getWidth();
                    width = (width > 0) ? width : params.width;
                    width = (width > 0) ? width : new BitmapProcessor().getMaxValue(imageView, "mMaxWidth");
                    width = (width > 0) ? width : displayMetrics.widthPixels;
                    int height = (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) ? 0 : imageView.getHeight();
                    height = (height > 0) ? height : params.height;
                    height = (height > 0) ? height : new BitmapProcessor().getMaxValue(imageView, "mMaxHeight");
                    height = (height > 0) ? height : displayMetrics.heightPixels;
                    msg.what = 151585172;
                    msg.obj = new BitmapProcessor().decodeFile(url.replaceAll("file:" + File.separator + File.separator, ""), width, height);
                }
            }

        } else {

            msg.what = 151585170;
            msg.obj = null;

        }

        return msg;
    }
}
