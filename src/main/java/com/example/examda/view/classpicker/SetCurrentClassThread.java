/*
 * Requests the class summary on its own thread for whichever class AppConfig holds as current when
 * the thread runs; ExpandToggleListener starts it right after changing the current class.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;

import com.example.examda.api.ExamRequest;
import com.example.examda.config.AppConfig;

// 在后台线程中按当前班级ID发起请求
class SetCurrentClassThread extends Thread {

	final ExpandToggleListener parent;
	private final Activity activity;
	private final AppConfig manager;

	SetCurrentClassThread(ExpandToggleListener parent, Activity activity,
			AppConfig manager) {
		super();
		this.parent = parent;
		this.activity = activity;
		this.manager = manager;
	}

	@Override
	public void run() {
		new ExamRequest().getClassSummary(activity,  manager.getCurrentClass(activity)
						.getClassId());
	}

}
