/*
 * Saves queued right/wrong answers one at a time. Each task sends its content through
 * ExamRequest.getExamInfo. On a 10006 reply it drops the head of activity.rightErrorQues and
 * starts saveAnswers on the next item.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.api.ExamRequest;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 答题卡页面逐条请求任务
 * 成功后移除当前条目并继续处理下一条
 */
final class AnswerSheetSaveTask extends NetworkCallback {
	final NQ05_AnswerSheetActivity activity;
	private final String content;

	AnswerSheetSaveTask(NQ05_AnswerSheetActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onFailure(Message msg) {

	}

	@Override
	public void onSuccess(Message msg) {
		if (msg.arg2 == 10006 && activity.rightErrorQues != null && activity.rightErrorQues.size() > 0) {
			// The head is removed before the next one is read, so the same item is not sent again.
			// The chain ends when the list empties, and any other reply stops it with items still
			// queued.
			activity.rightErrorQues.remove(0);
			if (activity.rightErrorQues.size() > 0) {
				activity.saveAnswers(activity.rightErrorQues.get(0));
			}
		}
	}

	@Override
	public Message doRequest() {
		ExamRequest examRequest = new ExamRequest();
		Message msg = examRequest.getExamInfo(activity.context, content);
		return msg;
	}
}
