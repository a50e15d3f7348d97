/*
 * Submits the paper when built with type 2, using the same lock, answer state and finish steps as
 * ActionClickListener type 1; other types ignore the click.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 继续/确认点击监听器
 */
class ContinueClickListener implements View.OnClickListener {
    private final int actionType;
    final NQ09_NewExamActivity host;

    ContinueClickListener(NQ09_NewExamActivity activity, int type) {
        this.host = activity;
        this.actionType = type;
    }

    @Override
    public void onClick(View v) {
        if (actionType == 2) {
            host.isSubmitLocked = true;
            host.setAnswerState(1, -5);
            host.finishExam();
        }
    }
}
