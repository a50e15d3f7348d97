/*
 * Network callback for the answer sheet, dispatched on eventRegistry.getRequestType(). For type 2,
 * doRequest sends the pause or save request, and a 10006 reply leads to launchResult. A type 1
 * reply arrives as a PaperInfo whose questions build or extend the grid. onStart picks the loading
 * indicator, and onFailure dismisses the dialog before calling onFinish.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

/**
 * 答题卡页面加载任务
 * 处理答题卡题目加载相关的网络请求
 */
final class AnswerSheetLoadTask extends NetworkCallback {
	final NQ05_AnswerSheetActivity activity;

	AnswerSheetLoadTask(NQ05_AnswerSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// A full-page loading view is shown only for the first page of a request that is neither
		// type 2 nor type 3. Those two types use a dialog instead, which is created once and then
		// reused.
		if (activity.pageSize == 1 && activity.eventRegistry.getRequestType() != 2 && activity.eventRegistry.getRequestType() != 3) {
			activity.showLoading();
		} else if ((activity.eventRegistry.getRequestType() == 2) || (activity.eventRegistry.getRequestType() == 3)) {
			if (activity.loadingDialog == null) {
				activity.loadingDialog = new LoadingDialog(activity.context, R.string.nqn_loading_exam, false);
			}
		}
	}

	@Override
	public void onFailure(Message msg) {
		// Dismissed here because onStart may have created it for type 2 or type 3.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		onFinish();
	}

	@Override
	public void onSuccess(Message msg) {
		switch (activity.eventRegistry.getRequestType()) {
		case 2:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			// Only arg2 10006 calls launchResult; any other value just leaves the dialog
			// dismissed.
			if (msg.arg2 == 10006) {
				Intent mIntent = new Intent();
				activity.launchResult(mIntent);
			}
			break;
		case 1:
			PaperInfo paperEntity = (PaperInfo) msg.obj;
			if (paperEntity != null) {
				List<QuestionDetailEntity> items = paperEntity.getQuestions();
				if (items != null && items.size() != 0) {
					activity.hideLoading();
					// A null or empty adapter means this is the first load, so addAnswerSheet
					// builds the grid. Otherwise each item is appended and the adapter is told to
					// redraw.
					if (activity.adapter == null || activity.adapter.getCount() == 0) {
						activity.addAnswerSheet(null, items, activity.container);
					} else {
						for (QuestionDetailEntity item : items) {
							activity.adapter.add(item);
						}
						activity.adapter.notifyDataSetChanged();
					}
				}
			}
			break;
		}
	}

	@Override
	public Message doRequest() {
		Message msg = null;
		switch (activity.eventRegistry.getRequestType()) {
			case 2:
				// VIP mode sends setPauseType with pauseType; other modes send submitPause with a
				// saveAnswerType derived from examFlag.
				if (activity.vipMode) {
					ExamRequest examRequest = new ExamRequest();
					msg = examRequest.setPauseType(activity.context, activity.examId, activity.pauseType);
				} else {
					// saveAnswerType defaults to examFlag. EXERCISEHISTORY reads it from the
					// intent extra, or 0 if absent; MOCK, SPECIAL and MESSAGE types map to 1;
					// ERROREXAMTYPE maps to 2. For example, MOCKEXAMTYPE sends 1.
					int saveAnswerType = activity.examFlag;
					if (activity.examFlag == ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
						saveAnswerType = activity.getIntent().getIntExtra("saveAnswerType", 0);
					} else if (activity.examFlag == ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE || activity.examFlag == ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE || activity.examFlag == ExamTypeEnum.MESSAGEEXAMTYPE.TYPEVALUE) {
						saveAnswerType = 1;
					} else if (activity.examFlag == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
						saveAnswerType = 2;
					}
					ExamRequest examRequest = new ExamRequest();
					msg = examRequest.submitPause(activity.context, activity.examId, activity.pauseType, saveAnswerType);
				}
				break;
		}
		return msg;
	}
}
