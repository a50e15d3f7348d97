/*
 * Runs when an unpaid user accepts the dialog PaperClickListener shows while isDownloading is set
 * and the paper is not yet queued. It queues the paper through selectPaper and sends request 5,
 * whatever the queue size.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.QuestionEntity;

class SelectPaperAfterConfirmListener implements View.OnClickListener{
	
	SelectPaperAfterConfirmListener(PaperClickListener paperClickListener,
			PaperViewHolder paperViewHolder, String paperId, int position, QuestionEntity item) {
		this.parent = paperClickListener;

		this.holder = paperViewHolder;
		this.paperId = paperId;
		this.position = position;
		this.paper = item;
	}

	public void onClick(View arg0) {
		parent.adapter.selectPaper(holder,paperId,position,paper);
		
		parent.adapter.activity.eventRegistry.request(5, parent.adapter.activity.taskCallback);
	}

	private final QuestionEntity paper;
	private final String paperId;
	private final PaperViewHolder holder;
	private final int position;
	
	final PaperClickListener parent;
}
