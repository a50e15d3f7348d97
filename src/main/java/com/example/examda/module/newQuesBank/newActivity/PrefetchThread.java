/*
 * Runs syncExamState on its own thread with the activity's request key, exam mode and the index
 * given at construction. The returned value is discarded.
 */
package com.example.examda.module.newQuesBank.newActivity;

import com.example.examda.api.ExamRequestBuilder;

class PrefetchThread extends Thread {
	private final int index;
	final NQ09_NewExamActivity activity;

	PrefetchThread(NQ09_NewExamActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		ExamRequestBuilder requestBuilder = new ExamRequestBuilder();
		requestBuilder.syncExamState(this.activity.context, this.activity.requestKey, this.activity.examMode, this.index, 0);
	}
}
