/*
 * Submits answers for a paper and, once the server accepts them, reloads that paper's detail
 * through requestPaperDetail. The loading dialog lives in the activity's shared rightDialog, which
 * is replaced in onStart and dismissed in onFinish. On failure, 10001 opens login, 10007 shows the
 * message and opens the exam, and other codes are silent.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.own.activity.O01_UserLoginActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class ExamSubmitTask extends NetworkCallback{
	final NQ08_ExamPaperDetailActivity activity;
	private final String paperId;
	private final String remark;
	private final String pageIndex;

	ExamSubmitTask(NQ08_ExamPaperDetailActivity paramNQ08_ExamPaperDetailActivity, String paramString1, String paramString2, String paramString3){
		this.activity = paramNQ08_ExamPaperDetailActivity;
		this.paperId = paramString1;
		this.remark = paramString2;
		this.pageIndex = paramString3;
	}

	@Override
	public void onStart(){
		if(activity.rightDialog != null)
			activity.rightDialog.dismiss();
		activity.rightDialog = new LoadingDialog(activity.context, R.string.exam_submitting, false);
	}

	@Override
	public void onFinish(){
		if(activity.rightDialog != null)
			activity.rightDialog.dismiss();
	}

	@Override
	public void onFailure(Message paramMessage){
		if(paramMessage.arg2 == 10001){
			activity.startActivity(new Intent(activity.context, O01_UserLoginActivity.class));
		}else if(paramMessage.arg2 == 10007){
			ToastUtil.showToast(activity.context, paramMessage.obj.toString());
			activity.startExamActivity(this.paperId, false);
		}
	}

	@Override
	public void onSuccess(Message paramMessage){
		this.activity.requestPaperDetail(this.paperId);
	}

	@Override
	public Message doRequest(){
		String str = "";
		// Guests send an empty user id, and signed-in users send the id from appState.
		if(!this.activity.appState.isGuest(this.activity.context))
			str = this.activity.appState.getUser(this.activity.context).getUserId();
		// Both this task's paperId and the activity's paperId are sent, along with the "classId"
		// intent extra and the page index given at construction.
		return new ExamRequestBuilder().submitAnswers(this.activity.context, this.paperId, 0, this.remark, str, 1, 0, this.activity.getIntent().getStringExtra("classId"), this.activity.paperId, this.pageIndex);
	}
}
