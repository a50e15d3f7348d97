/*
 * Loads the point balance for the points details screen. A success shows the balance, and the
 * first success also builds the record pages. A failure shows a status view whose retry is the
 * activity's callback.
 */
package com.example.examda.module.integral.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 积分余额: event 1 loads the balance; the record tabs come in once it is shown.
 */
class IntegralDetailsCallback extends NetworkCallback {
    final I02_integralDetails activity;

    IntegralDetailsCallback(I02_integralDetails activity) {
        this.activity = activity;
    }

    @Override
    public Message doRequest() {
        return new ApiCallback().getIntegralBalance(activity.context);
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onSuccess(Message msg) {
        activity.hideLoading();
        // String.valueOf accepts any result type, and shows "null" if msg.obj is null.
        activity.balanceView.setText(String.valueOf(msg.obj));
        // The pages are built only once. Later reloads refresh only the balance, so the tabs are
        // never rebuilt.
        if (activity.pages == null) {
            activity.initPages();
        }
    }

    @Override
    public void onFailure(Message msg) {
        // The retry uses activity.callback, which the activity passes in.
        activity.showStatus(R.drawable.icon_error, (String) msg.obj, activity.callback, true);
    }
}
