/*
 * On message 1, applies the activity's pendingDetail if one is set. Every message, including 1,
 * then reaches Handler's default handleMessage.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Handler;
import android.os.Message;

class PageLoadHandler extends Handler {
	final NQ09_NewExamActivity activity;

	PageLoadHandler(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 1:
				if(this.activity.pendingDetail != null) {
					this.activity.applyPendingDetail(this.activity.pendingDetail);
				}
			default:
				super.handleMessage(msg);
		}
	}
}
