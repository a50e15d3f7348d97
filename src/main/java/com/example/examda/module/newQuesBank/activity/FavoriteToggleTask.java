/*
 * Adds the question to, or removes it from, favIds depending on mode: 0 adds and any other value
 * removes. It also refreshes the favorite icon on the visible page. onStart shows a loading dialog
 * with a matching message, and onFinish and onFailure dismiss it. onSuccess acts only when arg2 is
 * 10006 and obj is non-null, and it shows obj as a toast.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class FavoriteToggleTask extends NetworkCallback {

    final NQ04_NewExActivity activity;
    private final int mode;
    private final String examId;

    FavoriteToggleTask(NQ04_NewExActivity activity, int mode, String examId) {
        this.activity = activity;
        this.mode = mode;
        this.examId = examId;
    }

    @Override
    public Message doRequest() {
        // Mode 0 sends 0 as the last argument and every other mode sends -1, so mode 1 and mode -1
        // both send -1.
        return new ExamRequest().fetchNoop(activity.context, this.examId, 1, mode == 0 ? 0 : -1);
    }

    @Override
    public void onSuccess(Message message) {
        if (message.arg2 == 10006) {
            if (!(message.obj == null)) {
                View pane = null;
                if (activity.pageAdapter != null) {
                    pane = activity.pageAdapter.getCurrentView();
                }
                RelativeLayout favorite = null;
                if (pane != null) {
                    favorite = pane.findViewById(R.id.nq_fav_box);
                }
                QuestionDetailEntity entity = null;
                // currentIndex is checked against questionList, so an out-of-range index leaves
                // entity null instead of throwing.
                if (activity.questionList != null && activity.currentIndex < activity.questionList.size()) {
                    entity = activity.questionList.get(activity.currentIndex);
                }
                String questionId;
                // Outside the favorites exam type, the constructor's id is used. Inside it, the id
                // comes from the current question, or is empty when no question is found.
                if (activity.examType != ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE) {
                    questionId = this.examId;
                } else {
                    questionId = entity != null ? entity.getExamId() : "";
                }
                if (this.mode == 0) {
                    ToastUtil.showToast(activity.context, message.obj.toString());
                    // The contains checks keep favIds free of duplicates on add and skip the
                    // removal when the id is absent, so a repeated response leaves the list
                    // unchanged.
                    if (activity.favIds != null && !activity.favIds.contains(questionId)) {
                        activity.favIds.add(questionId);
                    }
                    // The icon is refreshed only when the current page has an nq_fav_box view.
                    if (favorite != null) {
                        activity.updateFavIcon(questionId, favorite);
                    }
                } else {
                    ToastUtil.showToast(activity.context, message.obj.toString());
                    if (activity.favIds != null && activity.favIds.contains(questionId)) {
                        activity.favIds.remove(questionId);
                    }
                    if (favorite != null) {
                        activity.updateFavIcon(questionId, favorite);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Message message) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.showToast(activity.context, (String) message.obj);
    }

    @Override
    public void onStart() {
        // This uses the same split as doRequest: mode 0 gets the adding message and every other
        // mode gets the removing message.
        if (this.mode == 0) {
            activity.loadingDialog = new LoadingDialog(activity.context, R.string.nqn_adding_favorite, false);
        } else {
            activity.loadingDialog = new LoadingDialog(activity.context, R.string.nqn_removing_favorite, false);
        }
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
