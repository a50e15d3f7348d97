/*
 * Runs one of two requests chosen by eventRegistry's current request type, and each callback reads
 * that same type to decide what to do. Type 1 fetches the paper detail under the page loading
 * state, then stores paperDetail and displays it. Type 3 fetches the paper's md5 behind the
 * activity's leftDialog, stores it in unusedText2 and loads the paper with an empty text. Any
 * other type builds no request.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newDto.NewPaperDetailEntity;
import com.example.examda.module.own.activity.O01_UserLoginActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class PaperDetailTask extends NetworkCallback{
	final NQ08_ExamPaperDetailActivity activity;

	PaperDetailTask(NQ08_ExamPaperDetailActivity paramNQ08_ExamPaperDetailActivity){
		this.activity = paramNQ08_ExamPaperDetailActivity;
	}

	@Override
	public void onStart(){
		if(activity.eventRegistry.getRequestType() == 1){
			this.activity.showLoading();
		}else if(activity.eventRegistry.getRequestType() == 3){
			// Only type 3 creates leftDialog, so onFinish dismisses it only for type 3.
			this.activity.leftDialog = new LoadingDialog(this.activity.context, R.string.loading_please_wait, false);
		}
	}

	@Override
	public void onFinish(){
		if(activity.eventRegistry.getRequestType() == 3){
			if(this.activity.leftDialog != null)
				this.activity.leftDialog.dismiss();
		}
	}

	@Override
	public void onFailure(Message paramMessage){
		// leftDialog is dismissed on every failure, whatever the request type.
		if(this.activity.leftDialog != null)
			this.activity.leftDialog.dismiss();
		// A 10001 code opens login first. Otherwise type 1 shows a retry status bound to
		// detailCallback, and types other than 1 and 2 show a download-failure toast.
		if(paramMessage.arg2 == 10001){
			this.activity.startActivity(new Intent(this.activity.context, O01_UserLoginActivity.class));
		}else if(activity.eventRegistry.getRequestType() == 2){
			onSuccess(paramMessage);
		}else if(activity.eventRegistry.getRequestType() == 1){
			activity.showStatus(Integer.valueOf(R.drawable.icon_request_fail), activity.getString(R.string.net_request_failed), activity.detailCallback, true);
		}else{
			ToastUtil.showToast(activity.context, activity.getString(R.string.exam_downfail));
		}
	}

	@Override
	public void onSuccess(Message paramMessage){
		switch(activity.eventRegistry.getRequestType()){
            case 1:
                activity.paperDetail = ((NewPaperDetailEntity) paramMessage.obj);
                // A null detail shows a not-found status instead of the page.
                if(activity.paperDetail == null)
                    activity.showStatus(Integer.valueOf(R.drawable.icon_exist), activity.getString(R.string.exam_objectnotfound), activity.detailCallback, false);
                else {
                    activity.hideLoading();
                    activity.showPaperDetail(activity.paperDetail);
                }
                break;
            case 3:
			String md5 = paramMessage.obj.toString();
			if(md5 != null && md5.length() > 0){
				activity.unusedText2 = md5;
				activity.requestPaperByMd5("");
			}
		}
	}

	@Override
	public Message doRequest(){
		switch(activity.eventRegistry.getRequestType()){
		default:
			return null;
		case 1:
			return new ExamRequestBuilder().buildPaperDetail(this.activity.context, this.activity.paperId);
		case 3:
		}
		return new ExamRequestBuilder().buildPaperMd5(this.activity.context, this.activity.paperId);
	}
}
