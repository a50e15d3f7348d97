/*
 * Submits the answer string built on the answer sheet, then moves the flow on. doRequest picks the
 * VIP or the standard submit call, each with a saveAnswerType. On a 10006 reply, onSuccess sets
 * pauseType to 1 and then either calls launchResult for the error-question types or issues request
 * type 2, which AnswerSheetLoadTask handles. The submit dialog is created in onStart only if
 * absent, and each outcome dismisses it.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 答题卡页面提交任务
 * 处理答案提交相关的网络请求
 */
final class AnswerSheetSubmitTask extends NetworkCallback {
	final NQ05_AnswerSheetActivity activity;
	private final String content;

	AnswerSheetSubmitTask(NQ05_AnswerSheetActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onStart() {
		if (activity.submitDialog == null) {
			activity.submitDialog = new LoadingDialog(activity.context, R.string.aty_submit, false);
		}
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onFailure(Message msg) {
		if (activity.submitDialog != null) {
			activity.submitDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(Message msg) {
		if (msg.arg2 == 10006) {
			if (activity.submitDialog != null) {
				activity.submitDialog.dismiss();
				activity.submitDialog = null;
			}
			// Set before request type 2 is issued, so the pause request that follows sends
			// pauseType 1.
			activity.pauseType = 1;
			if (activity.examFlag == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE || activity.examFlag == ExamTypeEnum.VIPERRORQUES.TYPEVALUE) {
				Intent mIntent = new Intent();
				activity.launchResult(mIntent);
			} else {
				activity.eventRegistry.request(2, activity.netCallback);
			}
		} else if (activity.submitDialog != null) {
			activity.submitDialog.dismiss();
		}
	}

	@Override
	public Message doRequest() {
		Message msg = null;
		if (activity.vipMode) {
			int saveAnswerType = 0;
			// VIP flags map to fixed types: 100 or 104 give 7, 101 gives 8, 102 gives 9, and any
			// other flag gives 0.
			if (activity.examFlag == 100 || activity.examFlag == 104) {
				saveAnswerType = 7;
			} else if (activity.examFlag == 101) {
				saveAnswerType = 8;
			} else if (activity.examFlag == 102) {
				saveAnswerType = 9;
			}
			ExamRequest examRequest = new ExamRequest();
			msg = examRequest.submitTypeSave(activity.context, activity.examId, saveAnswerType, 1, content);
		} else {
			// Same examFlag mapping as AnswerSheetLoadTask.doRequest: EXERCISEHISTORY uses the
			// intent extra, the MOCK, SPECIAL and MESSAGE types use 1, and ERROREXAMTYPE uses 2.
			int saveAnswerType = activity.examFlag;
			if (activity.examFlag == ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
				saveAnswerType = activity.getIntent().getIntExtra("saveAnswerType", 0);
			} else if (activity.examFlag == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE || activity.examFlag == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE || activity.examFlag == ExamTypeEnum.MESSAGEEXAMTYPE.TYPEVALUE) {
				saveAnswerType = 1;
			} else if (activity.examFlag == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
				saveAnswerType = 2;
			}
			ExamRequest examRequest = new ExamRequest();
			msg = examRequest.submitPaperType(activity.context, activity.examId, 1, content, saveAnswerType);
		}
		return msg;
	}
}
