/*
 * Ends a practice session. ERROREXAMTYPE does nothing here, and CHAPTEREXAMTYPE just calls
 * finishWithResult. Other types finish without submitting when offline, prompt guests to log in
 * and stay open, and submit before finishing for logged-in users.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.bravoza.library.methods.network.NetworkChecker;

/**
 * 练习结束按钮点击监听器
 * 处理练习结束、提交或直接完成的逻辑
 */
final class NewExOperateClickListener implements View.OnClickListener {
	final NQ04_NewExActivity activity;

	NewExOperateClickListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE || activity.examType == ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE) {
			if (activity.examType == ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE)
				activity.finishWithResult();
		} else {
			NetworkChecker networkChecker = new NetworkChecker();
			// 网络可用
			if (networkChecker.isConnected(activity.context)) {
				// 未登陆用户，弹出登陆框
				if (activity.appState.isGuest(activity.context)) {
					activity.showLoginDialog();
				} else if (!activity.isPaperOrBattleExam() && !activity.isVipMode()) {
					// submitMode is 2 for ordinary practice and -1 for paper, battle or VIP
					// sessions; in both cases submitExam runs before finishWithResult.
					activity.submitMode = 2;
					activity.submitExam(true);
					activity.finishWithResult();
				} else {
					activity.submitMode = -1;
					activity.submitExam(true);
					activity.finishWithResult();
				}
			} else {
				activity.finishWithResult();
			}
		}
	}
}
