/*
 * Opens the web page of the current class's schedule, or of its textbooks, in the shared web
 * screen. The class's book flag picks both the title and the books query value, so the two always
 * agree.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

/**
 * 最新课表 (or 最新教材 where the class has textbooks): the page of the current class.
 */
class NewCourseScheduleClickListener implements View.OnClickListener {

    final NR01_CourseHomeActivity activity;

    NewCourseScheduleClickListener(NR01_CourseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a getIsBookEnable() value of 1 picks the textbook variant. Any other value,
        // including 0, gives the schedule title and books=0.
        boolean books = activity.appState.getCurrentClass(activity.context).getIsBookEnable() == 1;
        Intent intent = new Intent(activity.context, O04_PublicWebActivity.class);
        intent.putExtra("title", activity.getString(books ? R.string.course_newest_textbook : R.string.course_new_schedule));
        // The address is the configured schedule page plus classId and books parameters. The
        // current class is read from appState a second time here.
        intent.putExtra("url", new ApiConfig().courseSchedulePageUrl + "?classId="
                + activity.appState.getCurrentClass(activity.context).getClassId() + "&books=" + (books ? 1 : 0));
        intent.putExtra("type", 0);
        activity.startActivity(intent);
    }
}
