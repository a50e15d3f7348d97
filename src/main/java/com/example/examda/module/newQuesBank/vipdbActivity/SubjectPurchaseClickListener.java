/*
 * Click handler for a child row's practice button. It opens a ConfirmDialogs prompt with null as
 * the second argument, with StartPracticeWithAnalyzeListener as the first listener and
 * StartPracticeListener as the second.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ExamHistoryItem;
import com.example.examda.view.dialog.ConfirmDialogs;

class SubjectPurchaseClickListener implements View.OnClickListener {

	private final ExamHistoryItem subject;
	final SubjectExpandAdapter adapter;
	
	SubjectPurchaseClickListener(SubjectExpandAdapter adapter, ExamHistoryItem subject) {
		this.adapter = adapter;
		this.subject = subject;
	}
	
	@Override
	public void onClick(View v) {
		ConfirmDialogs.show(this.adapter.activity.context, null,
				new StartPracticeWithAnalyzeListener(this, this.subject),
				new StartPracticeListener(this, this.subject));
	}

}
