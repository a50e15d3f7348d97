/*
 * Opens the same input dialog as the ask button, but with editMode 1. Which row was tapped does
 * not matter.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.examda.module.consult.activity.DialogActivity;

/**
 * 搜索: a tap on a question asks for a word and shows the questions that hold it (editMode 1,
 * request 5).
 */
class CurriculumItemClickListener implements AdapterView.OnItemClickListener {

    final R08_CurriculumAnsweringActivity activity;

    CurriculumItemClickListener(R08_CurriculumAnsweringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Request code 1 is shared with the ask button. editMode 1 is what marks this dialog's
        // result as a search, so it must be set before starting.
        activity.editMode = 1;
        activity.startActivityForResult(new Intent(activity.context, DialogActivity.class), 1);
    }
}
