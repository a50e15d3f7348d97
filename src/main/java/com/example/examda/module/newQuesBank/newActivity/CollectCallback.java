/*
 * Runs one add-or-remove-favorite request for a question and keeps the activity in step with the
 * reply. onStart shows a loading dialog whose text depends on the action, and doRequest sends the
 * toggle through ExamRequestBuilder. onFinish and onFailure dismiss the dialog. A success with
 * code 10006 adds the question id to the activity's collectedIds or removes it, then refreshes the
 * answer container of the current page through updateQuestionState.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 问题收藏回调类
 */
class CollectCallback extends NetworkCallback {
    /**
     * 0 means add to favorites; any other value means remove, both for the dialog text and for the
     * success branch.
     */
    private final int action;
    /**
     * Id sent with the request; on success it is also used for the local update, except in the
     * favorites exam type.
     */
    private final String examId;
    final NQ04_NewExActivity activity;

    CollectCallback(NQ04_NewExActivity nQ04_NewExActivity, int i, String str) {
        this.activity = nQ04_NewExActivity;
        this.action = i;
        this.examId = str;
    }

    @Override
    public void onStart() {
        if (this.action == 0) {
            // The dialog is stored on the activity so that onFinish and onFailure can dismiss it.
            this.activity.collectDialog = new LoadingDialog(this.activity.context, R.string.nqn_adding_favorite, false);
        } else {
            this.activity.collectDialog = new LoadingDialog(this.activity.context, R.string.nqn_removing_favorite, false);
        }
    }

    @Override
    public void onFinish() {
        if (this.activity.collectDialog != null) {
            this.activity.collectDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Message message) {
        if (this.activity.collectDialog != null) {
            this.activity.collectDialog.dismiss();
        }
        // message.obj is cast to String, so a failure payload must be a String or null.
        ToastUtil.showToast(this.activity.context, (String) message.obj);
    }

    @Override
    public void onSuccess(Message message) {
        // Only code 10006 with a non-null payload changes local state; any other success is
        // ignored without a message.
        if (message.arg2 == 10006 && message.obj != null) {
            View view = null;
            if (this.activity.pageAdapter != null) {
                view = this.activity.pageAdapter.getCurrentView();
            }
            RelativeLayout relativeLayout = view != null ? (RelativeLayout)view.findViewById(R.id.NQ01_FG02_QuesItem_AnswerContainer) : null;
            ExamDtoListBean examDtoListBean = null;
            if (this.activity.examList != null && this.activity.currentIndex < this.activity.examList.size()) {
                examDtoListBean = this.activity.examList.get(this.activity.currentIndex);
            }
            // In the favorites exam type, the id of the question at currentIndex is used instead
            // of the id that was sent, or "" when no such question exists. Every other type uses
            // the sent id.
            String examId = this.activity.examType != ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE ? this.examId : examDtoListBean != null ? examDtoListBean.getExamId() : "";
            if (this.action == 0) {
                ToastUtil.showToast(this.activity.context, message.obj.toString());
                // The contains check keeps collectedIds from gaining the same id twice.
                if (this.activity.collectedIds != null && !this.activity.collectedIds.contains(examId)) {
                    this.activity.collectedIds.add(examId);
                }
                if (relativeLayout != null) {
                    this.activity.updateQuestionState(examId, relativeLayout);
                }
            } else {
                ToastUtil.showToast(this.activity.context, message.obj.toString());
                // Removal happens only when the id is present, so a remove reply for an id that
                // was never collected leaves the set unchanged.
                if (this.activity.collectedIds != null && this.activity.collectedIds.contains(examId)) {
                    this.activity.collectedIds.remove(examId);
                }
                if (relativeLayout != null) {
                    this.activity.updateQuestionState(examId, relativeLayout);
                }
            }
        }
    }

    @Override
    public Message doRequest() {
        // action is forwarded, so one request builder call serves both add and remove.
        return new ExamRequestBuilder().toggleFavorite(this.activity.context, examId, action);
    }
}
