/*
 * Returns the tapped class to the caller: its my-class id and teacher id go back in the result
 * intent under "myclassid" and "teacherid" with RESULT_OK, and the selecting activity finishes.
 */
package com.example.examda.module.review.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.entitys.TeacherGroup;

class ClassSelectListener implements View.OnClickListener {
    final ReviewExpandableAdapter adapter;
    private final TeacherGroup item;

    ClassSelectListener(ReviewExpandableAdapter adapter, TeacherGroup item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View arg0) {
        Intent result = new Intent();
        result.putExtra("myclassid", item.getMyClassId());
        result.putExtra("teacherid", item.getTeacherId());
        adapter.activity.setResult(Activity.RESULT_OK, result);
        adapter.activity.finish();
    }
}
