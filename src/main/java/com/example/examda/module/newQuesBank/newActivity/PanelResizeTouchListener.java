/*
 * Lets the user resize a panel by dragging. A down event records the finger's screen Y, and each
 * move changes the panel height by the distance the finger travelled since then.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class PanelResizeTouchListener implements View.OnTouchListener {
    final NQ09_NewExamActivity activity;

    PanelResizeTouchListener(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.activity.lastTouchY = motionEvent.getRawY();
                break;
            case 2:
                float rawY = motionEvent.getRawY();
                // Positive when the finger moves up: going from 600 to 560 gives 40, and the
                // height then drops by 40.
                int i = (int) (this.activity.lastTouchY - rawY);
                // Keep the panel height between the limits while dragging
                if ((i >= 0 || this.activity.resizablePanel.getHeight() <= 800) && (i <= 0 || this.activity.resizablePanel.getHeight() >= 150)) {
                    // A fresh LayoutParams replaces the old one, so any layout rules the panel had
                    // are dropped.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.activity.resizablePanel.getWidth(), this.activity.resizablePanel.getHeight() - i);
                    this.activity.resizablePanel.setLayoutParams(layoutParams);
                    this.activity.lastTouchY = rawY;
                    break;
                }
        }
        // Returning true consumes every event, including ones other than down and move.
        return true;
    }
}
