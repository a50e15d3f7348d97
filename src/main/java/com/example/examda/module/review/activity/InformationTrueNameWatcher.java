/*
 * Reuses the phone watcher unchanged for the name field.
 */
package com.example.examda.module.review.activity;

/**
 * 姓名: each change updates the submit button.
 */
class InformationTrueNameWatcher extends InformationTelWatcher {

	InformationTrueNameWatcher(R11_InformationActivity activity) {
		super(activity);
	}
}
