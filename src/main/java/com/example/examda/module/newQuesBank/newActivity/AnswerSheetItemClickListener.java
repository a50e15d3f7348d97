/*
 * Handles a tap on one answer-sheet cell: it returns RESULT_OK with the zero-based question
 * position and the current isDisplayAnalyze flag, then finishes the sheet.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AnswerSheetItemClickListener implements View.OnClickListener {

    /**
     * Instantiates a new answer sheet item click listener.
     *
     * @param adapter  the adapter
     * @param position the position
     */
    AnswerSheetItemClickListener(AnswerSheetGridAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed at construction; the adapter creates a new listener on each
        // getView.
        this.position = position;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        // Both branches put the same extras, so the result does not depend on examMode.
        if (adapter.activity.examMode) {
            intent.putExtra("isDisplayAnalyze", adapter.activity.displayAnalyze);
            intent.putExtra("position", position);
            adapter.activity.setResult(Activity.RESULT_OK, intent);
        } else {
            intent.putExtra("isDisplayAnalyze", adapter.activity.displayAnalyze);
            intent.putExtra("position", position);
            adapter.activity.setResult(Activity.RESULT_OK, intent);
        }
        adapter.activity.finish();
    }

    final AnswerSheetGridAdapter adapter;

    private final int position;

}
