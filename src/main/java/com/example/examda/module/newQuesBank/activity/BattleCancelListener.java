/*
 * The click has no body, so cancelling leaves the battle state untouched.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 乱斗 exit dialog, cancel: the battle goes on (the dialog closes itself).
 */
class BattleCancelListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    BattleCancelListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
