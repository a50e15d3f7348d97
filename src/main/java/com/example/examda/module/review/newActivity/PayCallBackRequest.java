/*
 * Network callback that fetches the order detail for the payment result screen and fills in its
 * status views. Everything depends on the "type" intent extra, which defaults to 0, and only type
 * 1 requests CartApi.getOrderDetail. A failure, or an order with no shops, shows the submitted
 * text, the activity's own orderId and the current date, and hides the shop section. A full order
 * shows its shops, the paid text, its own order id and its bmTime.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.module.review.entitys.OpenedOrder;
import com.example.examda.util.TextStyleUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.Date;

class PayCallBackRequest extends NetworkCallback {

    final NR17_PayCallBackActivity activity;

    PayCallBackRequest(NR17_PayCallBackActivity payCallBackActivity) {
        super();
        activity = payCallBackActivity;
    }

    @Override
    public void onStart() {
        // The dialog exists only for pay type 1; onFailure dismisses it only when it is there.
        if (activity.getIntent().getIntExtra("type", 0) == 1)
            activity.loadingDialog = new LoadingDialog(activity.context, R.string.nqn_loading, false);
    }

    @Override
    public void onFailure(Message message) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        // hideLoading runs on failure whether or not a dialog existed.
        activity.hideLoading();
        activity.payMoneyView.setText(activity.getString(R.string.rc_order_submitted));
        activity.payStatusView.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_order_no)))).append(activity.orderId).toString());
        activity.payTimeView.setText(TextStyleUtil.formatDate(new Date()));
        activity.findViewById(R.id.nr17_shop_section).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Message message) {
        switch (activity.getIntent().getIntExtra("type", 0)) {
        case 1:
            // The dialog created in onStart for type 1 is dismissed here without a null check, so
            // this relies on onStart having run first.
            activity.loadingDialog.dismiss();
            OpenedOrder openedorder = (OpenedOrder) message.obj;
            activity.hideLoading();
            if (openedorder == null || openedorder.getShop() == null || openedorder.getShop().size() == 0) {
            activity.payMoneyView.setText(activity.getString(R.string.rc_order_submitted));
            activity.payTimeView.setText(TextStyleUtil.formatDate(new Date()));
            activity.payStatusView.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_order_no)))).append(activity.orderId).toString());
            activity.findViewById(R.id.nr17_shop_section).setVisibility(View.GONE);
            break;
            }
            
            activity.findViewById(R.id.nr17_shop_section).setVisibility(View.VISIBLE);
            // The shop adapter reads activity.shops on every call, so replacing the list before
            // notifyDataSetChanged is enough to refresh the rows.
            activity.shops = openedorder.getShop();
            activity.shopAdapter.notifyDataSetChanged();            
            activity.payMoneyView.setText(activity.getString(R.string.rc_paid_text));
            activity.payStatusView.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_order_no)))).append(openedorder.getOrdersId()).toString());
            activity.payTimeView.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_time_prefix)))).append(openedorder.getBmTime()).toString());
            
            break;
        default:
            break;
        }
    }

    @Override
    public Message doRequest() {
        Object obj = null;
        // For any type other than 1, obj stays null and null is returned as the message.
        switch (activity.getIntent().getIntExtra("type", 0)) {
        case 1:
            obj = (new CartApi()).getOrderDetail(activity.context, activity.orderId);
            break;
        }
        
        return ((Message) (obj));
    }
}
