package org.videolan.libvlc.init;

import android.content.Context;

import org.videolan.libvlc.LibVLC;

/**
 * Stand-in for the VLC player library's instance holder (libvlc is a native player that is not to
 * be had here): it keeps the video output setting and gives the one LibVLC of the app.
 */
public class VLCInstance {

    private static boolean anw;
    private static LibVLC instance;

    /** @param useAnw true to draw through the Android native window, false for the plain surface */
    public static void setAnw(boolean useAnw) {
        anw = useAnw;
    }

    public static boolean isAnw() {
        return anw;
    }

    public static synchronized LibVLC get(Context context) {
        if (instance == null) {
            instance = new LibVLC(context.getApplicationContext());
        }
        return instance;
    }
}
