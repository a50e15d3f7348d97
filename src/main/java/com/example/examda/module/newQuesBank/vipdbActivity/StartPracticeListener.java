/*
 * Second listener of the subject purchase dialog. It calls requestPoints for the subject with
 * fourth argument 1 and all three flags false, reaching the activity through the parent's adapter.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ExamHistoryItem;

class StartPracticeListener implements View.OnClickListener {

	private final ExamHistoryItem subject;
	final SubjectPurchaseClickListener parent;
	
	StartPracticeListener(SubjectPurchaseClickListener parent, ExamHistoryItem subject) {
		this.parent = parent;
		this.subject = subject;
	}
	
	@Override
	public void onClick(View v) {
		this.parent.adapter.activity.requestPoints(this.subject.getId(), 0,
				this.subject.getQuestionCount(), 1, false, false, false);
	}

}
