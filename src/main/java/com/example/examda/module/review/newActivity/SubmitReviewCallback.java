/*
 * Submits a review for the course on the details screen under the given key. onStart creates the
 * loading dialog that onFinish dismisses. The request sends the class id with params elements 2
 * and 10. The class id is params element 1 for a package course and courseId otherwise. On success
 * the pager moves from page 2 to page 1, the embedded activity under the member-tab id is
 * destroyed, and the server message is toasted.
 */
package com.example.examda.module.review.newActivity;

import com.bravoza.library.methods.networking.NetworkCallback;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

class SubmitReviewCallback extends NetworkCallback {

    final NR10_CourseDetailsActivity activity;
    private final String key;

    SubmitReviewCallback(NR10_CourseDetailsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onStart() {
        activity.loadingDialog = new LoadingDialog(activity.context,
                R.string.dialog_msg_submit_review, false);
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Message msg) {
        ToastUtil.showToast(activity.context, (String) msg.obj);
    }

    @Override
    public void onSuccess(Message msg) {
        if (activity.viewPager.getCurrentItem() == 2)
            activity.viewPager.setCurrentItem(1);
        // The embedded activity's id is the layout resource id turned into a string.
        activity.getLocalActivityManager().destroyActivity(
                R.id.course_student_details_layout_memtab + "", true);
        ToastUtil.showToast(activity.context, (String) msg.obj);
    }

    @Override
    public Message doRequest() {
        String[] params = activity.parseCourseParams(activity.courseParams);
        CartApi api = new CartApi();
        return api.submitReview(activity.context, activity.courseType == 1 ? params[1]
                : activity.courseId, key, params[2], params[10]);
    }
}
