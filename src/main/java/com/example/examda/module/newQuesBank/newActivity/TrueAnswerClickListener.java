/*
 * Handles a tap on the true option of a judgement question by toggling the value "1" under this
 * answer key in the activity's answerMap. A tap when the key is unset or holds "0" records "1",
 * shows trueSelectedRes on the true icon and falseSelectedRes on the false icon. A tap when the
 * key already holds "1" removes the entry and resets only the true icon to defaultRes. Taps are
 * ignored in read-only mode.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.examda.module.newQuesBank.base.QuesTypeEnum;
import com.bravoza.library.methods.network.NetworkChecker;

class TrueAnswerClickListener implements View.OnClickListener {
	private final String answer;
	private final ImageView trueView;
	private final ImageView falseView;
	private final String questionId;
	final NQ09_NewExamActivity activity;

	TrueAnswerClickListener(NQ09_NewExamActivity activity, String answer,
			ImageView trueView, ImageView falseView, String questionId) {
		this.activity = activity;
		this.answer = answer;
		this.trueView = trueView;
		this.falseView = falseView;
		this.questionId = questionId;
	}

	@Override
	public void onClick(View v) {

		if(!this.activity.readOnly) {
			if(!this.activity.answerMap.containsKey(this.answer)){
				this.activity.answerMap.put(this.answer, "1");
				this.trueView.setImageResource(this.activity.trueSelectedRes.resourceId);
				this.falseView.setImageResource(this.activity.falseSelectedRes.resourceId);
			} else if(this.activity.answerMap.get(this.answer).equals("1")){
				this.trueView.setImageResource(this.activity.defaultRes.resourceId);
				this.activity.answerMap.remove(this.answer);
			} else {
				this.activity.answerMap.put(this.answer, "1");
				this.trueView.setImageResource(this.activity.trueSelectedRes.resourceId);
				this.falseView.setImageResource(this.activity.falseSelectedRes.resourceId);
			}

			// Only a recorded answer is saved, submitted and posted; clearing an answer sends
			// nothing.
			if(this.activity.answerMap.containsKey(this.answer)) {
				// The local save is skipped while offline, but submitAnswer and the handler
				// message still run.
				if((new NetworkChecker()).isConnected(this.activity.context)) {
					this.activity.saveAnswer(this.answer, "1",
							QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
				}

				if(!this.activity.readOnly) {
					this.activity.submitAnswer("1", this.answer);
					Message msg = Message.obtain(this.activity.handler);
					msg.what = 1;
					// For a question id of q7 the message carries "1_q7", and the handler receives
					// it 500 ms later.
					msg.obj = "1_" + this.questionId;
					this.activity.handler.sendMessageDelayed(msg, 500L);
					this.activity.refreshAnswers();
				}
			}
		}

	}
}
