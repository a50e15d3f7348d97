/*
 * Click handler for one answer sheet cell. It returns the cell's zero-based position and the
 * activity's displayAnalyze flag as RESULT_OK, then finishes the sheet.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 答题卡Item点击监听器
 * 处理答题卡列表项的点击事件，用于选择跳转到对应题目
 */
final class AnswerSheetItemClickListener implements View.OnClickListener {
	final AnswerSheetGridAdapter adapter;
	/**
	 * Captured when getView binds the cell.
	 */
	private final int position;

	AnswerSheetItemClickListener(AnswerSheetGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent();
		if (adapter.activity.examMode) {
			mIntent.putExtra("isDisplayAnalyze", adapter.activity.displayAnalyze);
			mIntent.putExtra("position", position);
			adapter.activity.setResult(Activity.RESULT_OK, mIntent);
		} else {
			mIntent.putExtra("isDisplayAnalyze", adapter.activity.displayAnalyze);
			mIntent.putExtra("position", position);
			adapter.activity.setResult(Activity.RESULT_OK, mIntent);
		}
		adapter.activity.finish();
	}
}
