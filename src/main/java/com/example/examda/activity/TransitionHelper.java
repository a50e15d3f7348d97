/*
 * Applies a slide animation to the screen just started, when asked for SLIDE_IN from an activity.
 */
package com.example.examda.activity;

import android.app.Activity;
import android.content.Context;

import com.example.examda.R;

/**
 * 页面切换动画: the animation of the screen just started.
 */
public class TransitionHelper {

    /** Kind 4: the new screen comes in from the right over this one. */
    public static final int SLIDE_IN = 4;

    /**
     * @param context the screen that started the new one
     * @param kind    the animation's kind
     */
    public void apply(Context context, int kind) {
        // Any other kind, or a context that is not an Activity, leaves the default transition.
        // Call this right after startActivity for the override to take effect.
        if (kind == SLIDE_IN && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
