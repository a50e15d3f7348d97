/*
 * Handles the confirm button of a text-input dialog: it copies the entered text into the result
 * view and, unless exam mode is on, submits and records it through the activity. It then closes
 * the dialog.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class EditTextConfirmListener implements View.OnClickListener {
    private final EditText inputField; // 输入字段
    private final TextView resultView; // 用于显示输入结果的文本视图
    private final String questionId; // 问题ID，用于识别输入是针对哪个问题的
    private final int index; // 提交答案时传入的类型值
    private final Dialog dialog; // 对话框实例
    final NQ04_NewExActivity activity;

    EditTextConfirmListener(NQ04_NewExActivity activity, EditText inputField, TextView resultView, String questionId, int index, Dialog dialog) {
        this.activity = activity;
        this.inputField = inputField;
        this.resultView = resultView;
        this.questionId = questionId;
        this.index = index;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no input field nothing happens at all, and the dialog stays open.
        if (this.inputField != null) {
            String trim = this.inputField.getText() != null ? this.inputField.getText().toString() : null;
            if (trim != null) {
                this.resultView.setText(trim);
            }
            // In exam mode the text is only shown. Outside it, submitAnswer and recordAnswer
            // receive the text even when it is null.
            if (!this.activity.isExamMode) {
                this.activity.submitAnswer(this.questionId, trim, this.index);
                this.activity.recordAnswer(trim, this.questionId);
            }
            this.dialog.dismiss();
        }
    }
}
