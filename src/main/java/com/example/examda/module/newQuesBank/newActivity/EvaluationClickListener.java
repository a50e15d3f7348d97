/*
 * Opens the question evaluation screen and sends the question id, a paper id, the exam type as
 * examFlag and the activity's md5.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.activity.NQ24_QuestEvaluationActivity;

class EvaluationClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String examId;

    EvaluationClickListener(NQ09_NewExamActivity activity, String examId) { this.activity = activity; this.examId = examId; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, NQ24_QuestEvaluationActivity.class);
        intent.putExtra("examId", examId);
        // Paper exams pass the activity's paperId; all other exams send the string "0" under the
        // same pagerId key.
        if (activity.isPaperExam()) intent.putExtra("pagerId", activity.paperId);
        else intent.putExtra("pagerId", "0");
        intent.putExtra("examFlag", activity.examType);
        intent.putExtra("md5", activity.md5);
        activity.startActivity(intent);
    }
}
