/*
 * Handles a tap on one course row in the NR13 screen. It flips the course's second selection flag,
 * then either removes the row or restyles it depending on the activity's edit mode, and finally
 * recounts.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.module.review.entitys.CourseMyClass;

class ClassItemClickListener implements View.OnClickListener {
    final NR13_XQBJActivity activity;
    private final CourseMyClass course;
    private final LinearLayout container;
    private final View row;
    private final LinearLayout emptyContainer;
    private final TextView label;
    private final ImageView checkIcon;

    ClassItemClickListener(NR13_XQBJActivity activity,
                           CourseMyClass course, LinearLayout container, View row,
                           LinearLayout emptyContainer, TextView label, ImageView checkIcon) {
        this.activity = activity;
        this.course = course;
        this.container = container;
        this.row = row;
        this.emptyContainer = emptyContainer;
        this.label = label;
        this.checkIcon = checkIcon;
    }

    @Override
    public void onClick(View arg0) {
        course.setSelect2(!course.isSelect2());
        if (!activity.editMode) {
            // Outside edit mode the tap removes the row. When the container is left with no
            // children, the empty view takes its place; otherwise the list stays visible.
            container.removeView(row);
            if (container.getChildCount() <= 0) {
                emptyContainer.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
            }
        } else {
            // In edit mode the row stays, and only its label and check icon are redrawn from the
            // new flag.
            activity.updateItemSelection(course
                    .isSelect2(), label, checkIcon);
        }
        activity.updateCount();
    }
}
