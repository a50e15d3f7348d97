/*
 * Loads question detail from the local download cache for NQ04_NewExActivity, using requestCount
 * to track requests. An accepted result (arg2 not 10009 and a non-null detail) sets totalCount and
 * originalCount from getCount, stores md5, then calls applyDetail. No prepareLoad step runs here.
 * Failures and empty results roll requestCount back.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper;
import com.example.examda.view.dialog.LoadingDialog;

class QuestionLoadCallback extends NetworkCallback {
	final NQ04_NewExActivity activity;

	QuestionLoadCallback(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public Message doRequest() {
		++this.activity.requestCount;
		DownloadCacheHelper downloadHelper = new DownloadCacheHelper();
		return downloadHelper.loadQuestionDetail(this.activity.context, this.activity.cacheDir, this.activity.requestKey);
	}

	@Override
	public void onStart() {
		// While any request is counted, a new loading dialog replaces the activity's reference; at
		// zero or below, startRequest runs instead.
		if(this.activity.requestCount > 0) {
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
		// Every failure undoes the doRequest increment and shows the failure dialog.
		--this.activity.requestCount;
		this.activity.showErrorDialog(
				Integer.valueOf(R.drawable.icon_load_failure),
				this.activity.getString(R.string.load_failure),
                this,
                true
        );
	}

	@Override
	public void onSuccess(Message msg) {
		this.activity.questionDetail = (NQuestionDetailEntity)msg.obj;
		if(msg.arg2 != 10009 && this.activity.questionDetail != null) {
            this.activity.totalCount = this.activity.originalCount = this.activity.questionDetail.getCount();
			this.activity.md5 = this.activity.questionDetail.getMd5();
			this.activity.applyDetail();
		} else {
			// The no-data dialog appears only on the first request; a later empty result just
			// undoes its increment.
			if(this.activity.requestCount == 1) {
				this.activity.showErrorDialog(
						Integer.valueOf(R.drawable.icon_no_data),
						this.activity.getString(R.string.no_data),
                        this,
                        false
                );
			} else {
				--this.activity.requestCount;
			}
		}

	}
}
