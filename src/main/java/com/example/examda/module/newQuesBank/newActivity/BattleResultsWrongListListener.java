/*
 * Returns the wrong-answer list to the caller of the battle results screen. A click does nothing
 * while wrongList is null or empty, so it relies on BattleResultsLoadTask having filled that
 * field. Otherwise it returns RESULT_OK with isDisplayAnalyze false, isExamMode true,
 * isBattleHistory copied through and the list under "didWrongList", then finishes.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class BattleResultsWrongListListener implements View.OnClickListener{
    final NQ36_BattleResultsActivity activity;

    BattleResultsWrongListListener(NQ36_BattleResultsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.wrongList != null && activity.wrongList.size() >0){
            String action = activity.getIntent().getStringExtra("action");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("isDisplayAnalyze", false);
            if(action!= null && action.equals("answersheet")){
                resultIntent.setClass(activity.context, NQ05_AnswerSheetActivity.class);
            }else{
                resultIntent.setClass(activity.context, NQ09_NewExamActivity.class);
            }
            boolean isBattleHistory = activity.getIntent().getBooleanExtra("isBattleHistory",false);
            resultIntent.putExtra("isBattleHistory", isBattleHistory);

            resultIntent.putExtra("isExamMode", true);
            // The cast selects the Serializable overload of putExtra, so the list travels as one
            // serialized extra.
            resultIntent.putExtra("didWrongList", (Serializable) activity.wrongList);
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }
}
