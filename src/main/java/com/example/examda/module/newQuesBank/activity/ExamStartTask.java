/*
 * Asks the server to create a paper for the activity's class and opens the exam screen with the
 * returned value. doRequest takes the class id from the loaded paperDetail, falling back to the
 * "classifyId" intent extra. It reads the exam flag from the "examFlag" extra, with MOCKEXAMTYPE
 * as the default. A 20001 failure shows a confirm dialog, and any other failure shows the message
 * as a toast.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class ExamStartTask extends NetworkCallback{
	final NQ08_ExamPaperDetailActivity activity;
	private final int questionType;
	private final int sourceType;

	ExamStartTask(NQ08_ExamPaperDetailActivity paramNQ08_ExamPaperDetailActivity, int paramInt1, int paramInt2){
		this.activity = paramNQ08_ExamPaperDetailActivity;
		this.sourceType = paramInt1;
		this.questionType = paramInt2;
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
		if(paramMessage.arg2 == 20001){
			// With unusedFlag1 set, the dialog offers only an exit that finishes the activity.
			// Otherwise it shows the server message with a retry button (RetryStartListener) and a
			// cancel button that also finishes it.
			if(this.activity.unusedFlag1){
				ConfirmDialog.show(this.activity.context, this.activity.getString(R.string.mock_info_dialog_title), this.activity.getString(R.string.mock_info_dialog_message), this.activity.getString(R.string.mock_exit), new ExitClickListener(this));
			}else{
				ConfirmDialog.show(this.activity.context, R.string.mock_info_dialog_title, paramMessage.obj.toString(), R.string.get_exam_paper, R.string.vip_exam_cancel, new RetryStartListener(this, this.questionType, this.sourceType), new FinishClickListener(this));
			}
		}else{
			ToastUtil.showToast(this.activity.context, paramMessage.obj.toString());
		}
	}

	@Override
	public void onSuccess(Message paramMessage){
		String str = (String) paramMessage.obj;
		// Only an arg2 of 10006 with a non-empty string opens the exam, and any other successful
		// reply is ignored.
		if(paramMessage.arg2 == 10006 && str != null && str.length()>0){
			activity.startExamActivity(str, activity.unusedFlag1);
		}
	}

	@Override
	public Message doRequest(){
		String classId = this.activity.paperDetail != null ? this.activity.paperDetail.getClassId():this.activity.getIntent().getStringExtra("classifyId");
		return new ExamRequestBuilder().createPaper(this.activity.context, classId, this.activity.getIntent().getIntExtra("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE), this.activity.paperId, 0, 1, this.sourceType, this.activity.unusedFlag1, false, this.questionType, "0");
	}
}
