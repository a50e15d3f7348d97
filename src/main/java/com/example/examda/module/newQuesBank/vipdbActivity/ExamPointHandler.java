/*
 * Runs on the main looper, so messages the bridge sends from the WebView's JavaScript thread start
 * activities on the UI thread.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.examda.module.own.activity.O04_PublicWebActivity;

/** 考点详情: a tapped picture of the text (what 1, obj its address) opens on a page of its own. */
class ExamPointHandler extends Handler {
	final VA06_ExamPointDetailActivity activity;

	ExamPointHandler(VA06_ExamPointDetailActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The picture's address opens in O04_PublicWebActivity with an empty title and type 1;
			// messages with any other what value are ignored.
			activity.startActivity(new Intent(activity.context, O04_PublicWebActivity.class)
					.putExtra("title", "").putExtra("url", (String) msg.obj).putExtra("type", 1));
		}
	}
}
