/*
 * Runs a class-rank request through ExamRequest on its own thread for the ID of the mark given at
 * construction; ExpandToggleListener starts it with the mark it has just deleted.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;

import com.example.examda.api.ExamRequest;
import com.example.examda.entitys.GetMarks;

// 在后台线程中按该班级ID发起请求
class ViewClassThread extends Thread {

	final ExpandToggleListener parent;
	private final Activity activity;
	private final GetMarks mark;

	ViewClassThread(ExpandToggleListener parent, Activity activity, GetMarks mark) {
		super();
		this.parent = parent;
		this.activity = activity;
		this.mark = mark;
	}

	@Override
	public void run() {
		new ExamRequest().getClassRank(activity, mark.getClassId());
	}

}
