/*
 * Opens the question correction screen with the examId extra; unlike CorrectClickListener, it does
 * so for every exam type.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.activity.NQ18_QuestCorrectActivity;

/**
 * 纠错按钮点击监听器
 * <p>
 * 点击后跳转到题目纠错页面，传递考试ID。
 * </p>
 */
class QuestCorrectClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    /**
     * The id is fixed when the listener is built, so each question view needs its own instance.
     */
    private final String examId;

    QuestCorrectClickListener(NQ09_NewExamActivity activity, String examId) {
        this.activity = activity;
        this.examId = examId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.context, NQ18_QuestCorrectActivity.class);
        intent.putExtra("examId", examId);
        activity.startActivity(intent);
    }
}
