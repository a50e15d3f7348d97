/*
 * Deletes one collected course on the server and then from the collection list. onStart creates
 * the activity's loading dialog and onFinish dismisses it. On success the captured item is removed
 * from the adapter's list and the list is redrawn. The no-course status shows if nothing is left,
 * then the server message is toasted. Finally the event registry gets request 2 with the course
 * key.
 */
package com.example.examda.module.review.newActivity;

import com.bravoza.library.methods.networking.NetworkCallback;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.CourseInfo;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

class DeleteReviewCallback extends NetworkCallback {

    private final CourseInfo review;
    final ReviewMenuItemClickListener parent;

    DeleteReviewCallback(ReviewMenuItemClickListener parent, CourseInfo review) {
        this.parent = parent;
        this.review = review;
    }

    @Override
    public void onStart() {
        parent.activity.dialog = new LoadingDialog(parent.activity.context, R.string.dialog_msg_delete_review,
                false);
    }

    @Override
    public void onFinish() {
        // This dismisses the dialog that onStart placed in the activity's shared dialog field.
        parent.activity.dialog.dismiss();
    }

    @Override
    public void onFailure(Message msg) {
        ToastUtil.showToast(parent.activity.context, (String) msg.obj);
    }

    @Override
    public void onSuccess(Message msg) {
        // The item is removed by the CourseInfo captured when the menu was clicked, not by its
        // position.
        parent.activity.adapter.getItems().remove(review);
        parent.activity.adapter.notifyDataSetChanged();
        if (parent.activity.adapter.getItems().size() <= 0) {
            parent.activity.showStatus(R.drawable.icon_blank,
                    parent.activity.getString(R.string.nocourse));
        }
        // msg.obj must be a String on success as well as on failure.
        ToastUtil.showToast(parent.activity.context, (String) msg.obj);
        parent.activity.eventRegistry.request(2, parent.activity.courseKey);
    }

    @Override
    public Message doRequest() {
        return new CourseListRequest().deleteCollection(parent.activity.context, review.getMyClassId());
    }
}
