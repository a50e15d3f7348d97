/*
 * Called from the page's JavaScript with a picture's address. It posts a what-1 message to the
 * screen's handler, which opens the picture.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.webkit.JavascriptInterface;

/** window.imagelistner of the exam point's text: a tapped picture. */
class JsImageBridge {
	final VA06_ExamPointDetailActivity activity;

	JsImageBridge(VA06_ExamPointDetailActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void openImage(String src) {
		activity.handler.obtainMessage(1, src).sendToTarget();
	}
}
