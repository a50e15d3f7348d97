package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.examda.module.newQuesBank.base.QuesTypeEnum;

/**
 * 判断题, the row of the first image (view 2131362881, its image 2131362882): answers "0", the
 * value bindQuestionView / buildJudgementOptions show on that image (the data's "1" is 对, "0" 错).
 */
class JudgementTrueClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String examId;
    private final ImageView chosenImage;
    private final ImageView otherImage;
    private final String correctAnswer;

    JudgementTrueClickListener(NQ09_NewExamActivity activity, String examId, ImageView chosenImage,
            ImageView otherImage, String correctAnswer) {
        this.activity = activity;
        this.examId = examId;
        this.chosenImage = chosenImage;
        this.otherImage = otherImage;
        this.correctAnswer = correctAnswer;
    }

    @Override
    public void onClick(View v) {
        if (activity.isAnswerLocked(examId)) {
            return;
        }
        chosenImage.setImageResource(activity.themeAttrUpper3.resourceId);
        otherImage.setImageResource(activity.themeAttrUpper1.resourceId);
        activity.recordAnswer(examId, "0", QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
        activity.updateAnswerEntity("0", examId);
        if (activity.autoAdvance && !activity.showAnalysis) {
            Message msg = Message.obtain(activity.answerHandler);
            msg.what = 1;
            msg.obj = "0_" + correctAnswer;
            activity.answerHandler.sendMessageDelayed(msg, 500L);
        }
        activity.promptSubmitOnLast();
    }
}
