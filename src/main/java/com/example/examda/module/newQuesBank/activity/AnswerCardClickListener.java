/*
 * Passes false and the card's position to ReviewClickListener, which performs the whole return;
 * this class adds nothing else.
 */
package com.example.examda.module.newQuesBank.activity;

/**
 * 答题卡的题号: returns to the battle exam at that question with the analysis shown: the return
 * of ReviewClickListener with the card's position.
 */
final class AnswerCardClickListener extends ReviewClickListener {

    AnswerCardClickListener(NQ36_BattleResultsActivity activity, int position) {
        super(activity, false, position);
    }
}
