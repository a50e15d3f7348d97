package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (this machine has no location device): start() reports one
 * fix to the registered listeners on the UI thread, a fix with no province unless a test has given
 * one with {@link #setDeviceFix(BDLocation)}.
 */
public class LocationClient {

    /** The fix the device reports; none unless a test gives one. */
    private static BDLocation deviceFix;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** For tests: the fix that later starts report, or null for none. */
    public static void setDeviceFix(BDLocation fix) {
        deviceFix = fix;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is dropped here, so a scan span never brings periodic fixes as in the Baidu SDK;
     * each start() reports at most one fix.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = deviceFix != null ? deviceFix : new BDLocation();
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
