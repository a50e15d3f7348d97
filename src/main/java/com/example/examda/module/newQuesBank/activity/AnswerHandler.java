/*
 * Moves the exam pager one question forward when message 1 arrives. It stays put when configHelper
 * is null or the current question is the last.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 自动跳转: after a choice (message 1, obj "label_answer", sent 500 ms later so the choice is seen)
 * the next question is shown, while there is one.
 */
@SuppressLint("HandlerLeak")
class AnswerHandler extends Handler {
    final NQ09_NewExamActivity activity;

    AnswerHandler(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && activity.configHelper != null
                && activity.currentPosition + 1 < activity.configHelper.getPageCount()) {
            activity.configHelper.setCurrentItem(activity.currentPosition + 1);
        }
    }
}
