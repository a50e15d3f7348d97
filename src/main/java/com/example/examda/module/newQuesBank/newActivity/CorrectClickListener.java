/*
 * Opens the question correction screen for one question and passes its id as the examId extra,
 * except when the activity is in the note-analysis exam type.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.activity.NQ18_QuestCorrectActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;

class CorrectClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String examId;

    CorrectClickListener(NQ09_NewExamActivity activity, String examId) { this.activity = activity; this.examId = examId; }

    @Override
    public void onClick(View v) {
        // In NOTEANALYZE mode the click does nothing; every other exam type starts
        // NQ18_QuestCorrectActivity.
        if (activity.examType != ExamTypeEnum.NOTEANALYZE.TYPEVALUE) {
            Intent intent = new Intent();
            intent.setClass(activity.context, NQ18_QuestCorrectActivity.class);
            intent.putExtra("examId", examId);
            activity.startActivity(intent);
        }
    }
}
