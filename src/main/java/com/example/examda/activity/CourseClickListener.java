/*
 * Opens the course details screen for the first studyList entry. InformationHandler attaches it
 * only to the course card, which it builds only when that list is non-empty.
 */
package com.example.examda.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.newActivity.NR10_CourseDetailsActivity;

class CourseClickListener implements View.OnClickListener {
	final InformationHandler handler;

	CourseClickListener(InformationHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(handler.activity.context, NR10_CourseDetailsActivity.class);
		i.putExtra("free", 1);
		i.putExtra("courseId", handler.activity.studyList.get(0).getCourseId());
		i.putExtra("myclassid", handler.activity.studyList.get(0).getClassId());
		// teacherid is sent as the string "0", while free is sent as an int.
		i.putExtra("teacherid", "0");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		handler.activity.startActivity(i);
	}

}
