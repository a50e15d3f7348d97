/*
 * Answer-option click handler that behaves like ExamAnswerClickListener. A click on an already
 * answered question does nothing; otherwise the button's current text goes to selectAnswer with
 * the stored answer and option view.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.Button;

class ExamAnswerSelectListener implements View.OnClickListener{

    final NQ04_NewExActivity activity;
    private final String examId;
    private final Button answerButton;
    private final String answer;
    /**
     * View of this option, handed unchanged to selectAnswer.
     */
    private final View optionView;

    ExamAnswerSelectListener(NQ04_NewExActivity activity,String examId,Button btn,String answer,View optionView){
        this.activity = activity;
        this.examId = examId;
        answerButton = btn;
        this.answer = answer;
        this.optionView = optionView;
    }
    @Override
    public void onClick(View v) {
        //判断是否已经答过该题，答过则不响应
        if(activity.isAnswered(examId)){
            return;
        }else{
            String engOption = answerButton.getText().toString();
            //答案选择
            activity.selectAnswer(examId,examId,engOption,answer,optionView);
        }
    }
}
