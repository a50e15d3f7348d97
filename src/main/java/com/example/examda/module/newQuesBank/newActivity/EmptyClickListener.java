/*
 * Click listener whose onClick does nothing, so a view it is set on takes taps with no effect.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    EmptyClickListener(NQ09_NewExamActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // empty click - no-op
    }
}
