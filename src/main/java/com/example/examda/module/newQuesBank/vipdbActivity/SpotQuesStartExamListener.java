/*
 * Click handler for a paper row's review button. It opens the exam screen directly when the paper
 * has a checksum, and otherwise requests the questions first. Guests are sent to login, and when
 * activity.questionCount is not 1 only a ConfirmDialog is shown.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ExamPaper;
import com.example.examda.module.newQuesBank.newActivity.NQ09_NewExamActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.dialog.ConfirmDialog;

class SpotQuesStartExamListener implements View.OnClickListener {

	final SpotQuesAdapter adapter;
	private final ExamPaper item;
	
	SpotQuesStartExamListener(SpotQuesAdapter adapter, ExamPaper item) {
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
            // A null, empty or literal "null" checksum counts as missing and leads to the request
            // path below.
            if (this.item.getChecksum() != null && this.item.getChecksum().length() > 0 && !this.item.getChecksum().equals("null")) {
                Intent intent = new Intent();
                intent.setClass(this.adapter.activity.context, NQ09_NewExamActivity.class);
                intent.putExtra("classId", this.adapter.activity.classId + "");
                intent.putExtra("objectId", this.item.getId());
                intent.putExtra("examFlag", ExamTypeEnum.VIPPAPER.TYPEVALUE);
                intent.putExtra("md5", this.item.getChecksum());
                // Analysis display is always on for papers opened from this button.
                intent.putExtra("isDisplayAnalyze", true);
                this.adapter.activity.startActivity(intent);
            }
            else {
            	// Status "0" maps to 1 and any other status to 2, as on the start button; here the
            	// last flag is true instead of false.
            	int isComplete = this.item.getStatus().equals("0") ? 1 : 2;
            	this.adapter.activity.requestQuestions(this.item.getId(), 0, 0, isComplete, false, true);
            }
        }
        else {
            ConfirmDialog.show(this.adapter.activity.context);
        }		
	}

}
