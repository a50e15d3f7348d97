/*
 * Lets the user drag to change the height of the activity's resizable panel. A down event (action
 * 0) stores the raw Y position. Each move event (action 2) changes the height by the distance
 * moved since the last accepted position: moving the finger up shrinks the panel and moving it
 * down grows it. The stored Y is then updated.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 拖动调节触摸监听器类
 */
class ResizeTouchListener implements View.OnTouchListener {
    final NQ04_NewExActivity activity;

    ResizeTouchListener(NQ04_NewExActivity nQ04_NewExActivity) {
        this.activity = nQ04_NewExActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.activity.lastTouchY = motionEvent.getRawY();
                break;
            case 2:
                float rawY = motionEvent.getRawY();
                int i = (int) (this.activity.lastTouchY - rawY);
                // Growing (i below 0) is allowed only while the height is at most 800, and
                // shrinking only while it is at least 150. For example, height 500, last Y 400 and
                // new Y 380 give i 20 and a new height of 480.
                if (i >= 0 || this.activity.resizablePanel.getHeight() <= 800) {
                    if (i <= 0 || this.activity.resizablePanel.getHeight() >= 150) {
                        // The fresh LayoutParams carry only width and height, so any
                        // RelativeLayout rules on the old params are not kept.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.activity.resizablePanel.getWidth(), this.activity.resizablePanel.getHeight() - i);
                        this.activity.resizablePanel.setLayoutParams(layoutParams);
                        this.activity.lastTouchY = rawY;
                        break;
                    }
                    // When a step is refused, the stored Y is not updated, so the next move is
                    // measured from the last accepted position.
                    return true;
                }
                return true;
        }
        // Every event is consumed, including actions other than down and move.
        return true;
    }
}
