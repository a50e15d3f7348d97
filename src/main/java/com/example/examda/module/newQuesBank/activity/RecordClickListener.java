/*
 * Opens the question-record screen from the question bank activity unless interceptClick stops the
 * click. Each allowed click logs the "exam_m_record" event through MobclickAgent. Signed-in users
 * go straight to NQ17_DoQuesRecordActivity, and guests get a login prompt.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.view.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

class RecordClickListener implements View.OnClickListener{
	final NQ01_NewQuestionDbActivity activity;

	RecordClickListener(NQ01_NewQuestionDbActivity paramNQ01_NewQuestionDbActivity){
		this.activity = paramNQ01_NewQuestionDbActivity;
	}

	@Override
	public void onClick(View paramView){
		// Does nothing further while interceptClick returns true for the record message.
		if(!this.activity.interceptClick(this.activity.getString(R.string.ques_alert_msg_for_record))){
			MobclickAgent.onEvent(this.activity.context, "exam_m_record");
			if(!this.activity.appState.isGuest(this.activity.context)){
				// The current intent's extras, when present, are forwarded so the record screen
				// gets the same parameters.
				if(activity.getIntent().getExtras() != null){
					activity.startActivity(new Intent(activity.context, NQ17_DoQuesRecordActivity.class).putExtras(activity.getIntent().getExtras()));
				}else{
					activity.startActivity(new Intent(activity.context, NQ17_DoQuesRecordActivity.class));
				}
			}else{
				// The login button goes to RecordLoginListener, and the cancel button goes to
				// NoOpClickListener3.
				ConfirmDialog.show(activity.context, R.string.ques_alert_title, activity.getString(R.string.ques_msg_for_login_for_record), R.string.login, R.string.cancel, new RecordLoginListener(this), new NoOpClickListener3(this));
			}
		}
	}
}
