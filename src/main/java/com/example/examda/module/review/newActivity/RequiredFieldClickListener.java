/*
 * Blocks an empty entry by toasting the field's hint. For any other entry it requests type 7, the
 * invite code submission.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.EditText;

import com.example.examda.view.ToastUtil;

/**
 * 必填字段检查监听器
 */
class RequiredFieldClickListener implements View.OnClickListener {
    final NR16_ConfirmOrderActivity activity;
    private final EditText inputField;

    RequiredFieldClickListener(NR16_ConfirmOrderActivity activity, EditText inputField) {
        this.activity = activity;
        this.inputField = inputField;
    }

    @Override
    public void onClick(View view) {

        String code = inputField.getText() != null ? inputField.getText().toString() : "";
        if (code.equals("")) {
            // getHint() must be non-null here, or the toString call throws.
            ToastUtil.showToast(activity.context, inputField.getHint().toString());
        } else {
            //提交邀请码
            activity.eventRegistry.request(7, activity.callback);
        }
    }

}
