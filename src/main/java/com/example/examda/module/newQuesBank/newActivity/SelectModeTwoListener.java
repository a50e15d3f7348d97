/*
 * When clicked, passes mode 2 and the three answer-mode radio buttons to setSelectMode, mirroring
 * the listeners for modes 0 and 1.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.RadioButton;

/**
 * 选择答题模式监听器类（选项2）
 */
class SelectModeTwoListener implements View.OnClickListener {
    /**
     * The three buttons are stored in the order given and passed on unchanged, so setSelectMode
     * always sees the whole group and not just the clicked one.
     */
    private final RadioButton firstButton;
    private final RadioButton secondButton;
    private final RadioButton thirdButton;
    final NQ04_NewExActivity activity;

    SelectModeTwoListener(NQ04_NewExActivity nQ04_NewExActivity, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3) {
        this.activity = nQ04_NewExActivity;
        this.firstButton = radioButton;
        this.secondButton = radioButton2;
        this.thirdButton = radioButton3;
    }

    @Override
    public void onClick(View view) {
        this.activity.setSelectMode(2, this.firstButton, this.secondButton, this.thirdButton);
    }
}
