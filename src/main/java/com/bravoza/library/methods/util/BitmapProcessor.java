/*
 * Bitmap helpers: rounded-corner and circle masks drawn with a Porter-Duff SRC_IN pass onto a
 * fresh ARGB_8888 bitmap, scaling, HTTP GET downloads through one private open helper, and a file
 * cache on external storage whose paths come from cacheFile. downloadImage fills the cache and
 * loadFromDisk reads it back by the same key and dir; both give up quietly when no SD card is
 * mounted. A reflection helper reads an int field from an object's class chain.
 */
package com.bravoza.library.methods.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bravoza.library.methods.tools.NetworkChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图像处理: 圆角、缩放、圆形, 网络获取与SD卡缓存.
 */
public class BitmapProcessor {

    /** 连接与读取超时(毫秒). */
    private static final int TIMEOUT = 10 * 1000;

    /**
     * 圆角处理.
     *
     * @param bitmap the bitmap
     * @param radius the corner radius in px
     * @return the rounded bitmap
     */
    public Bitmap roundCorners(Bitmap bitmap, int radius) {
        // ARGB_8888 gives the output an alpha channel, so the area outside the mask stays
        // transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // 先画圆角矩形, 再以 SRC_IN 画原图, 只留下矩形内的部分.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 缩放到指定大小.
     *
     * @param bitmap the bitmap
     * @param width  the width
     * @param height the height
     * @return the scaled bitmap
     */
    public Bitmap resize(Bitmap bitmap, int width, int height) {
        // Aspect ratio is not kept; the true flag turns on bilinear filtering for smoother
        // scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 圆形处理: 取中间的正方形, 裁成圆.
     *
     * @param bitmap the bitmap
     * @return the circular bitmap
     */
    public Bitmap toCircle(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - size) / 2;
        // For a 400x300 bitmap, size is 300, left 50 and top 0, so the centred 300x300 square is
        // drawn into the output.
        int top = (bitmap.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the bitmap only where the circle is opaque; anti-aliasing softens the
        // circle's edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * 从网络获取图像.
     *
     * @param url the url
     * @return the bitmap, or null when the data is not an image
     * @throws IOException when the request fails
     */
    public Bitmap fetchBitmap(String url) throws IOException {
        // open has already thrown for a non-200 status; the finally blocks close the stream and
        // disconnect even when decoding throws.
        HttpURLConnection conn = open(url);
        try {
            InputStream in = conn.getInputStream();
            try {
                // decodeStream gives null rather than throwing when the bytes are not an image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 从SD卡缓存读取图像.
     *
     * @param key the file name
     * @param dir the cache dir under the SD card
     * @return the bitmap, or null when it is not cached
     */
    public Bitmap loadFromDisk(String key, String dir) {
        File file = cacheFile(key, dir);
        // A null file means no SD card; a missing file or a directory counts as not cached.
        if (file == null || !file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * 下载图像并保存到SD卡缓存.
     *
     * @param url the url
     * @param key the file name
     * @param dir the cache dir under the SD card
     */
    public void downloadImage(String url, String key, String dir) {
        // Every failure ends quietly with no file written; callers learn the outcome only by
        // calling loadFromDisk.
        File file = cacheFile(key, dir);
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        // Parent directories are created on demand; if that fails the download is not attempted.
        if (!parent.exists() && !parent.mkdirs()) {
            return;
        }
        // 先写临时文件再改名, 读缓存的一方不会读到写了一半的文件.
        File temp = new File(parent, key + ".tmp");
        try {
            HttpURLConnection conn = open(url);
            try {
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            // If the rename fails, the temp file is removed and nothing is cached.
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (IOException e) {
            // Any network or write failure removes the partly written temp file.
            temp.delete();
        }
    }

    /**
     * 读取本地图像.
     *
     * @param path the file path
     * @return the bitmap
     * @throws IOException when the file is missing or is not an image
     */
    public Bitmap decodeFile(String path) throws IOException {
        // A missing file and non-image data are reported as separate IOExceptions, unlike the
        // sampled variant, which returns null.
        if (!new File(path).isFile()) {
            throw new IOException("no such file: " + path);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        return bitmap;
    }

    /**
     * 按目标大小采样读取本地图像.
     *
     * @param path   the file path
     * @param width  the wanted width
     * @param height the wanted height
     * @return the bitmap, no smaller than the wanted size where the file allows; null when it cannot be read
     */
    public Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size is read into outWidth and outHeight; no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // 采样率取 2 的幂, 采样后仍不小于目标宽高.
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // For a 4000x3000 file wanted at 1000x700: 2 gives 2000x1500 and 4 gives 1000x750,
            // both large enough, while 8 would give 500 wide, so 4 is used. A width or height of 0
            // or less skips sampling.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 反射读取视图的整数字段, 如 ImageView 的 mMaxWidth.
     *
     * @param view      the view
     * @param fieldName the field name
     * @return the value, or 0 when the field is missing or not set (Integer.MAX_VALUE)
     */
    public int getMaxValue(Object view, String fieldName) {
        // getDeclaredField sees only fields declared on that exact class, so the loop climbs the
        // superclasses until one declares the name.
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                int value = field.getInt(view);
                // Integer.MAX_VALUE, zero and negative values all come back as 0.
                return (value > 0 && value < Integer.MAX_VALUE) ? value : 0;
            } catch (NoSuchFieldException e) {
                // 在父类中继续查找.
            } catch (Exception e) {
                // Other failures, such as a field whose type cannot widen to int, also give 0.
                return 0;
            }
        }
        return 0;
    }

    /**
     * 发起 GET 请求.
     *
     * @param url the url
     * @return the connection, answered with 200
     * @throws IOException when the request fails or the status is not 200
     */
    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setDoInput(true);
        // getResponseCode sends the request and waits for the status, so the returned connection
        // has already been answered.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            int code = conn.getResponseCode();
            // The connection is closed before throwing, so callers need only handle the exception.
            conn.disconnect();
            throw new IOException("HTTP " + code + ": " + url);
        }
        return conn;
    }

    /**
     * 缓存文件: SD卡路径 + 目录 + 文件名.
     *
     * @param key the file name
     * @param dir the cache dir under the SD card
     * @return the file, or null when no SD card is mounted
     */
    private File cacheFile(String key, String dir) {
        String sdCard = new NetworkChecker().getSdCardPath();
        if (sdCard == null) {
            return null;
        }
        // dir is joined to the SD path with no separator, so "/img" gives <sd>/img, while null
        // puts the file directly under the SD path.
        return new File(sdCard + (dir == null ? "" : dir), key);
    }
}
