/*
 * Confirm handler of the group purchase dialog. It calls requestPoints like the cancel handler but
 * with the first boolean flag set to true, and reaches the activity through the parent listener's
 * adapter.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ExamHistoryItem;

class GroupPurchaseConfirmListener implements View.OnClickListener {

	final GroupPurchaseClickListener parent;
	private final ExamHistoryItem subject;
	
	GroupPurchaseConfirmListener(GroupPurchaseClickListener parent, ExamHistoryItem subject) {
		this.parent = parent;
		this.subject = subject;
	}
	
	@Override
	public void onClick(View v) {
		this.parent.adapter.activity.requestPoints(this.subject.getId(), 0,
				this.subject.getQuestionCount(), 1, true, false, false);
	}

}
