/*
 * Handles the practice report's buttons. The bank button resets the shared app state and closes
 * the report without setting a result. Every other button hands back a RESULT_OK intent that names
 * the screen to reopen and says whether to redo the practice or show its analysis.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.R;

/**
 * 练习报告的按钮: redo and the analysis go back to the practice (through the answer sheet when it
 * opened the report); back to the bank closes the practice screens kept under the report.
 */
final class ExerReportClickListener implements View.OnClickListener {
    final NQ32_ExerReportActivity activity;

    ExerReportClickListener(NQ32_ExerReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nq32_btn_bank) {
            // The bank button finishes without calling setResult, so the caller gets none of the
            // extras set below.
            activity.appState.reset();
            activity.finish();
            return;
        }
        // Any button other than redo counts as the analysis button, so isRedo and isDisplayAnalyze
        // are always opposites.
        boolean redo = v.getId() == R.id.nq32_btn_redo;
        Intent intent = new Intent();
        // The intent names the answer sheet only when the report was opened with action
        // "answersheet"; any other value, or none, names the practice screen.
        intent.setClass(activity.context, "answersheet".equals(activity.getIntent().getStringExtra("action"))
                ? NQ05_AnswerSheetActivity.class : NQ04_NewExActivity.class);
        intent.putExtra("isRedo", redo);
        intent.putExtra("isDisplayAnalyze", !redo);
        intent.putExtra("isExamMode", false);
        intent.putExtra("examFlag", activity.examFlag);
        // The result is set before finish so that it goes back with the report when it closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
