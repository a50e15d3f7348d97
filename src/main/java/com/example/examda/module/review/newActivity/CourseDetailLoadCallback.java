/*
 * Loads course details for the details activity through the networking callback steps. onStart
 * shows loading, resets the record timer and locks portrait. doRequest picks the package or
 * single-course endpoint by courseType. On success the content is built, or a no-course status is
 * shown when the data is empty. Each error handler shows a status with this callback passed in.
 * Empty data and every error handler set the timer state to 1.
 */
package com.example.examda.module.review.newActivity;

import com.bravoza.library.methods.networking.NetworkCallback;
import android.content.pm.ActivityInfo;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.CourseDetail;
import com.example.examda.module.review.entitys.GetBzList;

class CourseDetailLoadCallback extends NetworkCallback {

    final NR10_CourseDetailsActivity activity;

    CourseDetailLoadCallback(NR10_CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The timer is put in state 1 before it is reset. This is the same state left behind by
        // any empty or failed load.
        stopLoading();
        activity.showLoading();
        activity.recordTimer.reset();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public Message doRequest() {
        // courseType 1 loads a package by courseId and classId. Any other type loads a single
        // course, which also needs teacherId.
        return activity.courseType == 1 ? new CourseListRequest().getPackageDetail(activity.context,
                activity.courseId, activity.classId) : new CourseListRequest().getCourseDetail(activity.context,
                activity.courseId, activity.classId, activity.teacherId);
    }

    @Override
    public void onSuccess(Message msg) {
        activity.courseData = msg.obj;
        // A package (type 1) counts as empty when it has no children, and types 0 and 3 count as
        // empty when their data list has size 0. For example, type 3 with no data shows the
        // no-course status. Any other type skips this check and goes to the content branch.
        if (activity.courseType == 1 && ((GetBzList) activity.courseData).getChildren().size() <= 0
                || (activity.courseType == 0 || activity.courseType == 3)
                && ((CourseDetail) activity.courseData).getData().size() <= 0) {
            activity.showStatus(
                    R.drawable.icon_blank,
                    activity.getString(R.string.nocourse));
            stopLoading();
        } else {
            // The content view is set up before the type-specific setup runs. The record timer
            // starts with 5000 ms only once there is data.
            activity.initContentView();
            // start record timer
            activity.recordTimer.startTimer(5000L);
            activity.hideLoading();
            // Type 1 sets up a package and type 3 an unbought course. Every other type, 0
            // included, sets up a bought course.
            if (activity.courseType == 1) {
                activity.setupPackageCourse();
            } else if (activity.courseType == 3) {
                activity.setupUnboughtCourse();
            } else {
                activity.setupBoughtCourse();
            }
        }
    }

    @Override
    public void onNoNetwork(Message msg) {
        activity.showStatus(R.drawable.img_no_net_connection, activity
                .getString(R.string.net_connection), this, true);
        stopLoading();
    }

    @Override
    public void onTimeout(Message msg) {
        activity.showStatus(R.drawable.img_no_net_connection, activity
                .getString(R.string.net_connection), this, true);
        stopLoading();
    }

    @Override
    public void onServerError(Message msg) {
        activity.showStatus(R.drawable.img_connection_fail, activity
                .getString(R.string.not_http_seccuss), this, true);
        stopLoading();
    }

    @Override
    public void onFailure(Message msg) {
        // The failure text is taken from msg.obj, which must be a String.
        activity.showStatus(R.drawable.icon_blank, (String) msg.obj, this,
                true);
        stopLoading();
    }

    /**
     * Used by onStart, the empty-data branch and every error handler.
     */
    private void stopLoading() {
        activity.recordTimer.setState(1);
    }
}
