/*
 * Loads an exam point's detail for VA06_ExamPointDetailActivity in NetworkCallback order. The
 * loading view shows on start, and the request runs with the screen's classId and sourceId. On
 * success the three counts are written and the returned HTML in msg.obj goes to the web view. A
 * failure shows the data-error status with the screen's dataCallback as the retry.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Message;
import android.view.View;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ExamRequest;

/** 考点详情: the exam point's text and the three counts (done, in all, the study state). */
class ExamPointCallback extends NetworkCallback {
	final VA06_ExamPointDetailActivity activity;

	ExamPointCallback(VA06_ExamPointDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}

	@Override
	public Message doRequest() {
		return new ExamRequest().getKnowledgeClass(activity.context, activity.classId, activity.sourceId);
	}

	@Override
	public void onSuccess(Message msg) {
		activity.hideLoading();
		activity.loaded = true;
		activity.firstStatView.setText(String.valueOf(activity.didCount));
		activity.secondStatView.setText(String.valueOf(activity.vipCount));
		// A learningStatus of 0 reads unstudied, 2 reads studied, and any other value reads in
		// progress.
		activity.thirdStatView.setText(activity.learningStatus == 0 ? R.string.unstudy
				: activity.learningStatus == 2 ? R.string.studied : R.string.studing);
		activity.findViewById(R.id.na03_webview_content).setVisibility(View.VISIBLE);
		activity.loadWebContent((String) msg.obj);
	}

	@Override
	public void onFailure(Message msg) {
		activity.showStatus(R.drawable.main_data_exception, activity.getString(R.string.data_exception),
				activity.dataCallback, true);
	}
}
