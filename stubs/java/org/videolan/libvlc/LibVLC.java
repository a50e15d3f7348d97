package org.videolan.libvlc;

import android.content.Context;

/**
 * Stand-in for libvlc's LibVLC (the native player is not to be had here): the player library a
 * MediaPlayer and its Media belong to.
 */
public class LibVLC {

    final Context context;

    public LibVLC(Context context) {
        this.context = context;
    }
}
