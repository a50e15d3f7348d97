/*
 * Opens one question's analysis from the battle results screen, bound to a question position at
 * construction. Guests are sent to the login screen and the results screen stays open. Logged-in
 * users get a result Intent with isDisplayAnalyze, isExamMode, isBattleHistory and the position.
 * It targets the answer sheet class when the launching "action" is "answersheet" and the new exam
 * class otherwise; the activity then returns RESULT_OK and finishes.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class BattleResultsPositionListener implements View.OnClickListener{

    final NQ36_BattleResultsActivity activity;
    /**
     * Index of the question the caller should show, returned under the "position" extra.
     */
    private final int position;

    BattleResultsPositionListener(NQ36_BattleResultsActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(activity.appState.isGuest(activity.context)){
            activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
        }else{
            String action = activity.getIntent().getStringExtra("action");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("isDisplayAnalyze", true);
            if(action!= null && action.equals("answersheet")){
                resultIntent.setClass(activity.context, NQ05_AnswerSheetActivity.class);
            }else{
                resultIntent.setClass(activity.context, NQ09_NewExamActivity.class);
            }
            boolean isBattleHistory = activity.getIntent().getBooleanExtra("isBattleHistory",false);
            resultIntent.putExtra("isBattleHistory", isBattleHistory);

            resultIntent.putExtra("isExamMode", true);
            resultIntent.putExtra("position", position);
            resultIntent.putExtra("isDisplayAnalyze", true);
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }

}
