/*
 * Loads question detail from the local download cache through DownloadCacheHelper and applies it
 * to the activity. doRequest counts the request in pendingRequests. A success with an arg2 other
 * than 10009 and a non-null detail runs prepareLoad, sets both counts from getCount and stores md5
 * before applyDetail. Unlike ExamDetailCallback, this callback never replaces requestKey.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper;
import com.example.examda.view.dialog.LoadingDialog;

class QuestionDetailCallback extends NetworkCallback {
	final NQ09_NewExamActivity activity;

	QuestionDetailCallback(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public Message doRequest() {
		++this.activity.pendingRequests;
		DownloadCacheHelper downloadHelper = new DownloadCacheHelper();
		return downloadHelper.loadQuestionDetail(this.activity.context, this.activity.cacheDir, this.activity.requestKey);
	}

	@Override
	public void onStart() {
		// While any request is counted, a new loading dialog is created; otherwise startRequest
		// runs.
		if(this.activity.pendingRequests > 0) {
			this.activity.loadingDialog = new LoadingDialog(this.activity.context, R.string.nqn_loading, false);
		} else {
			this.activity.startRequest();
		}

	}

	@Override
	public void onFinish() {
		if(this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}

	}

	@Override
	public void onFailure(Message msg) {
		// Every failure rolls the count back and shows the failure dialog, whatever was loaded
		// before.
		--this.activity.pendingRequests;
		this.activity.showErrorDialog(Integer.valueOf(R.drawable.icon_load_failure), this.activity.getString(R.string.load_failure),
                this, true);
	}

	@Override
	public void onSuccess(Message msg) {
		this.activity.questionDetail = (NQuestionDetailEntity)msg.obj;
		if(msg.arg2 != 10009 && this.activity.questionDetail != null) {
			// prepareLoad runs on every accepted result, not only when pendingRequests is 1.
			this.activity.prepareLoad();
            this.activity.originalCount = this.activity.totalCount = this.activity.questionDetail.getCount();
			this.activity.md5 = this.activity.questionDetail.getMd5();
			this.activity.applyDetail();
		} else if(this.activity.pendingRequests == 1) {
			// A missing result on the first load shows the no-data dialog; on later loads it only
			// rolls the count back.
			this.activity.showErrorDialog(Integer.valueOf(R.drawable.icon_no_data), this.activity.getString(R.string.no_data), this, false);
		} else {
			--this.activity.pendingRequests;
		}

	}
}
