/*
 * Returns the display width in pixels from the context's display metrics, which follow the current
 * orientation.
 */
package com.bravoza.library.methods.screen;

import android.content.Context;

/**
 * 屏幕尺寸.
 */
public class ScreenSize {

    /**
     * 获取屏幕宽度.
     *
     * @param context the context
     * @return the screen width in px
     */
    public int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
