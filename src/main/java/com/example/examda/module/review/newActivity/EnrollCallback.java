/*
 * Sends the add-favourite request for the course in the intent's "myclassid" extra, with a
 * submitting dialog kept on the activity from onStart until onFinish. On success it marks the
 * course favoured, rebinds the page, shows a toast, and asks the activity's event registry for a
 * type 2 request through introCallback. On failure it toasts the server message.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.MyClassDetail;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class EnrollCallback extends NetworkCallback {
    final EnrollClickListener parent;
    private final MyClassDetail course;

    EnrollCallback(EnrollClickListener parent, MyClassDetail course) {
        this.parent = parent;
        this.course = course;
    }

    @Override
    public void onStart() {
        // The dialog is stored on the activity so onFinish can dismiss the same instance.
        parent.activity.loadingDialog = new LoadingDialog(
                parent.activity.context, R.string.submitting, false);
    }

    @Override
    public void onFinish() {
        parent.activity.loadingDialog.dismiss();
    }

    @Override
    public Message doRequest() {
        CourseListRequest rq = new CourseListRequest();
        return rq.addFavorite(parent.activity.context,
                parent.activity.getIntent().getStringExtra(
                        "myclassid"));
    }

    @Override
    public void onFailure(Message msg) {
        ToastUtil.showToast(parent.activity.context,
                (String) msg.obj);
    }

    @Override
    public void onSuccess(Message msg) {
        // The local flag is set before binding so the page shows the favoured state at once; the
        // type 2 request then reloads the detail.
        course.setIsFavor(1);
        parent.activity.bindCourse(parent.activity,
                course);
        ToastUtil.showToast(parent.activity.context,
                R.string.favor_succeed);
        parent.activity.eventRegistry.request(2,
                parent.activity.introCallback);
    }
}
