/*
 * Click handler that records a dismissal through UserManager and then hides the view given at
 * construction, which need not be the view that was clicked.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.data.UserManager;

class DismissClickListener implements android.view.View.OnClickListener {

    final NR01_CourseHomeActivity activity;
    private final View view;

    DismissClickListener(NR01_CourseHomeActivity courseHomeActivity, View view1) {
        super();
        activity = courseHomeActivity;
        view = view1;
    }

    @Override
    public void onClick(View view1) {
        UserManager.getInstance(activity.context).markDismissed();
        view.setVisibility(View.GONE);
    }
}
