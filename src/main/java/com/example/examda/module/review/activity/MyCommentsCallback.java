/*
 * Network callback for the comments screen. Every hook branches on eventRegistry.getRequestType().
 * Type 1 is the first load, with a full-screen spinner and a failure page offering retry. Type 2
 * deletes the ticked ids under a modal dialog, then leaves edit mode and chains a type 3 reload
 * through this same callback. Type 3 reloads quietly and reports failures as a toast. Every type
 * ends by stopping the list's pull indicator.
 */
package com.example.examda.module.review.activity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.entitys.AnswerList;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.List;

/**
 * 我的评论: request 1 the first load, 2 deletes the ticked ones (then loads again), 3 a refresh.
 */
class MyCommentsCallback extends NetworkCallback {

    final R17_MyCommentsActivity activity;

    MyCommentsCallback(R17_MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Only the first load uses the full-screen spinner. A refresh already shows the list's
        // pull header.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        } else if (activity.eventRegistry.getRequestType() == 2) {
            // The dialog exists only for type 2, which is why onFinish dismisses it only for type
            // 2.
            activity.loadingDialog = new LoadingDialog(activity.context, R.string.dialog_msg_delete_review, false);
        }
    }

    @Override
    public void onFinish() {
        if (activity.eventRegistry.getRequestType() == 2) {
            activity.loadingDialog.dismiss();
        }
        // Called for every type so the pull header stops even when the request was not started by
        // a pull.
        activity.listView.onLoad();
    }

    @Override
    public Message doRequest() {
        if (activity.eventRegistry.getRequestType() == 2) {
            // Comma-joined ids: the separator is skipped while the builder is empty, so {"7","12"}
            // becomes "7,12".
            StringBuilder ids = new StringBuilder();
            for (String id : activity.adapter.selected) {
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
            return new CourseListRequest().deleteEvaluations(activity.context, ids.toString());
        }
        return new CourseListRequest().getMyEvaluations(activity.context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        // Run for every type. It hides the full-screen spinner if one was shown.
        activity.hideLoading();
        if (activity.eventRegistry.getRequestType() == 2) {
            ToastUtil.showToast(activity.context, (String) msg.obj);
            activity.isEditing = false;
            activity.updateEditMode();
            // The delete result is toasted, editing is switched off, and request 3 reloads the
            // list through this callback. The deleted rows disappear only when that reload
            // succeeds.
            activity.eventRegistry.request(3, this);
            return;
        }
        // The list is replaced outright. Comments are not paged.
        activity.adapter.items = (List<AnswerList>) msg.obj;
        activity.adapter.notifyDataSetChanged();
        // The empty status appears only after a successful load that returned nothing.
        if (activity.adapter.items.isEmpty()) {
            activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_comments));
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            // Only a failed first load gets the failure page with retry (this callback). Later
            // failures toast and keep the current list.
            activity.showStatus(R.drawable.icon_load_failure, (String) msg.obj, this, true);
        } else {
            ToastUtil.showToast(activity.context, (String) msg.obj);
        }
    }
}
