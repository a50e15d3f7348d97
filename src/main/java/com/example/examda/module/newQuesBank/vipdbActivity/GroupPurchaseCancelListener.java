/*
 * Cancel handler of the group purchase dialog. It still starts practice, calling requestPoints
 * with the subject's id and question count, fourth argument 1 and all three flags false.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ExamHistoryItem;

class GroupPurchaseCancelListener implements View.OnClickListener {

	final GroupPurchaseClickListener parent;
	private final ExamHistoryItem subject;
	
	GroupPurchaseCancelListener(GroupPurchaseClickListener parent, ExamHistoryItem subject) {
		this.parent = parent;
		this.subject = subject;
	}
	
	@Override
	public void onClick(View v) {
		this.parent.adapter.activity.requestPoints(this.subject.getId(), 0,
				this.subject.getQuestionCount(), 1, false, false, false);
	}

}
