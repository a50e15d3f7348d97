/*
 * Adds nothing to LastQuestionSubmitListener: confirming exit runs the same hand-in as submitting
 * at the last question.
 */
package com.example.examda.module.newQuesBank.activity;

/**
 * 乱斗 exit dialog, confirm: the battle is handed in now (submitState -5), passed or failed by
 * its pass rate on what is answered; the hand-in of LastQuestionSubmitListener.
 */
class BattleConfirmListener extends LastQuestionSubmitListener {

    BattleConfirmListener(NQ09_NewExamActivity activity) {
        super(activity);
    }
}
