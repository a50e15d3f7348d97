/*
 * Dismisses the dialog it was built with when the view it is attached to is clicked.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog; // 对话框实例
    final NQ04_NewExActivity activity;


    DialogDismissListener(NQ04_NewExActivity activity, Dialog dialog) {
        this.activity = activity; // 外部Activity的引用
        this.dialog = dialog; // 初始化对话框实例
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss(); // 点击时取消显示对话框
    }
}
