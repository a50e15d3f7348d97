/*
 * Opens NQ18_QuestCorrectActivity with the "examId" extra, like QuestCorrectClickListener, but
 * holds NQ09_NewExamActivity so it can check the exam type first.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.base.ExamTypeEnum;

class QuestCorrectNotesClickListener implements View.OnClickListener {
    private final String examId;
    final NQ09_NewExamActivity activity;

    QuestCorrectNotesClickListener(NQ09_NewExamActivity activity, String examId) {
        this.activity = activity;
        this.examId = examId;
    }

    @Override
    public void onClick(View view) {
        // In the QNOTESEXAMTYPE exam type the tap is ignored and nothing opens.
        if (activity.examType != ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE) {
            Intent intent = new Intent();
            intent.setClass(activity.context, NQ18_QuestCorrectActivity.class);
            intent.putExtra("examId", examId);
            activity.startActivity(intent);
        }

    }
}
