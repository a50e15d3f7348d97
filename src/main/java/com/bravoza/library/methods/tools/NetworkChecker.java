/*
 * Converts between dp and px with the context's display density, and gives the external storage
 * path only while that storage is mounted.
 */
package com.bravoza.library.methods.tools;

import android.content.Context;
import android.os.Environment;

/**
 * 屏幕尺寸换算与SD卡工具.
 */
public class NetworkChecker {

    /**
     * dp 转 px.
     *
     * @param context the context
     * @param dp      the size in dp
     * @return the size in px, rounded
     */
    public int dipToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: density 1.5 and 15 dp give 22.5, then 23
        // px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * px 转 dp.
     *
     * @param context the context
     * @param px      the size in px
     * @return the size in dp, rounded
     */
    public int convertSize(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3, 100 px gives 33.33 plus 0.5, cast to 33 dp.
        return (int) (px / density + 0.5f);
    }

    /**
     * 获取SD卡路径.
     *
     * @return the path of the SD card, or null when no SD card is mounted
     */
    public String getSdCardPath() {
        // Any state other than mounted, such as read-only or removed, gives null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getPath();
    }
}
