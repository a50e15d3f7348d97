/*
 * Loads the course list for the course home screen using the current class id and area code from
 * the app state. It then shows either the list or an empty-data page. Every failure path shows a
 * full-screen status page whose retry reuses this same callback.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

/**
 * 课程列表数据
 *
 */
class CourseHomeCallback extends NetworkCallback {

    final NR01_CourseHomeActivity activity;

    CourseHomeCallback(NR01_CourseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public Message doRequest() {
        String classId = activity.appState.getCurrentClass(
                activity.context).getClassId();
        CourseListRequest rq = new CourseListRequest();
        // Appending "" turns the area code into a String for the request.
        return rq
                .fetchCourseList(
                        activity.context,
                        classId,
                        activity.appState.getCurrentArea(
                                activity.context)
                                .getAreaCode()
                                + "");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        // The result is stored on the activity before the size check. An empty list shows the
        // no-data page, and showMyClasses is not called.
        activity.myClasses = (List) msg.obj;
        if (activity.myClasses.size() <= 0) {
            activity.showStatus(
                    R.drawable.icon_no_data,
                    activity.getString(R.string.review_course_empty));
        } else {
            activity.hideLoading();
            activity.showMyClasses();
        }
    }

    @Override
    public void onNoNetwork(Message msg) {
        // Passing this as the retry callback means a retry reruns the same course-list request.
        activity.showStatus(R.drawable.no_network,
                activity.getString(R.string.no_network), this,
                true);
    }

    @Override
    public void onTimeout(Message msg) {
        activity.showStatus(R.drawable.no_network,
                activity.getString(R.string.no_network), this,
                true);
    }

    @Override
    public void onServerError(Message msg) {
        // Server errors get their own image and busy text but the same retry.
        activity.showStatus(R.drawable.error_server,
                activity.getString(R.string.server_busy),
                this, true);
    }

    @Override
    public void onFailure(Message msg) {
        activity.showStatus(R.drawable.tip_exclamatory,
                activity.getString(R.string.exception_error),
                this, true);
    }
}
