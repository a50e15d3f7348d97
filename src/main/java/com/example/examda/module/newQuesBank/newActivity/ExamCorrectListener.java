/*
 * Opens the question-correction screen for the bound examId, passed as the "examId" extra. Unlike
 * ExamCorrectConditionalListener, it never checks examFlag.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.activity.NQ18_QuestCorrectActivity;

class ExamCorrectListener implements View.OnClickListener{

    final NQ04_NewExActivity activity;
    private final String examId;

    ExamCorrectListener(NQ04_NewExActivity activity, String examId){
        this.activity = activity;
        this.examId = examId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.context, NQ18_QuestCorrectActivity.class);
        intent.putExtra("examId", examId);
        activity.startActivity(intent);
    }
}
