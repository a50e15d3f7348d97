/*
 * Answers a judgement question with this row's fixed value. It marks the two images, records the
 * answer with the activity, and may queue a delayed message for the activity's answer handler. It
 * then lets the activity prompt for hand-in. The public constructor gives the first row's "0" with
 * themeAttrUpper3 and themeAttrUpper1; the subclass reuses the protected constructor for the
 * second row.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.base.QuesTypeEnum;

/**
 * 判断题, the row of the first image (view R.id.nqf_judge_false_box, its image R.id.nqf_judge_false_img): answers "0", the
 * value bindQuestionView / buildJudgementOptions show on that image (the data's "1" is 对, "0" 错).
 * JudgementFalseClickListener is this with the second row's answer and images.
 */
class JudgementTrueClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String examId;
    private final ImageView chosenImage;
    private final ImageView otherImage;
    /**
     * The question's correct value, carried only into the auto-advance message.
     */
    private final String correctAnswer;
    private final String answer;
    /**
     * Theme values whose resourceId is the image for the chosen row; otherTheme gives the image
     * for the other row.
     */
    private final TypedValue chosenTheme;
    private final TypedValue otherTheme;

    JudgementTrueClickListener(NQ09_NewExamActivity activity, String examId, ImageView chosenImage,
            ImageView otherImage, String correctAnswer) {
        this(activity, examId, chosenImage, otherImage, correctAnswer, "0", activity.themeAttrUpper3,
                activity.themeAttrUpper1);
    }

    protected JudgementTrueClickListener(NQ09_NewExamActivity activity, String examId, ImageView chosenImage,
            ImageView otherImage, String correctAnswer, String answer, TypedValue chosenTheme,
            TypedValue otherTheme) {
        this.activity = activity;
        this.examId = examId;
        this.chosenImage = chosenImage;
        this.otherImage = otherImage;
        this.correctAnswer = correctAnswer;
        this.answer = answer;
        this.chosenTheme = chosenTheme;
        this.otherTheme = otherTheme;
    }

    @Override
    public void onClick(View v) {
        // A locked question ignores the tap entirely: no images change and nothing is recorded or
        // prompted.
        if (activity.isAnswerLocked(examId)) {
            return;
        }
        chosenImage.setImageResource(chosenTheme.resourceId);
        otherImage.setImageResource(otherTheme.resourceId);
        // The answer is stored under the judgement type value, then also set on the answer entity.
        activity.recordAnswer(examId, answer, QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
        activity.updateAnswerEntity(answer, examId);
        // Auto-advance runs only when it is on and the analysis isn't showing.
        if (activity.autoAdvance && !activity.showAnalysis) {
            Message msg = Message.obtain(activity.answerHandler);
            msg.what = 1;
            // The message carries the chosen and the correct value joined by "_", e.g. "0_1" when
            // "0" is chosen and "1" is right; what is 1.
            msg.obj = answer + "_" + correctAnswer;
            // The message is handled 500 ms later, after the new images have been drawn.
            activity.answerHandler.sendMessageDelayed(msg, 500L);
        }
        // This runs after every unlocked answer, whether or not a message was queued.
        activity.promptSubmitOnLast();
    }
}
