/*
 * Starts practice unless the exam type is ERRORQUESDB, in which case the click does nothing.
 * Without a network connection it goes straight to startPractice. With a connection and the
 * practice prompt enabled, it shows the prompt instead. Otherwise timed and exam modes set
 * loadMode to 2, the activity is marked busy, and startPractice follows.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.bravoza.library.methods.network.NetworkChecker;

/**
 * 开始练习按钮点击监听器类
 */
class StartPracticeClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;

    StartPracticeClickListener(NQ04_NewExActivity nQ04_NewExActivity) {
        this.activity = nQ04_NewExActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.examType != ExamTypeEnum.ERRORQUESDB.TYPEVALUE) {
            if (new NetworkChecker().isConnected(this.activity.context)) {
                if (this.activity.appState.isPracticePromptEnabled(this.activity.context)) {
                    this.activity.showPracticePrompt();
                } else {
                    if (this.activity.isTimedMode() || this.activity.isExamMode()) {
                        // loadMode 2 is the value for which ExamLoadCallback continues with
                        // startPractice after a sync.
                        this.activity.loadMode = 2;
                    }
                    // setBusy is called only when the activity is not already busy.
                    if (!this.activity.busy) {
                        this.activity.setBusy(true);
                    }
                    this.activity.startPractice();
                }
            } else {
                this.activity.startPractice();
            }
        }
    }
}
