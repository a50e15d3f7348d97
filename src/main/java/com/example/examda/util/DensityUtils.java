/*
 * Reads the display density from the context's resources. For example, at a density of 2 one dp is
 * 2 pixels, so a 32-pixel text size becomes 16.
 */
package com.example.examda.util;

import android.content.Context;

/**
 * 屏幕密度: the screens keep text sizes as pixel dimensions and divide them by this to get the
 * sizes setTextSize takes.
 */
public class DensityUtils {

    /** @return the display's density (pixels per dp) */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
