/*
 * Toggles a course's second selection flag from its label, recolouring the label before the flip
 * and recomputing the price after it.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.review.entitys.CourseMyClass;

class ClassTextToggleListener implements View.OnClickListener {
    final NR13_XQBJActivity activity;
    private final CourseMyClass course;
    private final TextView label;

    ClassTextToggleListener(NR13_XQBJActivity activity,
                            CourseMyClass course, TextView label) {
        this.activity = activity;
        this.course = course;
        this.label = label;
    }

    @Override
    public void onClick(View arg0) {
        // The colour is chosen from the old flag: a selected course's label turns to the divider
        // colour and an unselected one to the select colour, just before the flag flips.
        if (course.isSelect2()) {
            activity.setTextColorRes(
                    label, R.color.shopping_divider);
        } else {
            activity.setTextColorRes(label, R.color.screen_select);
        }
        course.setSelect2(!course.isSelect2());
        activity.updatePrice();
    }
}
