/*
 * Clears the selected state that the item click set, reaching the row as the parent of the stored
 * holder's contentText.
 */
package com.example.examda.module.review.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The popup closed: the picked row is no longer marked.
 */
class CourseEvaluationPopupDismissListener implements PopupWindow.OnDismissListener {

    final R07_CourseEvaluationActivity activity;

    CourseEvaluationPopupDismissListener(R07_CourseEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // currentHolder stays null until the first row click, so a dismissal before then does
        // nothing.
        if (activity.currentHolder != null) {
            ((View) activity.currentHolder.contentText.getParent()).setSelected(false);
        }
    }
}
