/*
 * Opens NQ24_QuestEvaluationActivity for one question, with its examId and a "pagerId" extra.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

class QuestEvaluationClickListener implements View.OnClickListener {
	private final String examId;
	final NQ09_NewExamActivity activity;

	QuestEvaluationClickListener(NQ09_NewExamActivity activity, String examId) {
		this.activity = activity;
		this.examId = examId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, NQ24_QuestEvaluationActivity.class);
		intent.putExtra("examId", examId);
		// Only paper or battle exams send the real paperId; every other exam type sends the string
		// "0".
		if(activity.isPaperOrBattleExam()) {
			intent.putExtra("pagerId", activity.paperId);
		} else {
			intent.putExtra("pagerId", "0");
		}
		activity.startActivity(intent);
	}
}
