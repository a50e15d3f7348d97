/*
 * Handles the analyze button on the battle results screen. It builds a result Intent that asks for
 * analysis to be shown and copies the launching intent's isBattleHistory flag through. The target
 * class is the answer sheet when the launching "action" extra is "answersheet", and the new exam
 * class otherwise. The screen then returns RESULT_OK and finishes, so the caller gets this Intent
 * as a result rather than a newly started screen.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BattleResultsAnalyzeListener implements View.OnClickListener{
    final NQ36_BattleResultsActivity activity;

    BattleResultsAnalyzeListener(NQ36_BattleResultsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String action = activity.getIntent().getStringExtra("action");
        Intent resultIntent = new Intent();
        resultIntent.putExtra("isDisplayAnalyze", true);
        // A missing action is null, which never matches, so it falls to the new exam class.
        if(action!= null && action.equals("answersheet")){
            resultIntent.setClass(activity.context, NQ05_AnswerSheetActivity.class);
        }else{
            resultIntent.setClass(activity.context, NQ09_NewExamActivity.class);
        }
        boolean isBattleHistory = activity.getIntent().getBooleanExtra("isBattleHistory",false);
        resultIntent.putExtra("isBattleHistory", isBattleHistory);

        resultIntent.putExtra("isExamMode", true);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

}
