package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.bravoza.library.methods.network.NetworkChecker;

class StartExamClickListener implements View.OnClickListener {
	final NQ04_NewExActivity activity;

	StartExamClickListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	/**
	 * With no network, the result screen opens directly. For the listed types, a user the session
	 * check flags is sent to login. Otherwise the answers are submitted, with reloadMode set
	 * when there is a paper id or VIP mode, and submitMode set in all other cases.
	 */
	public void onClick(View paramView) {
		boolean bool = new NetworkChecker()
				.isConnected(this.activity.context);
		if (bool) {
			if (!activity.isPaperOrBattleExam()
					&& this.activity.examType != ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE && this.activity.examType != ExamTypeEnum.DAILYEXAMTYPE.TYPEVALUE
							&& this.activity.examType != ExamTypeEnum.EASYERROR.TYPEVALUE && !activity.isVipMode()
							&& this.activity.examType != ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
				if (this.activity.examType == ExamTypeEnum.ERROREXAMTYPE.TYPEVALUE) {
					// Only the first selected answer is committed before the result screen opens.
					if ((this.activity.selectedAnswers != null) && (this.activity.selectedAnswers.size() > 0))
						this.activity.submitAnswers(this.activity.selectedAnswers.get(0));
					this.activity.openResultActivity();
				}
			} else if (this.activity.appState
					.isGuest(this.activity.context)) {
				this.activity.startActivity(new Intent(
						this.activity.context,
						NO01_UserLoginActivity.class));
			} else if ((this.activity.paperId != null) || activity.isVipMode()) {
				this.activity.reloadMode = 1;
				this.activity.submitExam(false);
			} else {
				this.activity.submitMode = 1;
				this.activity.submitExam(false);
			}
		} else
			this.activity.openResultActivity();
	}
}
