/*
 * Runs each countdown tick on the main thread by calling countDown with rootLayout2.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 倒计时: takes one second off the exam's remaining time and shows it; countDown hands the paper
 * in by its TimeOutListener when the time runs out.
 */
@SuppressLint("HandlerLeak")
class CountdownHandler extends Handler {
    final NQ09_NewExamActivity activity;

    CountdownHandler(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1 are ignored.
        if (msg.what == 1) {
            activity.countDown(activity.rootLayout2);
        }
    }
}
