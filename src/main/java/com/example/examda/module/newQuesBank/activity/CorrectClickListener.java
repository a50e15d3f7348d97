/*
 * Click listener that opens NQ18_QuestCorrectActivity for one question, passing the question's id
 * under the extra "examId".
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.base.ExamTypeEnum;

class CorrectClickListener implements View.OnClickListener {
    private final String examId;
    final NQ04_NewExActivity activity;

    CorrectClickListener(NQ04_NewExActivity activity, String examId) {
        this.activity = activity;
        this.examId = examId;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the activity's examType equals the QNOTESEXAMTYPE value. Every
        // other exam type opens the screen.
        if (this.activity.examType != ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE) {
            Intent intent = new Intent();
            intent.setClass(this.activity.context, NQ18_QuestCorrectActivity.class);
            intent.putExtra("examId", this.examId);
            this.activity.startActivity(intent);
        }
    }
}
