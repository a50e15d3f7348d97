/*
 * Handles the result screen's btn_redo and btn_home buttons; each returns RESULT_OK to the caller
 * and finishes. The result intent names NQ05_AnswerSheetActivity when the launching intent's
 * action extra is "answersheet", and NQ09_NewExamActivity otherwise. Both buttons set isExamMode
 * to true.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.R;

/**
 * 做题结果页面操作按钮点击监听器
 * 处理重做和查看解析按钮的点击事件
 */
final class QuesResultActionClickListener implements View.OnClickListener {
	final NQ06_QuesResultActivity activity;

	QuesResultActionClickListener(NQ06_QuesResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String ac = activity.getIntent().getStringExtra("action");
		Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.btn_redo:
			// btn_redo sets isRedo with analysis off; btn_home sets isDisplayAnalyze to true
			// instead.
			mIntent.putExtra("isRedo", true);
			mIntent.putExtra("isDisplayAnalyze", false);
			if (ac != null && ac.equals("answersheet")) {
				mIntent.setClass(activity.context, NQ05_AnswerSheetActivity.class);
			} else {
				mIntent.setClass(activity.context, NQ09_NewExamActivity.class);
			}
			mIntent.putExtra("isExamMode", true);
			activity.setResult(Activity.RESULT_OK, mIntent);
			activity.finish();
			break;
		case R.id.btn_home:
			mIntent.putExtra("isDisplayAnalyze", true);
			if (ac != null && ac.equals("answersheet")) {
				mIntent.setClass(activity.context, NQ05_AnswerSheetActivity.class);
			} else {
				mIntent.setClass(activity.context, NQ09_NewExamActivity.class);
			}
			mIntent.putExtra("isExamMode", true);
			activity.setResult(Activity.RESULT_OK, mIntent);
			activity.finish();
			break;
		}
	}
}
