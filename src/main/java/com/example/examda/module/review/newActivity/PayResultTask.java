/*
 * Request type 4, sent by WeChatPayCallback. It queries the payment result with the string the pay
 * flow returned. On success it opens NR17_PayCallBackActivity and closes the confirm page; on
 * failure it shows a dialog whose button leads to the orders list.
 */
package com.example.examda.module.review.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 读取支付结果任务
 */
class PayResultTask extends NetworkCallback {

    final WeChatPayCallback callback;
    /**
     * This is the pay callback's message, not the query reply. onSuccess forwards its what and obj
     * fields.
     */
    private final Message message;
    private final String payResult;

    PayResultTask(WeChatPayCallback callback, Message message, String payResult) {
        this.callback = callback;
        this.message = message;
        this.payResult = payResult;
    }

    @Override
    public Message doRequest() {
        return new CartApi()
                .queryPayResult(callback.task.activity.context, payResult);
    }

    @Override
    public void onStart() {
        callback.task.activity.loadingDialog = new LoadingDialog(
                callback.task.activity.context, R.string.loading_text_get_payment_result, false);
    }

    @Override
    public void onFinish() {
        callback.task.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Message message) {

        Intent intent = new Intent(callback.task.activity.context, NR17_PayCallBackActivity.class);
        // this.message is needed because the parameter of the same name holds the query reply.
        intent.putExtra("what", this.message.what);
        intent.putExtra("obj", (String) this.message.obj);
        intent.putExtra("msg",
                callback.task.activity.getString(R.string.success_payment));
        intent.putExtra("orderId", callback.task.activity.orderNo);
        // payOrder must be non-null at this point.
        intent.putExtra("bmTime", callback.task.activity.payOrder.getBmTime());

        intent.putExtra("orderType", callback.task.activity.orderType);
        // The activity's launch intent must carry extras, or getExtras() returns null and this
        // line throws.
        intent.putExtra("type", callback.task.activity.getIntent().getExtras().getInt("type"));

        // NEW_TASK is added because the start uses the intent built on activity.context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callback.task.activity.startActivity(intent);

        callback.task.activity.appState.sendDataChanged(callback.task.activity.context, 4);
        callback.task.activity.setResult(Activity.RESULT_OK);
        // The countdown is stopped before finish so it cannot repost itself afterwards.
        callback.task.activity.handler.removeCallbacks(callback.task.activity.countdownTask);
        callback.task.activity.finish();
    }

    @Override
    public void onFailure(Message message) {
        ConfirmDialog.show(callback.task.activity.context, R.string.dialog_title_payment,
                ((String) message.obj), R.string.dialog_msg_complete_payment,
                new ExitToOrdersListener(this));
    }

}
