/*
 * Requests the chapter conditions of one class and passes both outcomes unchanged to the list
 * screen's responseListener, so that listener decides what is shown for success and for failure.
 * The classId is fixed when the handler is built, not read from the screen.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.api.ExamRequest;

/**
 * 请求章节信息 of the given class: the courses with their chapters, shown as the list's answer.
 */
class VipQuesChapterHandler extends NetworkCallback {
	final VA01_VipQuesListActivity activity;
	private final String classId;

	VipQuesChapterHandler(VA01_VipQuesListActivity activity, String classId) {
		this.activity = activity;
		this.classId = classId;
	}

	@Override
	public Message doRequest() {
		return new ExamRequest().getChapterCondition(activity.context, classId);
	}

	@Override
	public void onSuccess(Message msg) {
		activity.responseListener.onSuccess(msg);
	}

	@Override
	public void onFailure(Message msg) {
		activity.responseListener.onFailure(msg);
	}
}
