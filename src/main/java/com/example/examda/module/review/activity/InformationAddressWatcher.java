/*
 * Reuses the phone watcher unchanged for the address field.
 */
package com.example.examda.module.review.activity;

/**
 * 地址: each change updates the submit button.
 */
class InformationAddressWatcher extends InformationTelWatcher {

	InformationAddressWatcher(R11_InformationActivity activity) {
		super(activity);
	}
}
