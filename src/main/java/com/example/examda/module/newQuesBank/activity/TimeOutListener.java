/*
 * Adds no behaviour of its own: the time-out dialog reuses LastQuestionSubmitListener's hand-in
 * unchanged, so any change there changes this path too.
 */
package com.example.examda.module.newQuesBank.activity;

/**
 * 考试时间到: the dialog's button hands the paper in (as a normal hand-in: submitState 1, or -5 in
 * a battle), as LastQuestionSubmitListener does.
 */
class TimeOutListener extends LastQuestionSubmitListener {

    TimeOutListener(NQ09_NewExamActivity activity) {
        super(activity);
    }
}
