/*
 * Turns edit mode on for the NR13 screen and refreshes the list; a tap while already editing
 * changes nothing.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

/**
 * 进入编辑模式
 *
 */
class EditModeOnListener implements View.OnClickListener {
    final NR13_XQBJActivity activity;

    EditModeOnListener(NR13_XQBJActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (!activity.editMode) {
            activity.editMode = true;
            activity.refreshList();
        }
    }
}
