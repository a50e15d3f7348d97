/*
 * Opens the analysis of one question from the question result list, bound to its position. Guests
 * go to the login screen and the screen stays open. Logged-in users get a result Intent with
 * isExamMode, position and isDisplayAnalyze true. Its class is the answer sheet when the launching
 * "action" is "answersheet", else the new exam class in exam mode or the practice class outside
 * it.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class QuesResultItemListener implements View.OnClickListener{

    QuesResultItemListener(VA07_QuesResultActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    final VA07_QuesResultActivity activity;
    /**
     * Question index returned to the caller under the "position" extra.
     */
    private final int position;

    @Override
    public void onClick(View view) {
        //题目跳转显示解析
        String action = activity.getIntent().getStringExtra("action");
        if(activity.appState.isGuest(activity.context)){
            activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
        }else{
            Intent resultIntent = new Intent();
            // Both branches put the same three extras; only the fallback class differs.
            if(activity.isExamMode){
                resultIntent.putExtra("isExamMode", activity.isExamMode);
                resultIntent.putExtra("position", position);
                resultIntent.putExtra("isDisplayAnalyze", true);
                if(action!= null && action.equals("answersheet")){
                    resultIntent.setClass(activity.context, NQ05_AnswerSheetActivity.class);
                }else{
                    resultIntent.setClass(activity.context, NQ09_NewExamActivity.class);
                }
                activity.setResult(Activity.RESULT_OK, resultIntent);
            }else{
                if(action!= null && action.equals("answersheet")){
                    resultIntent.setClass(activity.context, NQ05_AnswerSheetActivity.class);
                }else{
                    resultIntent.setClass(activity.context, NQ04_NewExActivity.class);
                }
                resultIntent.putExtra("isExamMode", activity.isExamMode);
                resultIntent.putExtra("isDisplayAnalyze", true);
                resultIntent.putExtra("position", position);
                activity.setResult(Activity.RESULT_OK, resultIntent);
            }
            // Here beforeLeave runs after setResult and just before finish, whereas
            // QuesResultActionListener calls it before setting the result.
            activity.beforeLeave();
            activity.finish();
        }
    }
}
