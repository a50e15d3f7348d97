/*
 * Click handler for a paper row's start button. It sends guests to login, requests the paper's
 * questions when activity.questionCount is 1, and otherwise shows a ConfirmDialog.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ExamPaper;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.dialog.ConfirmDialog;

class SpotQuesItemClickListener implements View.OnClickListener {

	final SpotQuesAdapter adapter;
	private final ExamPaper item;
	
	SpotQuesItemClickListener(SpotQuesAdapter adapter, ExamPaper item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (this.adapter.activity.appState.isGuest(this.adapter.activity.context)) {
			this.adapter.activity.startActivity(
					new Intent(this.adapter.activity.context, NO01_UserLoginActivity.class));
        }
        else if (this.adapter.activity.questionCount == 1) {
        	// isComplete is true only for status "0", so status "0" passes 1 and any other status
        	// passes 2 as the fourth argument.
        	boolean isComplete = !this.item.getStatus().equals("0") ? 2 == 1 : 1 == 1;
            this.adapter.activity.requestQuestions(this.item.getId(), 0, 0, (isComplete ? 1 : 2), false, false);
        }
        else {
            ConfirmDialog.show(this.adapter.activity.context);
        }
		
	}

}
