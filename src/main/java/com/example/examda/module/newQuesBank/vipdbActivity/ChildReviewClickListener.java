/*
 * Click handler for a group row's purchase button that calls the subject-list activity's
 * requestPoints with the item's id, its question count, fourth argument 1 and only the sixth flag
 * set to true.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ExamHistoryItem;

class ChildReviewClickListener implements View.OnClickListener {

	final SubjectExpandAdapter adapter;
	private final ExamHistoryItem subject;
	
	ChildReviewClickListener(SubjectExpandAdapter adapter, ExamHistoryItem subject) {
		this.adapter = adapter;
		this.subject = subject;
	}
	
	@Override
	public void onClick(View v) {
		this.adapter.activity.requestPoints(this.subject.getId(), 0,
				this.subject.getQuestionCount(), 1, false, true, false);
	}

}
