package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (an outside statistics service): records nothing.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
