/*
 * Configures ReviewClickListener with isRedo true and -1 for the results screen.
 */
package com.example.examda.module.newQuesBank.activity;

/**
 * 再来一次 / 重新挑战: returns to the battle exam (through the answer sheet when it opened this
 * screen) to answer it again without the analysis: the return of ReviewClickListener with isRedo.
 */
final class RetryBattleClickListener extends ReviewClickListener {

    RetryBattleClickListener(NQ36_BattleResultsActivity activity) {
        super(activity, true, -1);
    }
}
