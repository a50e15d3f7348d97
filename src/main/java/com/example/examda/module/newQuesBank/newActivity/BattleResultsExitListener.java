/*
 * Exit control for the battle results screen; like the back listener, it simply calls the
 * activity's onBackPressed.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class BattleResultsExitListener implements View.OnClickListener{
    final NQ36_BattleResultsActivity activity;

    BattleResultsExitListener(NQ36_BattleResultsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
