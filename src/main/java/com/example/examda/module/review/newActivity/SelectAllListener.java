/*
 * When the activity allows it, marks every course selected except those whose getBzNum() is "-1",
 * then recounts and reprices. Otherwise the tap does nothing.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.module.review.entitys.CourseMyClass;

class SelectAllListener implements View.OnClickListener {
    final NR13_XQBJActivity activity;

    SelectAllListener(NR13_XQBJActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.canSelectAll()) {
            for (CourseMyClass cmc : activity.myClasses) {
                if (!cmc.getBzNum().equals("-1")) {
                    cmc.setSelect2(true);
                }
            }
            activity.updateCount();
            activity.updatePrice();
        }
    }
}
