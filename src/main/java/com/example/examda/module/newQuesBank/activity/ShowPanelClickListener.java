/*
 * Swaps two views: the show-panel button goes to GONE and the panel becomes VISIBLE. Unlike the
 * dismiss listener, it writes no stored flag.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 显示面板按钮点击监听
 */
class ShowPanelClickListener implements View.OnClickListener {

    final NQ01_NewQuestionDbActivity activity;

    ShowPanelClickListener(NQ01_NewQuestionDbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPanelView.setVisibility(View.GONE);
        activity.panelView.setVisibility(View.VISIBLE);
    }
}
