package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for Getui push (an outside push service): does nothing; no client id is ever given.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getClientid(Context context) {
        return null;
    }
}
