/*
 * Retry button handler for the exam-limit dialog that marks the activity as needing a refresh and
 * then requests the same questions again.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

	final ExamStartCallback callback;
	private final boolean autoDelete;
	private final boolean displayAnalyze;
	private final String objectId;
	private final int examType;
	private final int paperType;
	private final int vipFlag;
	
	RetryClickListener2(ExamStartCallback callback, String objectId, int examType, int paperType,
			int vipFlag, boolean autoDelete, boolean displayAnalyze) {
		this.callback = callback;
        this.objectId = objectId;
        this.examType = examType;
		this.paperType = paperType;
		this.vipFlag = vipFlag;
        this.autoDelete = autoDelete;
        this.displayAnalyze = displayAnalyze;
	}
	
	@Override
	public void onClick(View v) {
		// needsRefresh is set before the request, so if the retried request fails with 20001
		// again, ExamStartCallback shows the reload-and-finish dialog instead of offering another
		// retry.
		this.callback.activity.needsRefresh = true;
		this.callback.activity.requestQuestions(this.objectId, this.examType, this.paperType, this.vipFlag, this.autoDelete, this.displayAnalyze);
	}

}
