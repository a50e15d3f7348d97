/*
 * Checks the contact fields, stopping at the first problem with a toast, then starts payment as
 * request type 2 or 3. The checks run in order: phone present, phone format and characters, name
 * present, then work present only when the order has a book.
 */
package com.example.examda.module.review.newActivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.check.NetworkChecker;

/**
 * 提交订单监听器
 */
class SubmitOrderListener implements View.OnClickListener {
    final NR16_ConfirmOrderActivity activity;

    SubmitOrderListener(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        EditText nameEdt = (EditText) activity.findViewById(R.id.pr_receivername1);
        EditText workEdt = (EditText) activity.findViewById(R.id.pr_receiveraddress1);
        EditText phoneEdt = (EditText) activity.findViewById(R.id.pr_receiverphone1);
        // Each field falls back to empty text when getText() is null, so the isEmpty checks also
        // cover null.
        String name = nameEdt.getText() != null ? nameEdt.getText().toString() : "";
        String work = workEdt.getText() != null ? workEdt.getText().toString() : "";
        String phone = phoneEdt.getText() != null ? phoneEdt.getText().toString() : "";
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(activity.context,
                    activity.getString(R.string.notification_msg_warning_contact_no_empty));
            return;
        } else if (!new NetworkChecker().isPhoneNumber(phone)
                || new NetworkChecker().hasIllegalChars(phone)) {
            ToastUtil.showToast(activity.context,
                    activity.getString(R.string.notification_msg_error_mismatched_contact_no));
            return;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(activity.context,
                    activity.getString(R.string.notification_msg_warning_name_empty));
            return;
        } else if ((TextUtils.isEmpty(work) && activity.payOrder.isHaveBook())) {
            ToastUtil.showToast(activity.context,
                    activity.getString(R.string.notification_msg_warning_work_empty));
            return;
        }

        // requestData runs on every submit that passes the checks, before the payment request is
        // sent.
        activity.requestData();
        // payType 1 (Alipay) goes through the shared callback as type 2; otherwise (WeChat) type 3
        // uses OrderCreateTask.
        if (activity.payType == 1) {
            activity.eventRegistry.request(2, activity.callback);

        } else {
            // A new OrderCreateTask is made for each click, built on this listener so it can reach
            // the activity.
            activity.eventRegistry.request(3, new OrderCreateTask(this));
        }
    }

}
