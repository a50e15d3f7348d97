/*
 * Gives a label press feedback: while a finger is down or moving it takes the select colour, and
 * on release or cancel it goes back to the colour resource given at construction.
 */
package com.example.examda.module.review.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

class TouchColorListener implements View.OnTouchListener {
    final NR13_XQBJActivity activity;
    private final TextView label;
    private final int colorRes;

    TouchColorListener(NR13_XQBJActivity activity, TextView label,
                       int colorRes) {
        this.activity = activity;
        this.label = label;
        this.colorRes = colorRes;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                label.setTextColor(activity.getResources()
                        .getColor(R.color.screen_select));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                label.setTextColor(activity.getResources()
                        .getColor(colorRes));
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
