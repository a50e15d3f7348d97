/*
 * Click listener that opens NQ24_QuestEvaluationActivity for one question, with the extras
 * "examId" and "pagerId".
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

class EvaluationClickListener implements View.OnClickListener {
    private final String examId;
    final NQ04_NewExActivity activity;

    EvaluationClickListener(NQ04_NewExActivity activity, String examId) {
        this.activity = activity;
        this.examId = examId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.context, NQ24_QuestEvaluationActivity.class);
        intent.putExtra("examId", this.examId);
        // Paper and battle exams pass the activity's paperId. Every other exam type passes the
        // string "0".
        if (this.activity.isPaperOrBattleExam()) {
            intent.putExtra("pagerId", this.activity.paperId);
        } else {
            intent.putExtra("pagerId", "0");
        }
        this.activity.startActivity(intent);
    }
}
