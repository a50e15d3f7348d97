/*
 * Tells whether a context is still usable: null is invalid, and a context that is or wraps an
 * Activity is invalid once that Activity is finishing or destroyed; every other context counts as
 * valid.
 */
package com.bravoza.library.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * 上下文有效性检查.
 */
public class ContextChecker {

    /**
     * 上下文是否有效: 为 null, 或所属的活动组件正在结束、已销毁时无效.
     *
     * @param context the context
     * @return true, if valid
     */
    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        // 视图的上下文可能包了一层, 找到其中的活动组件.
        Context base = context;
        // Stops when a wrapper returns itself as its base, which would otherwise loop forever.
        while (!(base instanceof Activity) && base instanceof ContextWrapper
                && ((ContextWrapper) base).getBaseContext() != base) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            if (activity.isFinishing()) {
                return false;
            }
            // isDestroyed exists from API 17 on; older devices check only isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
