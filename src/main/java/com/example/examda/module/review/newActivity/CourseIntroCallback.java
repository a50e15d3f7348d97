/*
 * Fetches one course's detail for the course introduction screen from the intent's "myclassid" and
 * "courseId" extras and binds it into the activity. Request type 1 is the visible load: only it
 * shows the loading view and full-screen error pages with retry. Other types, such as the type 2
 * request issued after adding a favourite, show nothing on failure.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.MyClassDetail;
import com.bravoza.library.methods.networking.NetworkCallback;

class CourseIntroCallback extends NetworkCallback {
    final NR12_CourseIntroductionActivity activity;

    CourseIntroCallback(NR12_CourseIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Hiding first clears any loading view already up, so requests of other types run with
        // none shown.
        activity.hideLoading();
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        }
    }

    @Override
    public Message doRequest() {
        CourseListRequest rq = new CourseListRequest();
        return rq
                .fetchCourseDetail(
                        activity.context,
                        activity.getIntent().getStringExtra(
                                "myclassid"),
                        activity.getIntent().getStringExtra(
                                "courseId"));
    }

    @Override
    public void onSuccess(Message msg) {
        activity.hideLoading();
        // Binding happens for every request type, so a type 2 request still updates the page.
        activity.bindCourse(activity,
                (MyClassDetail) msg.obj);
    }

    @Override
    public void onNoNetwork(Message msg) {
        // Types other than 1 show nothing on errors.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.no_network,
                    activity.getString(R.string.no_network),
                    this, true);
        }
    }

    @Override
    public void onTimeout(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.no_network,
                    activity.getString(R.string.no_network),
                    this, true);
        }
    }

    @Override
    public void onServerError(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.error_server,
                    activity.getString(R.string.server_busy),
                    this, true);
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.tip_exclamatory,
                    activity.getString(R.string.exception_error),
                    this, true);
        }
    }
}
