/*
 * Click handler for one circular menu entry. It posts a message with a 100 ms delay to a new
 * CircularMenuHandler, which carries out the action for this type.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.bravoza.library.view.menu.CircularMenu;

class CircularMenuClickListener implements View.OnClickListener {

    final NR10_CourseDetailsActivity activity;
    private final CircularMenu menu;
    private final int type;

    CircularMenuClickListener(NR10_CourseDetailsActivity activity, int type, CircularMenu menu) {
        this.activity = activity;
        this.type = type;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The message's what value of 1 is never read, because the handler chooses its action from
        // type alone.
        new CircularMenuHandler(this, type, menu).sendEmptyMessageDelayed(1, 100l);
    }
}
