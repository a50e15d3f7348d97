/*
 * Sends the button to onBackPressed, so it leaves exactly as the system back key does, with any
 * override of that method.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 挑战结果页返回按钮: the screen's own back handling.
 */
final class BattleResultsBackListener implements View.OnClickListener {
    final NQ36_BattleResultsActivity activity;

    BattleResultsBackListener(NQ36_BattleResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
