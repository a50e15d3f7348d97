package com.bravoza.library.methods.utils;

import android.content.Context;

/** 屏幕工具. */
public class ScreenUtils {

    /** @return the screen's width in pixels */
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
