/*
 * Sends the current section through submitAnswers unless noteIds already contains it. Section "0"
 * and a null noteIds never block the send; otherwise a hint toast is shown.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

/**
 * 注意事项按钮点击监听器
 */
final class NewExNoticeClickListener implements View.OnClickListener {
	final NQ04_NewExActivity activity;

	NewExNoticeClickListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.noteIds == null || !activity.noteIds.contains(activity.currentSection) || activity.currentSection.equals("0")) {
			activity.submitAnswers(activity.currentSection);
		} else {
			ToastUtil.showToast(activity.context, activity.getString(R.string.hint_11));
		}
	}
}
