/*
 * Handles a tap on the false option of a judgement question by toggling the value "0" under this
 * answer key in the activity's answerMap. A tap when the key is unset or holds "1" records "0",
 * shows wrongSelectedRes on this option and resets the other option to defaultRes. A tap when the
 * key already holds "0" removes the entry. Taps are ignored in read-only mode.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.examda.module.newQuesBank.base.QuesTypeEnum;
import com.bravoza.library.methods.network.NetworkChecker;

class FalseAnswerClickListener implements View.OnClickListener {
	private final String answer;
	private final ImageView optionView;
	private final ImageView otherView;
	private final String questionId;
	final NQ09_NewExamActivity activity;

	FalseAnswerClickListener(NQ09_NewExamActivity activity, String answer,
			ImageView optionView, ImageView otherView, String questionId) {
		this.activity = activity;
		this.answer = answer;
		this.optionView = optionView;
		this.otherView = otherView;
		this.questionId = questionId;
	}

	@Override
	public void onClick(View v) {

		if(!this.activity.readOnly) {
			if(!this.activity.answerMap.containsKey(this.answer)) {
				this.activity.answerMap.put(this.answer, "0");
				this.optionView.setImageResource(this.activity.wrongSelectedRes.resourceId);
				this.otherView.setImageResource(this.activity.defaultRes.resourceId);
			} else if(this.activity.answerMap.get(this.answer).equals("0")) {
				// Clearing shows defaultRes on the option icon.
				this.optionView.setImageResource(this.activity.defaultRes.resourceId);
				this.activity.answerMap.remove(this.answer);
			} else {
				this.activity.answerMap.put(this.answer, "0");
				this.optionView.setImageResource(this.activity.wrongSelectedRes.resourceId);
				this.otherView.setImageResource(this.activity.defaultRes.resourceId);
			}

			// Only a recorded answer is saved, submitted and posted; clearing an answer sends
			// nothing.
			if(this.activity.answerMap.containsKey(this.answer)) {
				// The local save is skipped while offline, but submitAnswer and the handler
				// message still run.
				if((new NetworkChecker()).isConnected(this.activity.context)) {
					this.activity.saveAnswer(this.answer, "0",
							QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
				}

				if(!this.activity.readOnly) {
					this.activity.submitAnswer("0", this.answer);
					Message msg = Message.obtain(this.activity.handler);
					msg.what = 1;
					// For a question id of q7 the message carries "0_q7", and the handler receives
					// it 500 ms later.
					msg.obj = "0_" + this.questionId;
					this.activity.handler.sendMessageDelayed(msg, 500L);
					this.activity.refreshAnswers();
				}
			}
		}


	}
}
