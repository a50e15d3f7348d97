/*
 * Forwards a click to the activity's togglePanel.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    PanelClickListener(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.togglePanel();
    }
}
