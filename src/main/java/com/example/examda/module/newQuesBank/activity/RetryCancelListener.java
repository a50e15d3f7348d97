/*
 * Click action that finishes the activity held by the given ExamRequestHandler.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * Closes the practice page: the notice button and the "cancel" of the retry dialogs (codes 20001 and 10007).
 */
class RetryCancelListener implements View.OnClickListener {
	final ExamRequestHandler handler;

	RetryCancelListener(ExamRequestHandler handler) {
		this.handler = handler;
	}

	/**
	 * Only finishes the activity; no dialog is dismissed here.
	 */
	public void onClick(View paramView) {
		this.handler.activity.finish();
	}
}
