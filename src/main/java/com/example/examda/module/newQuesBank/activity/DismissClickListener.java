/*
 * Closes the activity's pop window by calling dismiss on it when the bound view is clicked.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 关闭弹出窗口的单击监听器
 */
class DismissClickListener implements View.OnClickListener {

	final NQ07_MockExamActivity activity;
	
	DismissClickListener(NQ07_MockExamActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.pop.dismiss();
	}
	
}
