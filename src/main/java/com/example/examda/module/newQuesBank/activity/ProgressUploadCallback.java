/*
 * Adds a question of the exam to favorites or removes it, depending on flag. onStart puts a
 * loading dialog on the activity and onFinish dismisses and clears it. On success the activity's
 * markedIds list is updated and the favorite button of the current page is redrawn.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

/**
 * 收藏 (flag 0) or 取消收藏 (-1) of a question of the exam; on success markedIds and the title
 * bar's button follow.
 */
class ProgressUploadCallback extends NetworkCallback {
    final NQ09_NewExamActivity activity;
    private final int flag;
    private final String examId;

    ProgressUploadCallback(NQ09_NewExamActivity activity, int flag, String examId) {
        this.activity = activity;
        this.flag = flag;
        this.examId = examId;
    }

    @Override
    public void onStart() {
        // Stored on the activity so onFinish can dismiss it; the text depends on adding or
        // removing.
        activity.warningDialog = new LoadingDialog(activity.context, flag == 0 ? R.string.nqn_adding_favorite : R.string.nqn_removing_favorite, false);
    }

    @Override
    public Message doRequest() {
        // flag 0 is sent as 0 and any other flag as -1.
        return new ExamRequest().fetchNoop(activity.context, examId, 1, flag == 0 ? 0 : -1);
    }

    @Override
    public void onSuccess(Message msg) {
        // A null reply shows no toast, but markedIds and the button are still updated.
        if (msg.obj != null) {
            ToastUtil.showToast(activity.context, msg.obj.toString());
        }
        if (flag == 0) {
            // The contains check keeps the id from appearing twice when a question is added more
            // than once.
            if (!activity.markedIds.contains(examId)) {
                activity.markedIds.add(examId);
            }
        } else {
            // Any flag other than 0 removes the id.
            activity.markedIds.remove(examId);
        }
        // With no configHelper or no current page, null is passed and updateNoteButton gets no box
        // view.
        View page = activity.configHelper != null ? activity.configHelper.getCurrentView() : null;
        activity.updateNoteButton(examId, page != null ? (RelativeLayout) page.findViewById(R.id.nq_fav_box) : null);
    }

    @Override
    public void onFailure(Message msg) {
        ToastUtil.showToast(activity.context, (String) msg.obj);
    }

    @Override
    public void onFinish() {
        // Cleared after dismissing, so a later onFinish or another check does not dismiss it
        // twice.
        if (activity.warningDialog != null) {
            activity.warningDialog.dismiss();
            activity.warningDialog = null;
        }
    }
}
