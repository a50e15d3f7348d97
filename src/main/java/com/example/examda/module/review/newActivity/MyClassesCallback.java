/*
 * Drives the My Courses list from the network. The activity's event registry runs this callback,
 * which fetches the user's course groups through CourseListRequest, hands them to the activity's
 * adapter and switches between the list and the empty view.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;
import android.view.View;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.CourseClassInfo;

import java.util.List;

/**
 * 我的课程: request 1 is the first load, 2 a reload after a purchase; no courses shows the empty
 * view with its login/browse button.
 */
class MyClassesCallback extends NetworkCallback {

    final NR02_MyCourseActivity activity;

    MyClassesCallback(NR02_MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Only the first load (type 1) covers the screen with the loading view; a reload keeps the
        // current list on screen while it fetches.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        }
    }

    @Override
    public Message doRequest() {
        return new CourseListRequest().getMyCourses(activity.context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        activity.hideLoading();
        List<CourseClassInfo> groups = (List<CourseClassInfo>) msg.obj;
        activity.adapter.setGroups(groups);
        boolean empty = groups.isEmpty();
        // The empty label and the list are toggled together, so exactly one of them is visible.
        activity.findViewById(R.id.nr02_label_myclasses_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Every group is expanded, so all courses show without tapping a header.
        for (int i = 0; i < groups.size(); i++) {
            activity.listView.expandGroup(i);
        }
    }

    @Override
    public void onFailure(Message msg) {
        activity.showStatus(R.drawable.icon_load_failure, (String) msg.obj, this, true);
    }
}
