/*
 * Downloads the given paper through ExamRequestBuilder and then opens its exam screen. A loading
 * dialog is kept in the activity's shared rightDialog while the request runs. On success the paper
 * is marked as not submitted in the download cache before the exam opens. On failure, a 10001 code
 * sends the user to login, and a 10007 code shows the server message and still opens the exam.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper;
import com.example.examda.module.own.activity.O01_UserLoginActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class ExamDownloadTask extends NetworkCallback{
	final NQ08_ExamPaperDetailActivity activity;
	private final String paperId;

	ExamDownloadTask(NQ08_ExamPaperDetailActivity paramNQ08_ExamPaperDetailActivity, String paramString){
		this.activity = paramNQ08_ExamPaperDetailActivity;
		this.paperId = paramString;
	}

	@Override
	public void onStart(){
		if(this.activity.rightDialog != null)
			this.activity.rightDialog.dismiss();
		this.activity.rightDialog = new LoadingDialog(this.activity.context, R.string.exam_submitting, false);
	}

	@Override
	public void onFinish(){
		if(this.activity.rightDialog != null)
			this.activity.rightDialog.dismiss();
	}

	@Override
	public void onFailure(Message paramMessage){
		// A failure with any other arg2 code does nothing visible.
		if(paramMessage.arg2 == 10001){
			this.activity.startActivity(new Intent(this.activity.context, O01_UserLoginActivity.class));
		}else if(paramMessage.arg2 == 10007){
			ToastUtil.showToast(this.activity.context, paramMessage.obj.toString());
			this.activity.startExamActivity(this.paperId, false);
		}
	}

	@Override
	public void onSuccess(Message paramMessage){
		// Marking the cached paper as unsubmitted uses the activity's paperId, while the exam
		// opens with the id this task was built with.
		new DownloadCacheHelper().setSubmitted(this.activity.context, this.activity.paperId, false);
		this.activity.startExamActivity(this.paperId, false);
	}

	@Override
	public Message doRequest(){
		return new ExamRequestBuilder().buildDownloadRequest(this.activity.context, this.paperId, 0, null, 1, 3600, 0);
	}
}
