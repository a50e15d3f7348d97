/*
 * Opens the question-correction screen for examId, passing it as the "examId" extra. It does so
 * only when the activity's examFlag is not the NOTEANALYZE type value; in that mode the click is
 * ignored.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.activity.NQ18_QuestCorrectActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;

class ExamCorrectConditionalListener implements View.OnClickListener{

    final NQ04_NewExActivity activity;
    private final String examId;

    ExamCorrectConditionalListener(NQ04_NewExActivity activity, String examId){
        this.activity = activity;
        this.examId = examId;
    }

    @Override
    public void onClick(View v) {
        // examFlag is read at each click, so a mode change made after setup applies to the next
        // click.
        if (activity.examFlag == ExamTypeEnum.NOTEANALYZE.TYPEVALUE){
            return;
        } else {
            Intent intent = new Intent();
            intent.setClass(activity.context, NQ18_QuestCorrectActivity.class);
            intent.putExtra("examId", examId);
            activity.startActivity(intent);
        }
    }
}
