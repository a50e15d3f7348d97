/*
 * Loads the user's coupons for the coupon screen and routes the result by request type. Type 1 is
 * the first load: it shows a loading view and turns each error into a full-screen status with a
 * retry callback. Other types, such as pull-to-refresh, keep the current screen and end in a
 * toast. On success, a non-empty list hides the web view and shows the list view, and an empty one
 * shows the empty view.
 */
package com.example.examda.module.own.activity;

import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.YhqInfo;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.webView.BanDoubleClickWebView;

import java.util.List;

class YhqRequestHandler extends NetworkCallback {
    final O24_YHQActivity activity;

    YhqRequestHandler(O24_YHQActivity activity) {
        this.activity = activity;
    }

    @Override
    public Message doRequest()
    {
        // Every request type fetches the same coupon list.
        return new CaptchaLoader().getCoupons(activity.context);
    }

    @Override
    public void onStart()
    {
        if (activity.eventRegistry.getRequestType() == 1) activity.showLoading();
    }

    @Override
    public void onFinish()
    {
        // Runs after every request, whatever its outcome.
        activity.listView.onLoad();
    }

    /**
     * For non-initial loads the failure passes down the chain: no network, then timeout,
     * then server error, then onFailure, which shows a toast.
     */
    @Override
    public void onNoNetwork(Message msg)
    {
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showStatus(R.drawable.m_004_nointernet, activity.getString(R.string.o24_nointerbet), activity.requestCallback, true);
        else onTimeout(msg);
    }

    @Override
    public void onTimeout(Message msg)
    {
        if (activity.eventRegistry.getRequestType() == 1) activity.showStatus(R.drawable.m_004_nointernet, activity.getString(R.string.o24_nointerbet), activity.requestCallback, true);
        else onServerError(msg);
    }

    @Override
    public void onServerError(Message msg)
    {
        if (activity.eventRegistry.getRequestType() == 1) activity.showStatus(R.drawable.m_004_networkerror, activity.getString(R.string.o24_loadingerror3), activity.requestCallback, true);
        else onFailure(msg);
    }

    @Override
    public void onFailure(Message msg)
    {
        // An expired login finishes the screen, but the method goes on, so the status or toast
        // below still runs.
        if(activity.appState.isLoginExpired(activity.context)){
            ToastUtil.showToast(activity.context, R.string.networkError);
            activity.finish();
        }

        // On the non-initial path msg.obj must be a String; the earlier error handlers forward
        // here with the same message.
        if (activity.eventRegistry.getRequestType() == 1) activity.showStatus(R.drawable.m_004_defeated, activity.getString(R.string.o24_sorry), activity.requestCallback, true);
        else ToastUtil.showToast(activity.context, (String) msg.obj);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg)
    {
        // On success msg.obj must be a non-null List of YhqInfo.
        activity.couponList = (List<YhqInfo>) msg.obj;
        if(activity.couponList.size()>0){
            // A non-empty result clears the offline-login flag if it was set.
            if (UserManager.getInstance(activity.context).isOfflineLogin()) {
                UserManager.getInstance(activity.context).setOfflineLogin(false);
            }
            activity.showCouponList();
            ((BanDoubleClickWebView)activity.findViewById(R.id.web_view)).setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }else{
            activity.showEmptyView();
        }
        // Runs in both the empty and the non-empty case.
        activity.hideLoading();
    }
}
