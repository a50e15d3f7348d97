package com.example.examda.module.newQuesBank.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 答题卡的题号: returns to the battle exam at that question with the analysis shown.
 */
final class AnswerCardClickListener implements View.OnClickListener {
    final NQ36_BattleResultsActivity activity;
    private final int position;

    AnswerCardClickListener(NQ36_BattleResultsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String action = activity.getIntent().getStringExtra("action");
        Intent intent = new Intent();
        intent.setClass(activity.context, "answersheet".equals(action) ? NQ05_AnswerSheetActivity.class : NQ09_NewExamActivity.class);
        intent.putExtra("isDisplayAnalyze", true);
        intent.putExtra("isExamMode", true);
        intent.putExtra("position", position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
