/*
 * Leaves edit mode on the NR13 screen and refreshes the list; the guard skips the refresh when
 * edit mode is already off.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

/**
 * 退出编辑模式
 *
 */
class EditModeOffListener implements View.OnClickListener {
    final NR13_XQBJActivity activity;

    EditModeOffListener(NR13_XQBJActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.editMode) {
            activity.editMode = false;
            activity.refreshList();
        }
    }
}
