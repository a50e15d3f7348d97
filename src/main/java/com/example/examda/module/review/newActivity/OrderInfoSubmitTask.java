/*
 * Sends the receiver name, work and phone fields with the order number through submitOrderInfo.
 * Success and failure are both ignored.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;
import android.widget.EditText;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 保存订单信息任务
 */
class OrderInfoSubmitTask extends NetworkCallback {
    final NR16_ConfirmOrderActivity activity;

    OrderInfoSubmitTask(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Message doRequest() {

        EditText nameEdt = (EditText) activity.findViewById(R.id.pr_receivername1);
        EditText workEdt = (EditText) activity.findViewById(R.id.pr_receiveraddress1);
        EditText phoneEdt = (EditText) activity.findViewById(R.id.pr_receiverphone1);
        // Each field falls back to empty text when getText() is null.
        String name = nameEdt.getText() != null ? nameEdt.getText().toString() : "";
        String work = workEdt.getText() != null ? workEdt.getText().toString() : "";
        String phone = phoneEdt.getText() != null ? phoneEdt.getText().toString() : "";

        // The arguments are passed as name, phone, work, which differs from the order the fields
        // are read in.
        return new CartApi().submitOrderInfo(activity.context, activity.orderNo,
                name, phone, work);
    }

    /**
     * Both handlers are empty, so neither the user nor the activity learns how this request ended.
     */
    @Override
    public void onSuccess(Message message) {
    }

    @Override
    public void onFailure(Message message) {
    }

}
