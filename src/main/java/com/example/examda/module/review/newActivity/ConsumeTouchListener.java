package com.example.examda.module.review.newActivity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true marks every touch as handled, so it never reaches the views underneath.
 */
class ConsumeTouchListener implements android.view.View.OnTouchListener {
    final NR01_CourseHomeActivity activity;

    // Swallows every touch so it does not reach the views underneath
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

    ConsumeTouchListener(NR01_CourseHomeActivity courseHomeActivity) {
        activity = courseHomeActivity;
    }
}
