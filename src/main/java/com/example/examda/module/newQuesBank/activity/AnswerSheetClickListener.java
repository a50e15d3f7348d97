/*
 * Handles the answer sheet's two action buttons. btn_gocompleted returns restart extras to the
 * caller and closes the sheet. btn_collection picks one of three outcomes: favorite and note types
 * return straight away in analysis view, guests get a login prompt, and logged-in users have their
 * answers saved or submitted. On the submit path, the string from buildAnswerString goes to
 * activity.submitAnswers when the network is up and the string is non-empty. Otherwise the flow
 * falls through to activity.launchResult.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.network.NetworkChecker;

/**
 * 答题卡页面点击监听器
 * 处理答题卡相关操作的点击事件，包括重做、交卷等
 */
final class AnswerSheetClickListener implements View.OnClickListener {
	final NQ05_AnswerSheetActivity activity;

	AnswerSheetClickListener(NQ05_AnswerSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
			// Both branches put the same three extras; only the target class differs,
			// NQ09_NewExamActivity in exam mode and NQ04_NewExActivity otherwise. The result must
			// be set before finish() for the caller to receive it.
			case R.id.btn_gocompleted:
				if (activity.examMode) {
					mIntent.setClass(activity.context, NQ09_NewExamActivity.class);
					mIntent.putExtra("isDisplayAnalyze", false);
					mIntent.putExtra("isRedo", true);
					mIntent.putExtra("restartDo", true);
					activity.setResult(Activity.RESULT_OK, mIntent);
				} else {
					mIntent.setClass(activity.context, NQ04_NewExActivity.class);
					mIntent.putExtra("isDisplayAnalyze", false);
					mIntent.putExtra("isRedo", true);
					mIntent.putExtra("restartDo", true);
					activity.setResult(Activity.RESULT_OK, mIntent);
				}
				activity.finish();
				break;
			case R.id.btn_collection:
				// For FAVEXAMTYPE, VIPFAVQUES and QNOTESEXAMTYPE nothing is saved or submitted;
				// the caller gets isDisplayAnalyze=true and the sheet closes.
				if (activity.examFlag == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || activity.examFlag == ExamTypeEnum.VIPFAVQUES.TYPEVALUE
						|| activity.examFlag == ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE) {
					mIntent.setClass(activity.context, NQ04_NewExActivity.class);
					mIntent.putExtra("isDisplayAnalyze", true);
					activity.setResult(Activity.RESULT_OK, mIntent);
					activity.finish();

				} else if (activity.appState.isGuest(activity.context)) {
					// One dialog listener opens the login screen and the other finishes this
					// activity; neither saves answers.
					ConfirmDialog.show(activity.context, R.string.dialog_prompt_title,
							activity.getString(R.string.dialog_en005), R.string.go_check, R.string.operation_1,
							new AnswerSheetLoginClickListener(this), new AnswerSheetCancelClickListener(this));
				} else {
					activity.appState.addActivity((Activity) activity.context);
					// Answers are saved locally only for a local (offline) session and not in
					// analysis view.
					if (activity.isOffline && !activity.displayAnalyze) {
						activity.answerHelper.saveQuestionRecord(activity.context, activity.questions, activity.totalCount,
								activity.examId);
					}
					// Practice path: not exam mode and not BATTLEWININTEGRAL.
					if (!activity.examMode && activity.examFlag != ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {
						// Error-type sessions start saving the first queued right/wrong item;
						// AnswerSheetSaveTask chains through the rest. launchResult is called at
						// once, without waiting for those saves.
						if (activity.examFlag == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
							if (activity.rightErrorQues != null && activity.rightErrorQues.size() > 0) {
								activity.saveAnswers(activity.rightErrorQues.get(0));
							}
							activity.launchResult(mIntent);
						} else {
							NetworkChecker n = new NetworkChecker();
							// 网络可用
							if (n.isConnected(activity.context)) {
								String text = activity.buildAnswerString();
								if (!TextUtils.isEmpty(text)) {
									activity.submitAnswers(text);
								} else {
									activity.launchResult(mIntent);
								}
							} else {
								activity.launchResult(mIntent);
							}
						}
					} else {
						// Exam mode and BATTLEWININTEGRAL store the context in
						// appState.submitContext first; the submit-or-fallback logic after it is
						// the same as in the practice branch.
						activity.appState.submitContext = activity.context;
						NetworkChecker n = new NetworkChecker();
						// 网络可用
						if (n.isConnected(activity.context)) {
							String text = activity.buildAnswerString();
							if (!TextUtils.isEmpty(text)) {
								activity.submitAnswers(text);
							} else {
								activity.launchResult(mIntent);
							}
						} else {
							activity.launchResult(mIntent);
						}
					}
				}
				break;
		}
	}
}
