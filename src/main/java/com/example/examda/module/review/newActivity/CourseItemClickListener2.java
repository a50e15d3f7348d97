/*
 * Opens the course details screen for one course row, choosing the extras by how the course is
 * made up.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.entitys.CourseMyClass;

class CourseItemClickListener2 implements View.OnClickListener {

	final CourseListAdapter2 adapter;
	private final CourseMyClass course;

	CourseItemClickListener2(CourseListAdapter2 adapter, CourseMyClass course) {
		this.adapter = adapter;
		this.course = course;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, NR10_CourseDetailsActivity.class);
		// A course whose getZhuheTf() is 1 or that has any children passes its id as "myclassid"
		// with free=1. Every other course passes it as "courseId" with free=3. The slot left
		// unused, and teacherid, are "0".
		if (course.getZhuheTf() == 1 || course.getChildren().size() > 0) {
			intent.putExtra("free", 1);
			intent.putExtra("courseId", "0");
			intent.putExtra("myclassid", course.getMyClassId());
			intent.putExtra("teacherid", "0");
			intent.putExtra("expiresDate", adapter.activity.expiresDate);
		} else {
			intent.putExtra("free", 3);
			intent.putExtra("courseId", course.getMyClassId());
			intent.putExtra("myclassid", "0");
			intent.putExtra("teacherid", "0");
			intent.putExtra("expiresDate", adapter.activity.expiresDate);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.activity.startActivity(intent);
	}

}
