/*
 * Moves the core-point screen on to its next class and reloads it. After the last class it wraps
 * around to the first.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

/**
 * 切换分类 (mode 2): shows the sub-classes of the next class, after the last the first again.
 */
class CorePointSwitchListener implements View.OnClickListener {
    final CorePointHandler handler;

    CorePointSwitchListener(CorePointHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        C14_CorePointActivity activity = handler.activity;
        // For example, with 3 classes index 2 becomes (2 + 1) % 3 = 0. classList must not be empty
        // for this to work.
        activity.selectedIndex = (activity.selectedIndex + 1) % activity.classList.size();
        activity.loadClasses();
    }
}
