package org.videolan.libvlc;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for libvlc's Media: one media address. There is no decoder here, so a media's length
 * is what the device would read from it: unknown (-1) unless a test gives it with setDeviceLength.
 */
public class Media {

    private static final Map<String, Long> LENGTHS = new HashMap<String, Long>();

    final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** For tests: the length in ms that playing the address will find. */
    public static synchronized void setDeviceLength(String uri, long lengthMs) {
        LENGTHS.put(uri, lengthMs);
    }

    synchronized long length() {
        Long length = LENGTHS.get(uri.toString());
        return length == null ? -1 : length;
    }
}
