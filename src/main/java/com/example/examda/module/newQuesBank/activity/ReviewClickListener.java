package com.example.examda.module.newQuesBank.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 查看解析: returns to the battle exam (through the answer sheet when it opened this screen) with
 * the analysis shown.
 */
final class ReviewClickListener implements View.OnClickListener {
    final NQ36_BattleResultsActivity activity;

    ReviewClickListener(NQ36_BattleResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String action = activity.getIntent().getStringExtra("action");
        Intent intent = new Intent();
        intent.setClass(activity.context, "answersheet".equals(action) ? NQ05_AnswerSheetActivity.class : NQ09_NewExamActivity.class);
        intent.putExtra("isDisplayAnalyze", true);
        intent.putExtra("isExamMode", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
