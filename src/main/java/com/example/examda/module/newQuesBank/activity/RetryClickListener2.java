/*
 * Handles the guest dialog's second button by leaving the exam through the host activity's
 * exitWithResult.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 登录对话框的另一按钮，直接退出
 */
class RetryClickListener2 implements View.OnClickListener {
    final ActionClickListener parent;

    RetryClickListener2(ActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.host.exitWithResult();
    }
}
