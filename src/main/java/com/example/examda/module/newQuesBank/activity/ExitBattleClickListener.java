/*
 * Makes the battle result's exit button leave exactly as the back key does, by calling the
 * activity's onBackPressed.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 退出挑战: leaves the result the way back does (shared answer state reset, list refreshed).
 */
final class ExitBattleClickListener implements View.OnClickListener {
    final NQ36_BattleResultsActivity activity;

    ExitBattleClickListener(NQ36_BattleResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
