/*
 * Forwards a click to the activity's refresh method; the listener keeps no state beyond its
 * activity reference.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

/**
 * 刷新按钮点击监听器类
 */
class RefreshClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;

    RefreshClickListener(NQ04_NewExActivity nQ04_NewExActivity) {
        this.activity = nQ04_NewExActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.refresh();
    }
}
