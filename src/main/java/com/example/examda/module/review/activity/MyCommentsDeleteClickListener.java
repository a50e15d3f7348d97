/*
 * The delete button sends request 2 only when at least one comment is ticked. With none ticked, it
 * does nothing and shows no message.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * 删除 the ticked comments (request 2).
 */
class MyCommentsDeleteClickListener implements View.OnClickListener {

    final R17_MyCommentsActivity activity;

    MyCommentsDeleteClickListener(R17_MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.hasSelected()) {
            activity.eventRegistry.request(2, activity.requestCallback);
        }
    }
}
