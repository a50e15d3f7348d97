/*
 * Handles taps on the "false" option of a true/false question, whose answer is stored as "0" in
 * the activity's shared judgeAnswerMap. A tap selects "0", clears it if it was already selected,
 * or replaces a different stored answer. The icons of this option and its paired option are
 * updated, and the paired option shows as right when otherValue is "1" and showRightAnswer is on.
 * If an answer remains, it is submitted when the network is up; outside exam mode it is also
 * recorded, posted to the handler after a delay and counted in progress.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.module.newQuesBank.base.QuesTypeEnum;
import com.example.examda.view.dialog.ConfirmDialog;

class FalseOptionClickListener implements View.OnClickListener {
    private final String questionId; // 问题ID，用于识别答案保存时的键值
    private final ImageView optionIcon; // 选项的ImageView，用于改变图标显示选中状态
    private final String otherValue; // 与"0"/"1"比较的答案值
    private final ImageView pairedIcon; // 对应选项的ImageView，根据逻辑改变其图标
    final NQ04_NewExActivity activity;

    FalseOptionClickListener(NQ04_NewExActivity activity, String questionId, ImageView optionIcon, String otherValue, ImageView pairedIcon) {
        this.activity = activity;
        this.questionId = questionId;
        this.optionIcon = optionIcon;
        this.otherValue = otherValue;
        this.pairedIcon = pairedIcon;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.activity.isAnswerLocked(this.questionId)) {
            // No answer yet: store "0", mark this icon selected, and set the paired icon to right
            // or normal.
            if (!this.activity.judgeAnswerMap.containsKey(this.questionId)) {
                this.activity.judgeAnswerMap.put(this.questionId, "0");
                this.optionIcon.setImageResource(this.activity.falseSelectedIcon.resourceId);
                if (this.otherValue.equals("1") && this.activity.showRightAnswer) {
                    this.pairedIcon.setImageResource(this.activity.trueRightIcon.resourceId);
                } else {
                    this.pairedIcon.setImageResource(this.activity.trueNormalIcon.resourceId);
                }
            } else if (this.activity.judgeAnswerMap.get(this.questionId).equals("0")) {
                this.optionIcon.setImageResource(this.activity.falseNormalIcon.resourceId);
                this.activity.judgeAnswerMap.remove(this.questionId);
                if (this.otherValue.equals("1") && this.activity.showRightAnswer) {
                    this.pairedIcon.setImageResource(this.activity.trueRightIcon.resourceId);
                }
                if (!this.otherValue.equals("0") && UserManager.getInstance(this.activity.context).isShowAnswerHint()) {
                    ConfirmDialog.show(this.activity.context, this.activity.getString(R.string.nqn_answer_hint), R.drawable.nqn_answer_hint_img, 0);
                }
            } else {
                this.activity.judgeAnswerMap.put(this.questionId, "0");
                this.optionIcon.setImageResource(this.activity.falseSelectedIcon.resourceId);
                if (this.otherValue.equals("1") && this.activity.showRightAnswer) {
                    this.pairedIcon.setImageResource(this.activity.trueRightIcon.resourceId);
                } else {
                    this.pairedIcon.setImageResource(this.activity.trueNormalIcon.resourceId);
                }
            }

            // A deselect leaves no entry, so nothing is submitted or recorded for it.
            if (this.activity.judgeAnswerMap.containsKey(this.questionId)) {
                if (new com.bravoza.library.methods.network.NetworkChecker().isConnected(this.activity.context)) {
                    this.activity.submitAnswer(this.questionId, "0", QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
                }
                if (!this.activity.isExamMode) {
                    this.activity.recordAnswer("0", this.questionId);
                    Message message = Message.obtain(this.activity.handler);
                    message.what = 1;
                    // The payload joins this pick and otherValue; e.g. an otherValue of "1" gives
                    // "0_1".
                    message.obj = "0_" + this.otherValue;
                    this.activity.handler.sendMessageDelayed(message, 500L); // 延迟500毫秒发送消息
                    this.activity.updateAnswerProgress();
                }
            }
        }
    }
}
