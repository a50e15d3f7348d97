/*
 * Closes the battle results screen with a result intent that tells the screen it returns to how to
 * reopen the exam. The intent names the screen to reopen (the answer sheet or the exam) and
 * chooses between analysis and redo. It can also name a question, and the constructor values pick
 * which of these is sent.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 查看解析: returns to the battle exam (through the answer sheet when it opened this screen) with
 * the analysis shown. AnswerCardClickListener (at a question) and RetryBattleClickListener (to
 * answer again, isRedo, without the analysis) are this return with their values.
 */
class ReviewClickListener implements View.OnClickListener {
    final NQ36_BattleResultsActivity activity;
    private final boolean redo;
    private final int position;

    ReviewClickListener(NQ36_BattleResultsActivity activity) {
        // -1 means no question: onClick adds "position" only when it is above -1, so the returning
        // screen keeps its own place.
        this(activity, false, -1);
    }

    protected ReviewClickListener(NQ36_BattleResultsActivity activity, boolean redo, int position) {
        this.activity = activity;
        this.redo = redo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String action = activity.getIntent().getStringExtra("action");
        Intent intent = new Intent();
        // Only an "action" extra equal to "answersheet" names the answer sheet; any other value,
        // or none, names the exam screen.
        intent.setClass(activity.context, "answersheet".equals(action) ? NQ05_AnswerSheetActivity.class : NQ09_NewExamActivity.class);
        if (redo) {
            intent.putExtra("isRedo", true);
        }
        // isDisplayAnalyze is always the opposite of redo, so a review shows the analysis and a
        // redo starts without it.
        intent.putExtra("isDisplayAnalyze", !redo);
        intent.putExtra("isExamMode", true);
        if (position > -1) {
            intent.putExtra("position", position);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
