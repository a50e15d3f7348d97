/*
 * Forwards a click to the activity's reload method; apart from the activity reference, it stores
 * nothing.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

/**
 * 重新加载按钮点击监听器类
 */
class ReloadClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;

    ReloadClickListener(NQ04_NewExActivity nQ04_NewExActivity) {
        this.activity = nQ04_NewExActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.reload();
    }
}
