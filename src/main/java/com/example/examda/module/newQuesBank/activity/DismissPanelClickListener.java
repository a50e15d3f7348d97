/*
 * Hides the panel for good: it first stores the hidden state through UserManager, then sets the
 * panel view to GONE.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.data.UserManager;

/**
 * 隐藏面板按钮点击监听
 */
class DismissPanelClickListener implements View.OnClickListener {

    final NQ01_NewQuestionDbActivity activity;

    DismissPanelClickListener(NQ01_NewQuestionDbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserManager.getInstance(activity.context).setPanelShown(false);
        activity.panelView.setVisibility(View.GONE);
    }
}
