/*
 * Handles both requests of I01_integralRecharge, chosen by the request type held in
 * activity.eventRegistry. Type 1 loads the recharge items into rechargeItems behind a full-screen
 * loading view. Type 2 creates an order for the selected item behind a LoadingDialog; on success
 * it opens the order confirmation screen, returns RESULT_OK and closes the recharge screen. For
 * type 1 any error shows a status page, while for type 2 errors pass down to onFailure, which
 * shows the message in a ConfirmDialog.
 */
package com.example.examda.module.integral.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.ExchangeItem;
import com.example.examda.module.review.newActivity.NR16_ConfirmOrderActivity;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

/**
 * 积分充值回调
 *
 */
class RechargeCallback extends NetworkCallback {
    final I01_integralRecharge activity;//连接Activity

    RechargeCallback(I01_integralRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
                activity.showLoading();
                break;
            case 2:
                // The dialog is created here and dismissed in onFinish, so onFinish for type 2
                // depends on onStart having run first.
                activity.loadingDialog = new LoadingDialog(activity.context, R.string.del_order_process, false);
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
                break;
            case 2:
                activity.loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public Message doRequest() {
        // Type 2 reads rechargeItems at selectedIndex, and RechargeClickListener sends it only
        // when selectedIndex is not -1. Any other type returns null.
        return activity.eventRegistry.getRequestType() == 1 ? new ApiCallback().getRechargeItems(activity.context) : activity.eventRegistry.getRequestType() == 2 ? new CourseListRequest().createOrder(
                activity.context, activity.rechargeItems.get(activity.selectedIndex).getId(), "", "", "", "", 3) : null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.hideLoading();
            // Items are appended, not replaced, so each successful type 1 load adds to whatever is
            // already listed.
            activity.rechargeItems.addAll((List<ExchangeItem>) msg.obj);
            activity.adapter.notifyDataSetChanged();
        } else if (activity.eventRegistry.getRequestType() == 2) {
            // For type 2, msg.obj carries the order number as a String.
            String orderNo = (String) msg.obj;
            Intent intent = new Intent(activity.context, NR16_ConfirmOrderActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("orderType", 3);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.transitionHelper.apply(activity.context, 4);
            // The result is set before finish so that the caller receives RESULT_OK when this
            // screen closes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onNoNetwork(Message msg) {
        // For type 2, errors fall through onTimeout and onServerError to onFailure.
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showStatus(R.drawable.icon_nothing, activity.getString(R.string.global_no_data_description), activity.callback, true);
        else
            onTimeout(msg);
    }

    @Override
    public void onTimeout(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showStatus(R.drawable.icon_nothing, activity.getString(R.string.global_no_data_description), activity.callback, true);
        else
            onServerError(msg);
    }

    @Override
    public void onServerError(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showStatus(R.drawable.icon_network, activity.getString(R.string.global_net_error), activity.callback, true);
        else
            onFailure(msg);
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showStatus(R.drawable.icon_error, activity.getString(R.string.global_unknown_error), activity.callback, true);
        else
            ConfirmDialog.show(activity.context, R.string.pd_tips, (String) msg.obj, R.string.pd_confirm, null);
    }

}
