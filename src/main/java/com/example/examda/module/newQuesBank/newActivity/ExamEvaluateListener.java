/*
 * Opens the question evaluation screen for one question, passing examId, examFlag and the exam
 * md5. The "pagerId" extra is the activity's pagerId in paper mode and the string "0" otherwise.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.activity.NQ24_QuestEvaluationActivity;

class ExamEvaluateListener implements View.OnClickListener{

    final NQ04_NewExActivity activity;
    private final String examId;

    ExamEvaluateListener(NQ04_NewExActivity activity, String examId){
        this.activity = activity;
        this.examId = examId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, NQ24_QuestEvaluationActivity.class);
        intent.putExtra("examId", examId);
        if(activity.isPaperMode()){
            intent.putExtra("pagerId", activity.pagerId);
        }else{
            // Outside paper mode, "0" is sent in place of a paper id, so the extra is never
            // absent.
            intent.putExtra("pagerId", "0");
        }
        intent.putExtra("examFlag", activity.examFlag);
        intent.putExtra("md5", activity.examMd5);
        activity.startActivity(intent);
    }

}
