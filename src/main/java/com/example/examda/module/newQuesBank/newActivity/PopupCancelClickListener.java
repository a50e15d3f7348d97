/*
 * Dismisses the PopupWindow it was built with when the bound view is clicked, and changes no
 * activity state.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出对话框取消按钮点击监听器类
 */
class PopupCancelClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance serves only one popup; a new popup needs a new
     * listener.
     */
    private final PopupWindow popupWindow;
    final NQ04_NewExActivity activity;

    PopupCancelClickListener(NQ04_NewExActivity nQ04_NewExActivity, PopupWindow popupWindow2) {
        this.activity = nQ04_NewExActivity;
        this.popupWindow = popupWindow2;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();
    }
}
