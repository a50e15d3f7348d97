/*
 * Shared callback behind several request types, read from activity.eventRegistry.getRequestType()
 * at each step. Types 1 and 6 query the order and bind it to the activity. Type 2 submits the
 * order and starts payment. Type 7 submits an invite code. Type 1 reports progress and errors
 * through the page's own loading and status views, while the other types use a LoadingDialog and
 * confirm dialogs.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.module.review.entitys.PayOrdersModel;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.example.examda.wxapi.WxShareHelper;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 提交订单申请信息任务
 */
class OrderSubmitTask extends NetworkCallback {
    final NR16_ConfirmOrderActivity activity;

    OrderSubmitTask(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

        // Type 1 uses the page's loading view, and every other type builds a LoadingDialog that
        // onFinish dismisses. The checks here and in onFinish must stay in step, or the dialog
        // leaks or a null is dismissed.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();

        } else {
            activity.loadingDialog = new LoadingDialog(activity.context,
                    R.string.loading_text_submitting, false);
        }
    }

    @Override
    public void onFinish() {

        if (activity.eventRegistry.getRequestType() != 1) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public Message doRequest() {

        // Stays null for any type other than 1, 2, 6 or 7. In the shown code, types 3 and 4 are
        // sent with their own callbacks instead.
        Message msg = null;

        if (activity.eventRegistry.getRequestType() == 1
                || activity.eventRegistry.getRequestType() == 6) {
            msg = new CartApi().queryOrder(activity.context, activity.orderNo);

        } else if (activity.eventRegistry.getRequestType() == 2) {

            String hbId = "";
            String useInte = "";
            String remark = "";
            // These rules match OrderCreateTask.doRequest: the remark only without a coupon, the
            // red bag id only when shown, unused, non-zero and non-empty, and points only when
            // shown, unused and chosen.
            if (!activity.useYhqCoupon) {
                remark = activity.remark;
            }

            if (activity.payOrder != null) {
                if (activity.payOrder.getIsShowRedBag() == 1 && activity.payOrder.getIsUseRedBag() != 1) {
                    if (activity.redBagMoney != 0.0 && !activity.redBagId.equals("")) {
                        hbId = activity.redBagId;
                    }
                }
                if (activity.payOrder.getIsShowInte() == 1 && activity.payOrder.getIsUseInte() != 1) {
                    if (activity.useIntegral) {
                        useInte = String.valueOf(activity.payOrder.getUseInte());
                    }
                }
            }
            msg = new CartApi().submitOrder(activity.context,
                    activity.orderNo, 1, hbId, useInte, remark, activity.selectedCouponIds);

        } else if (activity.eventRegistry.getRequestType() == 7) {

            EditText inviteEdt = (EditText) activity.findViewById(R.id.pr_edittext_invite);
            // An empty invite code is still sent. RequiredFieldClickListener blocks empty input
            // before requesting type 7.
            String inviteCode = inviteEdt.getText() != null
                    ? inviteEdt.getText().toString() : "";
            msg = new CartApi().submitInviteCode(activity.context, inviteCode);
        }

        return msg;
    }

    @Override
    public void onNoNetwork(Message message) {
        // Only type 1 shows a full-page status. Other types fall through to onTimeout, then
        // onServerError, then onFailure, ending in a payment confirm dialog.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus( R.drawable.dialog_img_wangluoshibai,
                    activity.getString( R.string.dialog_msg_error_no_network ),
                    activity.callback, true);

        } else {
            onTimeout(message);
        }
    }

    @Override
    public void onTimeout(Message message) {
        // Same split as onNoNetwork: type 1 gets the network status page, and other types pass on
        // to onServerError.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus( R.drawable.dialog_img_wangluoshibai,
                    activity.getString( R.string.dialog_msg_error_no_network ),
                    activity.callback, true);

        } else {
            onServerError(message);
        }
    }

    @Override
    public void onServerError(Message message) {
        // Type 1 shows a refreshable server-error status, and other types end in onFailure.
        if ( activity.eventRegistry.getRequestType() == 1 ) {
            activity.showStatus( R.drawable.dialog_img_shuaxin,
                    activity.getString( R.string.dialog_msg_error_server_error ),
                    activity.callback, true );

        } else {
            this.onFailure(message);
        }
    }

    @Override
    public void onSuccess(Message message) {

        if (activity.eventRegistry.getRequestType() == 1 || activity.eventRegistry.getRequestType() == 6) {
            activity.hideLoading();
            // payOrder is replaced by the reply even when it is null. The early return then leaves
            // redBagId, redBagMoney and useYhqCoupon unchanged and skips bindData.
            activity.payOrder = (PayOrdersModel) message.obj;

            if ( activity.payOrder == null || activity.payOrder.getOrdersId() == null) {
                return;
            }

            activity.redBagId = activity.payOrder.getRedBagId();
            activity.redBagMoney = activity.payOrder.getRedBagPirce();
            // For example, IsUseCoupon 1 sets useYhqCoupon true, which makes later type 2 and type
            // 3 requests send an empty remark.
            activity.useYhqCoupon = activity.payOrder.getIsUseCoupon() == 1;
            activity.bindData();

        } else if (activity.eventRegistry.getRequestType() == 2) {
            // Type 2 success returns a pay payload that is handed straight to the Alipay flow.
            new WxShareHelper().pay(activity.context, new WeChatPayCallback(this),
                    (String) message.obj);

        } else if (activity.eventRegistry.getRequestType() == 7) {
            // Only arg2 equal to 10006 is acted on. Any other success reply to type 7 changes
            // nothing.
            if ( message.arg2 == 10006 ) {
                ToastUtil.showToast( activity.context,
                        activity.getString( R.string.notification_msg_success_invite_code ) );
                EditText inviteEdt = (EditText) activity.findViewById( R.id.pr_edittext_invite );
                inviteEdt.setEnabled( false );
                // payOrder must already be set, since its invite code is appended to the hint.
                inviteEdt.setHint( activity.getString( R.string.invalid_value ) + activity.payOrder.getInviteCode() );
                activity.findViewById( R.id.pr_layout_code_input ).setVisibility( View.GONE );
                // Queries the order again as type 6 so the page rebinds, using the dialog path
                // instead of type 1's page loading view.
                activity.eventRegistry.request( 6, activity.callback );
            }
        }
    }

    @Override
    public void onFailure(Message message) {

        // Type 1 failures replace the page with a status view. Other types get a dialog whose
        // button is handled by PayStatusOrdersListener.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus( R.drawable.dialog_img_error,
                    activity.getString( R.string.dialog_msg_error_data_unavailable ),
                    activity.callback, true);

        } else {
            ConfirmDialog.show(activity.context, R.string.dialog_title_payment,
                    ((String) message.obj), R.string.dialog_msg_complete_payment,
                    new PayStatusOrdersListener(this));
        }
    }

}
