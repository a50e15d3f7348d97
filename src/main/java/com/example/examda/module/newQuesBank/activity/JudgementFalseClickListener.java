/*
 * Supplies the second row's answer "1" and its themes, themeAttrUpper4 for the chosen image and
 * themeAttrY for the other, to JudgementTrueClickListener's protected constructor; the whole click
 * is inherited.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.ImageView;

import com.example.examda.R;

/**
 * 判断题, the row of the second image (view R.id.nqf_judge_true_box, its image R.id.nqf_judge_true_img): answers "1", the
 * value bindQuestionView / buildJudgementOptions show on that image (the data's "1" is 对, "0" 错);
 * the click of JudgementTrueClickListener with this row's answer and images.
 */
class JudgementFalseClickListener extends JudgementTrueClickListener {

    JudgementFalseClickListener(NQ09_NewExamActivity activity, String examId, ImageView chosenImage,
            ImageView otherImage, String correctAnswer) {
        super(activity, examId, chosenImage, otherImage, correctAnswer, "1", activity.themeAttrUpper4,
                activity.themeAttrY);
    }
}
