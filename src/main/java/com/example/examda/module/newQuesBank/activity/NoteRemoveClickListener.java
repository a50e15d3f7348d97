package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

/**
 * 笔记模式的纠错按钮 (shown in the notes mode only, where the page's other button shows right or
 * wrong): opens the correction screen for the question.
 */
class NoteRemoveClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;
    private final String examId;

    NoteRemoveClickListener(NQ04_NewExActivity activity, String examId) {
        this.activity = activity;
        this.examId = examId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, NQ18_QuestCorrectActivity.class);
        intent.putExtra("examId", examId);
        activity.startActivity(intent);
    }
}
