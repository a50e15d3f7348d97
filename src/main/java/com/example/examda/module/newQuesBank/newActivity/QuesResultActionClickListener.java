/*
 * Handles the two buttons on the result screen, review and redo. Each returns RESULT_OK with
 * isExamMode true and finishes the screen. The "action" extra picks the target class:
 * "answersheet" names NQ05_AnswerSheetActivity, and anything else, including a missing extra,
 * names NQ09_NewExamActivity.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.R;

class QuesResultActionClickListener implements View.OnClickListener {

    /**
     * Instantiates a new ques result action click listener.
     *
     * @param activity the activity
     */
    QuesResultActionClickListener(NQ06_QuesResultActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        // 进入解析
        final String action = activity.getIntent().getStringExtra("action");
        final Intent intent = new Intent();
        // Taps on any other view id set no result and leave the screen open.
        switch (v.getId()) {
            case R.id.nq_result_action_analysis:   // 错误回顾
                // Review asks the caller to display analysis.
                intent.putExtra("isDisplayAnalyze", true);
                if (action != null && action.equals("answersheet")) {
                    intent.setClass(activity.context, NQ05_AnswerSheetActivity.class);
                } else {
                    intent.setClass(activity.context, NQ09_NewExamActivity.class);
                }
                intent.putExtra("isExamMode", true);
                // The result is set before finish so that it reaches the caller's result handling.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case R.id.nq_result_action_redo:    // 继续重做
                // Redo sets isRedo and turns analysis off.
                intent.putExtra("isRedo", true);
                intent.putExtra("isDisplayAnalyze", false);
                if (action != null && action.equals("answersheet")) {
                    intent.setClass(activity.context, NQ05_AnswerSheetActivity.class);
                } else {
                    intent.setClass(activity.context, NQ09_NewExamActivity.class);
                }
                intent.putExtra("isExamMode", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }

    private final NQ06_QuesResultActivity activity;

}
