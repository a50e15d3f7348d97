/*
 * Toggles between ticking every comment and clearing every tick, decided by
 * adapter.isAllSelected().
 */
package com.example.examda.module.review.activity;

import android.view.View;

import com.example.examda.entitys.AnswerList;

/**
 * 全选 / 取消全选.
 */
class MyCommentsSelectAllClickListener implements View.OnClickListener {

    final R17_MyCommentsActivity activity;

    MyCommentsSelectAllClickListener(R17_MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.isAllSelected()) {
            activity.adapter.selected.clear();
        } else {
            for (AnswerList comment : activity.adapter.items) {
                // Each comment's id goes into the adapter's selected collection. The delete
                // request later joins these ids.
                activity.adapter.selected.add(comment.getId());
            }
        }
        // The redraw updates the row checkboxes, and updateDeleteState refreshes the delete
        // control for the new selection.
        activity.adapter.notifyDataSetChanged();
        activity.updateDeleteState();
    }
}
