/*
 * Opens the activity's options dialog for a tapped text view, passing the question id and option
 * index, unless that question's answer is locked.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.TextView;

class TextClickListener implements View.OnClickListener {
    private final int optionIndex; // 打开选项对话框时传入的数值
    private final String questionId; // 问题ID，用于识别答案是哪个问题的
    final NQ04_NewExActivity activity;


    TextClickListener(NQ04_NewExActivity activity, String questionId, int optionIndex) {
        this.activity = activity; // 外部Activity的引用
        this.questionId = questionId; // 初始化问题ID
        this.optionIndex = optionIndex; // 初始化选项数值
    }

    @Override
    public void onClick(View view) {
        // 题目已锁定时不响应点击
        if (!this.activity.isAnswerLocked(this.questionId)) {
            // The tapped view is handed to optionsDialog, so this listener must be attached to a
            // TextView or the cast fails.
            TextView textView = (TextView) view; // 将传入的View转换为TextView
            this.activity.optionsDialog(textView, this.questionId, this.optionIndex); // 调用主类方法显示选项对话框
        }
    }
}
