/*
 * Handles the redo and analysis buttons on the exercise report screen, choosing by view id. Redo
 * for the chapter exam type resets app state and starts the chapter filter screen. Redo for other
 * types, and analysis, return a result Intent carrying flags for the caller and then finish. The
 * intent's action extra decides whether that result names the answer sheet screen or the practice
 * screen.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.activity.NQ03_ChapterFilterActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;

class ReportActionClickListener implements View.OnClickListener {
    final NQ32_ExerReportActivity activity;

    ReportActionClickListener(NQ32_ExerReportActivity nQ32_ExerReportActivity) {
        this.activity = nQ32_ExerReportActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Only the exact value answersheet selects the answer sheet screen; null or any other
        // value selects the practice screen.
        String stringExtra = this.activity.getIntent().getStringExtra("action");
        switch (view.getId()) {
            case R.id.nq32_btn_redo:
                if (this.activity.examType == ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE) {
                    // appState is reset before the chapter filter screen starts, and the report is
                    // finished so back does not return to it.
                    this.activity.appState.reset();
                    intent.setClass(this.activity.context, NQ03_ChapterFilterActivity.class);
                    intent.putExtra("chapterId", this.activity.chapterId);
                    intent.putExtra("classId", this.activity.getIntent().getStringExtra("classId"));
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    return;
                } else if (this.activity.examType == ExamTypeEnum.EASYERROR.TYPEVALUE) {
                    if (stringExtra == null || !stringExtra.equals("answersheet")) {
                        intent.setClass(this.activity.context, NQ04_NewExActivity.class);
                    } else {
                        intent.setClass(this.activity.context, NQ05_AnswerSheetActivity.class);
                    }
                    // Error redo sets only isErrorRedo and isRedo, with none of the display or
                    // mode flags.
                    intent.putExtra("isErrorRedo", true);
                    intent.putExtra("isRedo", true);
                    // The Intent is handed back through setResult and is not started here.
                    this.activity.setResult(-1, intent);
                    this.activity.finish();
                    return;
                } else {
                    if (stringExtra == null || !stringExtra.equals("answersheet")) {
                        intent.setClass(this.activity.context, NQ04_NewExActivity.class);
                    } else {
                        intent.setClass(this.activity.context, NQ05_AnswerSheetActivity.class);
                    }
                    // A general redo asks for a retest with analysis hidden and exam mode off, and
                    // passes the report's exam type as examFlag.
                    intent.putExtra("isRedo", true);
                    intent.putExtra("isDisplayAnalyze", false);
                    intent.putExtra("isReTest", true);
                    intent.putExtra("examFlag", this.activity.examType);
                    intent.putExtra("isExamMode", false);
                    this.activity.setResult(-1, intent);
                    this.activity.finish();
                    return;
                }
            case R.id.nq32_btn_analysis:
                if (stringExtra == null || !stringExtra.equals("answersheet")) {
                    intent.setClass(this.activity.context, NQ04_NewExActivity.class);
                } else {
                    intent.setClass(this.activity.context, NQ05_AnswerSheetActivity.class);
                }
                // Analysis returns with isDisplayAnalyze true and exam mode off.
                intent.putExtra("isDisplayAnalyze", true);
                intent.putExtra("isExamMode", false);
                this.activity.setResult(-1, intent);
                this.activity.finish();
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
