/*
 * Runs one class-detail request through ExamRequest on its own thread for the class ID of a mark
 * just added to the selected list; ClassItemClickListener starts it.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;

import com.example.examda.api.ExamRequest;
import com.example.examda.entitys.GetMarks;

// 在后台线程中按新加入成绩的班级ID发起请求
class AddClassThread extends Thread {

	final ClassItemClickListener parent;
	private final Activity activity;
	private final GetMarks mark;

	AddClassThread(ClassItemClickListener parent, Activity activity,
			GetMarks mark) {
		super();
		this.parent = parent;
		this.activity = activity;
		this.mark = mark;
	}

	@Override
	public void run() {
		// The request uses the ID of the mark passed to the constructor.
		new ExamRequest().getClassDetail(activity, mark.getClassId());
	}

}
