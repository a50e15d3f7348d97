/*
 * Handles taps on the "true" option of a true/false question, whose answer is stored as "1" in the
 * activity's shared judgeAnswerMap. A tap selects "1", clears it if it was already selected, or
 * replaces a different stored answer. The icons of this option and its paired option are updated,
 * and the paired option shows as right when otherValue is "0" and showRightAnswer is on. If an
 * answer remains, it is submitted when the network is up; outside exam mode it is also recorded,
 * posted to the handler after a 500 ms delay and counted in progress.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.module.newQuesBank.base.QuesTypeEnum;
import com.example.examda.view.dialog.ConfirmDialog;

class TrueOptionClickListener implements View.OnClickListener {
    private final String questionId; // 问题ID
    private final ImageView optionIcon; // 选项的ImageView，用于切换图标表示选项被选中或取消
    private final String otherValue; // 与"0"/"1"比较的答案值，决定另一个图标的显示
    private final ImageView pairedIcon; // 另一个ImageView，根据选择逻辑更改其图标
    final NQ04_NewExActivity activity;

    TrueOptionClickListener(NQ04_NewExActivity activity, String questionId, ImageView optionIcon, String otherValue, ImageView pairedIcon) {
        this.activity = activity;
        this.questionId = questionId;
        this.optionIcon = optionIcon;
        this.otherValue = otherValue;
        this.pairedIcon = pairedIcon;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.activity.isAnswerLocked(this.questionId)) {
            // No answer yet: store "1", mark this icon selected, and set the paired icon to right
            // or normal.
            if (!this.activity.judgeAnswerMap.containsKey(this.questionId)) {
                this.activity.judgeAnswerMap.put(this.questionId, "1");
                this.optionIcon.setImageResource(this.activity.trueSelectedIcon.resourceId);
                if (this.otherValue.equals("0") && this.activity.showRightAnswer) {
                    this.pairedIcon.setImageResource(this.activity.falseRightIcon.resourceId);
                } else {
                    this.pairedIcon.setImageResource(this.activity.falseNormalIcon.resourceId);
                }
            } else if (this.activity.judgeAnswerMap.get(this.questionId).equals("1")) {
                this.optionIcon.setImageResource(this.activity.trueNormalIcon.resourceId);
                this.activity.judgeAnswerMap.remove(this.questionId);
                if (this.otherValue.equals("0") && this.activity.showRightAnswer) {
                    this.pairedIcon.setImageResource(this.activity.falseRightIcon.resourceId);
                }
                if (!this.otherValue.equals("1") && UserManager.getInstance(this.activity.context).isShowAnswerHint()) {
                    ConfirmDialog.show(this.activity.context, this.activity.getString(R.string.nqn_answer_hint), R.drawable.nqn_answer_hint_img, 0);
                }
            } else {
                this.activity.judgeAnswerMap.put(this.questionId, "1");
                this.optionIcon.setImageResource(this.activity.trueSelectedIcon.resourceId);
                if (this.otherValue.equals("0") && this.activity.showRightAnswer) {
                    this.pairedIcon.setImageResource(this.activity.falseRightIcon.resourceId);
                } else {
                    this.pairedIcon.setImageResource(this.activity.falseNormalIcon.resourceId);
                }
            }

            // A deselect leaves no entry, so nothing is submitted or recorded. Submission also
            // happens in exam mode; only the local steps below depend on isExamMode.
            if (this.activity.judgeAnswerMap.containsKey(this.questionId)) {
                if (new com.bravoza.library.methods.network.NetworkChecker().isConnected(this.activity.context)) {
                    this.activity.submitAnswer(this.questionId, "1", QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
                }
                if (!this.activity.isExamMode) {
                    this.activity.recordAnswer("1", this.questionId);
                    Message message = Message.obtain(this.activity.handler);
                    message.what = 1;
                    // The payload joins this pick and otherValue; e.g. an otherValue of "0" gives
                    // "1_0", which reaches the handler with what set to 1.
                    message.obj = "1_" + this.otherValue;
                    this.activity.handler.sendMessageDelayed(message, 500L);
                    this.activity.updateAnswerProgress();
                }
            }
        }
    }
}
