package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 报告按钮点击监听器
 */
final class QuesDbReportClickListener implements View.OnClickListener {
	final NQ01_NewQuestionDbActivity activity;

	QuesDbReportClickListener(NQ01_NewQuestionDbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The report opens only when interceptClick returns false; the event is logged before the
		// login check, so guests are counted too.
		if (!activity.interceptClick(activity.getString(R.string.aty_exam_wait))) {
			MobclickAgent.onEvent(activity.context, "exam_report");
			if (activity.appState.isGuest(activity.context)) {
				Intent mIntent = new Intent(activity.context, NO01_UserLoginActivity.class);
				activity.startActivity(mIntent);
			} else {
				Intent mIntent = new Intent(activity.context, Q25_QuestionPGActivity.class);
				// The report page gets the current user info as the "data" extra.
				mIntent.putExtra("data", activity.appState.getUser(activity.context).getUserId());
				activity.startActivity(mIntent);
			}
		}
	}
}
