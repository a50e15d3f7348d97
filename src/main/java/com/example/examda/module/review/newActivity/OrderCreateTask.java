/*
 * Network callback for request type 3, which SubmitOrderListener sends when payType is not 1. It
 * shows a loading dialog, builds the createOrder arguments from activity state, hands the server
 * reply to WxShareHelper.startPay on success, and shows a payment dialog on failure.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.example.examda.wxapi.WxShareHelper;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 订单创建任务
 */
class OrderCreateTask extends NetworkCallback {
    final SubmitOrderListener task;

    OrderCreateTask(SubmitOrderListener task) {
        this.task = task;
    }

    @Override
    public void onStart() {
        // The dialog is stored on the activity so that onFinish can dismiss it. onFinish therefore
        // depends on onStart having run first.
        task.activity.loadingDialog = new LoadingDialog(task.activity.context,
                R.string.loading_text_submitting, false);
    }

    @Override
    public void onFinish() {
        task.activity.loadingDialog.dismiss();
    }

    @Override
    public Message doRequest() {

        String hbID = "";
        String useInte = "";
        String remark = "";
        // The remark is sent only when useYhqCoupon is false; otherwise it is empty.
        if (!task.activity.useYhqCoupon) {
            remark = task.activity.remark;
        }
        if (task.activity.payOrder != null) {
            // The red bag id is sent only when the bag is shown, not already used, has a non-zero
            // amount and a non-empty id. For example, IsShowRedBag 1, IsUseRedBag 0, redBagMoney
            // 5.0 and id "r1" give hbID "r1". redBagId must be non-null here.
            if (task.activity.payOrder.getIsShowRedBag() == 1
                    && task.activity.payOrder.getIsUseRedBag() != 1) {
                if (task.activity.redBagMoney != 0.0
                        && !task.activity.redBagId.equals("")) {
                    hbID = task.activity.redBagId;
                }
            }
            // Points are sent, as getUseInte() in text form, only when they are shown, not already
            // used, and useIntegral is on.
            if (task.activity.payOrder.getIsShowInte() == 1
                    && task.activity.payOrder.getIsUseInte() != 1) {
                if (task.activity.useIntegral) {
                    useInte = String.valueOf(task.activity.payOrder
                            .getUseInte());
                }
            }
        }
        // The arguments follow the same rules as OrderSubmitTask's type 2 request, but this calls
        // createOrder instead of submitOrder.
        return new CartApi().createOrder(task.activity.context,
                task.activity.orderNo, 1, hbID,
                useInte, remark, task.activity.selectedCouponIds);
    }

    @Override
    public void onSuccess(Message message) {

        WxShareHelper wxShareHelper = new WxShareHelper();
        // The server reply string is passed directly as the payment payload; WeChat's answer is
        // read as the type 2 payment's.
        wxShareHelper.startPay(task.activity, new WeChatPayCallback(new OrderSubmitTask(task.activity)),
                (String) message.obj);
    }

    @Override
    public void onFailure(Message message) {
        // The failure text comes from message.obj, so the API must put a String there.
        ConfirmDialog.show(task.activity.context, R.string.dialog_title_payment,
                ((String) message.obj), R.string.dialog_msg_complete_payment,
                new OrdersNavClickListener(this));
    }
}
