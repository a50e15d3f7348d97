/*
 * Links the circular menu's animation to the details screen. When any animation starts, the screen
 * is set to sensor portrait. The record timer restarts with 5000 ms only after the menu has
 * finished closing.
 */
package com.example.examda.module.review.newActivity;

import android.content.pm.ActivityInfo;

import com.bravoza.library.view.menu.CircularMenu;

class CircularMenuAnimationListener implements CircularMenu.OnCircuarAnimationListener {

    final NR10_CourseDetailsActivity activity;

    CircularMenuAnimationListener(NR10_CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(boolean isOpen) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onEnd(boolean isOpen) {
        if (!isOpen)
            activity.recordTimer.startTimer(5000L);
    }
}
