package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 乱斗 exit dialog, confirm: the battle is handed in now (submitState -5), passed or failed by
 * its pass rate on what is answered.
 */
class BattleConfirmListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    BattleConfirmListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isSubmitLocked = true;
        activity.setAnswerState(1, -5);
        activity.finishExam();
    }
}
