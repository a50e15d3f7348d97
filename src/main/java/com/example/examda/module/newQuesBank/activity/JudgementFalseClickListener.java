package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.examda.module.newQuesBank.base.QuesTypeEnum;

/**
 * 判断题, the row of the second image (view 2131362884, its image 2131362885): answers "1", the
 * value bindQuestionView / buildJudgementOptions show on that image (the data's "1" is 对, "0" 错).
 */
class JudgementFalseClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String examId;
    private final ImageView chosenImage;
    private final ImageView otherImage;
    private final String correctAnswer;

    JudgementFalseClickListener(NQ09_NewExamActivity activity, String examId, ImageView chosenImage,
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
        chosenImage.setImageResource(activity.themeAttrUpper4.resourceId);
        otherImage.setImageResource(activity.themeAttrY.resourceId);
        activity.recordAnswer(examId, "1", QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
        activity.updateAnswerEntity("1", examId);
        if (activity.autoAdvance && !activity.showAnalysis) {
            Message msg = Message.obtain(activity.answerHandler);
            msg.what = 1;
            msg.obj = "1_" + correctAnswer;
            activity.answerHandler.sendMessageDelayed(msg, 500L);
        }
        activity.promptSubmitOnLast();
    }
}
