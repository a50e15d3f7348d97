/*
 * Handles taps on answer option buttons. If the question isn't locked and the tapped button's tag
 * equals the stored question id, the button text goes to the activity's handleButtonAnswer as the
 * chosen option, together with the section id and the view given at construction.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.Button;

class ButtonClickListener implements View.OnClickListener {
    private final View view;
    private final String questionId; // 问题ID，用于识别点击的是哪个问题的按钮
    private final String sectionId; // 章节ID
    final NQ04_NewExActivity activity;


    ButtonClickListener(NQ04_NewExActivity activity, String questionId, String sectionId, View view) {
        this.activity = activity; // 外部Activity的引用
        this.questionId = questionId; // 初始化问题ID
        this.sectionId = sectionId; // 初始化章节ID
        this.view=view;
    }

    @Override
    public void onClick(View view) {
        // 题目已锁定时不响应点击
        if (!this.activity.isAnswerLocked(this.questionId)) {
            Button button = (Button) view; // 将传入的View转换为Button
            String questionIdInButton = button.getTag() != null ? button.getTag().toString() : ""; // 获取按钮关联的问题ID
            // The tag check stops a button from answering a different question. A button with no
            // tag yields an empty string here, so it only matches an empty question id.
            if (button != null && questionIdInButton.equals(this.questionId)) {
                String selectedOption = button.getText().toString(); // 获取选择的选项
                this.activity.handleButtonAnswer(this.questionId, this.questionId, selectedOption, this.sectionId, this.view); // 交由Activity处理所选答案
            }
        }
    }
}
