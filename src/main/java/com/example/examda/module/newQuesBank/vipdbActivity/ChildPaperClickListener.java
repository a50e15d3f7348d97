/*
 * Click handler for a child row's purchase button that asks the subject-list activity to request
 * points for one history item.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ExamHistoryItem;

class ChildPaperClickListener implements View.OnClickListener {

	private final ExamHistoryItem subject;
	final SubjectExpandAdapter adapter;
	
	ChildPaperClickListener(SubjectExpandAdapter adapter, ExamHistoryItem subject) {
		this.adapter = adapter;
		this.subject = subject;
	}
	
	@Override
	public void onClick(View v) {
		// A paper id of "0" sends the item's own id with fourth argument 1; any other paper id is
		// sent in its place with fourth argument 2.
		if (this.subject.getPaperId().equals("0")) {
			this.adapter.activity.requestPoints(this.subject.getId(), 0,
					this.subject.getQuestionCount(), 1, false, false, false);
		}
		else {
			this.adapter.activity.requestPoints(this.subject.getPaperId(), 0,
					this.subject.getQuestionCount(), 2, false, false, false);
		}
	}

}
