/*
 * Runs when an unpaid user accepts the dialog PaperClickListener shows for a mock-exam paper while
 * no download is running. It queues the paper through selectPaper, then sends request 5 through
 * the activity's event registry.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.QuestionEntity;

class SelectPaperAfterDialogListener implements View.OnClickListener {
	
	SelectPaperAfterDialogListener(PaperClickListener paperClickListener, PaperViewHolder paperViewHolder,
			String paperId, int position, QuestionEntity item) {
		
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
