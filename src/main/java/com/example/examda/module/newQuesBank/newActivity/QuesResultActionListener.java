/*
 * One click handler serves three controls on the question result screen, chosen by view id. Back
 * calls onBackPressed. The overall-analysis and redo buttons send guests to the login screen. For
 * logged-in users they return a result Intent with RESULT_OK and finish. The target is the answer
 * sheet for "answersheet", otherwise the new exam class in exam mode or the practice class outside
 * it. Redo also needs vipState or freeState to be 1; otherwise the VIP list opens and the screen
 * stays.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.vipdbActivity.VA02_OpenVipListActivity;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class QuesResultActionListener implements View.OnClickListener{
    final VA07_QuesResultActivity activity;

    QuesResultActionListener(VA07_QuesResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Read once for every branch. A null action never equals "answersheet", so it falls to the
        // mode's default class.
        String action = activity.getIntent().getStringExtra("action");
        // Created on every click, but only the analysis and redo branches fill it and set it as
        // the result.
        Intent resultIntent = new Intent();
        switch (view.getId()) {
            case R.id.nq07_btn_back:
                activity.onBackPressed();//返回，再次显示结果
            break;
            case R.id.nq07_btn_btt://显示整体解析
                if(activity.appState.isGuest(activity.context)){
                    activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
                }else{
                    // beforeLeave runs only on the analysis path, before the result is set; redo
                    // does not call it.
                    activity.beforeLeave();
                    // Both modes return only isDisplayAnalyze true; they differ only in the class
                    // used when the action is not "answersheet".
                    if(activity.isExamMode){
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
                        resultIntent.putExtra("isDisplayAnalyze", true);
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                    }
                    activity.finish();
                }
                break;
            case R.id.suggest_tv_excercise://重做
                if(activity.appState.isGuest(activity.context)){
                    activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
                }else{
                    // Either flag at 1 allows a redo. For example, vipState 0 with freeState 1
                    // passes, while both at 0 opens the VIP list.
                    if(activity.vipState == 1 || activity.freeState == 1){
                        if(activity.isExamMode){
                            resultIntent.putExtra("isRedo", true);
                            resultIntent.putExtra("isDisplayAnalyze", false);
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
                            resultIntent.putExtra("isRedo", true);
                            resultIntent.putExtra("isDisplayAnalyze", false);
                            // Only the practice branch forwards examFlag and isExamMode; examFlag
                            // defaults to 0 when the launching intent lacks it.
                            resultIntent.putExtra("examFlag", activity.getIntent()
                                    .getIntExtra("examFlag", 0));
                            resultIntent.putExtra("isExamMode", activity.isExamMode);
                            activity.setResult(Activity.RESULT_OK, resultIntent);
                        }
                        activity.finish();
                    }else{
                        activity.startActivity( new Intent(activity.context, VA02_OpenVipListActivity.class));
                    }
                }
                break;
        }
    }
}
