/*
 * Leaves the exam screen: a battle history paper is locked and submitted, and anything else simply
 * finishes the activity.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 退出按钮点击监听器2 — 对战模式下交卷，否则直接退出
 */
class ExitClickListener2 implements View.OnClickListener {
    final NQ09_NewExamActivity host;

    ExitClickListener2(NQ09_NewExamActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        if (host.isBattleHistory) {
            host.isSubmitLocked = true;
            host.setAnswerState(1, -5);
            host.finishExam();
        } else {
            // Marks the shared app state as exiting before the activity finishes.
            host.appState.isExiting = true;
            host.finish();
        }
    }
}
