/*
 * Click handler for a group row's practice button that opens a ConfirmDialogs prompt with null as
 * the second argument. Its confirm and cancel listeners both request points for the same subject
 * and differ only in the first boolean flag.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ExamHistoryItem;
import com.example.examda.view.dialog.ConfirmDialogs;

class GroupPurchaseClickListener implements View.OnClickListener {

	final SubjectExpandAdapter adapter;
	private final ExamHistoryItem subject;
	
	GroupPurchaseClickListener(SubjectExpandAdapter adapter, ExamHistoryItem subject) {
		this.adapter = adapter;
		this.subject = subject;
	}
	
	@Override
	public void onClick(View v) {
		ConfirmDialogs.show(this.adapter.activity.context, null,
				new GroupPurchaseConfirmListener(this, this.subject),
				new GroupPurchaseCancelListener(this, this.subject));
	}

}
