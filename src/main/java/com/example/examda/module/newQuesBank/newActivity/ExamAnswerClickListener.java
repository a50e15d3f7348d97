/*
 * Handles a click on one answer option. A click on a question that isActivity.isAnswered reports
 * as answered is ignored. Otherwise the button's label is read and passed, with the stored answer
 * and option view, to the activity's selectAnswer.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.Button;

class ExamAnswerClickListener implements View.OnClickListener{

    final NQ04_NewExActivity activity;
    private final String examId;
    private final Button answerButton;
    private final String answer;
    private final View optionView;

    ExamAnswerClickListener(NQ04_NewExActivity activity,String examId,Button btn,String answer,View optionView){
        this.activity = activity;
        this.examId = examId;
        answerButton = btn;
        this.answer = answer;
        this.optionView = optionView;
    }

    @Override
    public void onClick(View v) {
        if(activity.isAnswered(examId)){
            return;
        }else{
            // The label is read at click time, so a text change made after construction is what
            // gets sent.
            String engOption = answerButton.getText().toString();
            //答案选择
            activity.selectAnswer(examId,examId,engOption,answer,optionView);
        }
    }
}
