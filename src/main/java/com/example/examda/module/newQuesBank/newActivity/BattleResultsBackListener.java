/*
 * Routes the battle results back button to the activity's own onBackPressed, so the button and the
 * system back key behave the same.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class BattleResultsBackListener implements View.OnClickListener{
    final NQ36_BattleResultsActivity activity;

    BattleResultsBackListener(NQ36_BattleResultsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
