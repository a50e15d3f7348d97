/*
 * Supplies Html with pictures read from local files. Each image source is cut down to its file
 * name and looked up in the given folder under the SD card path, then scaled down to fit the
 * TextView's width. A picture that is missing, unreadable or has no width becomes an empty
 * zero-size drawable, so the text lays out as if the picture were absent.
 */
package com.example.examda.module.newQuesBank.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bravoza.library.methods.tools.NetworkChecker;

import java.io.File;

/**
 * 题目图片: the pictures of a question's HTML, from the question cache folder (under the SD card)
 * where the question parsers downloaded them; a picture not there yet takes no room.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final Context context;
    private final TextView textView;
    private final String dir;

    public HtmlImageGetter(Context context, TextView textView, String dir) {
        this.context = context;
        this.textView = textView;
        this.dir = dir;
    }

    @Override
    public Drawable getDrawable(String source) {
        String sdCard = new NetworkChecker().getSdCardPath();
        // Only the text after the last slash names the file, e.g. "img/q/12.png" gives "12.png"; a
        // source without a slash is taken whole.
        String name = source == null ? "" : source.substring(source.lastIndexOf('/') + 1);
        File file = new File(sdCard + dir, name);
        Drawable drawable = sdCard != null && file.exists()
                ? new BitmapDrawable(context.getResources(), file.getAbsolutePath()) : null;
        // A decode that yields no width is treated like a missing file, and zero bounds keep Html
        // from reserving any room for it.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            drawable = new ColorDrawable(0);
            drawable.setBounds(0, 0, 0, 0);
            return drawable;
        }
        // 宽度不超过文本框
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Before layout the view's width is 0, so the picture keeps its own size then. Otherwise a
        // wider picture is scaled to the view width with its aspect kept, e.g. 800x600 in a
        // 400-wide view becomes 400x300.
        int max = textView.getWidth() > 0 ? textView.getWidth() : width;
        if (width > max) {
            height = height * max / width;
            width = max;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
