/*
 * Fetches the red bags for O23_RedBagActivity and puts them into its adapter. A loading view is
 * shown around the request, and a status view appears when there is no data or the request fails.
 */
package com.example.examda.module.own.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.entitys.Coupon;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

/**
 * Loads the red bags; while picking, the one picked so far is ticked.
 */
class RedBagRequestHandler extends NetworkCallback {

    final O23_RedBagActivity activity;

    RedBagRequestHandler(O23_RedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public Message doRequest() {
        return new CaptchaLoader().getRedBags(activity.context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        activity.hideLoading();
        List<Coupon> redBags = (List<Coupon>) msg.obj;
        // A null result and an empty one are treated alike: the no-data status shows and the
        // adapter keeps whatever items it had.
        if (redBags == null || redBags.isEmpty()) {
            activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data));
            return;
        }
        activity.adapter.setItems(redBags);
        // The earlier pick, from the "id" extra, is ticked only in picking mode and only when "no
        // red bag" is not the choice.
        if (activity.isPicking() && !activity.noCouponChecked)
            activity.adapter.selectByCode(activity.getIntent().getStringExtra("id"));
    }

    @Override
    public void onFailure(Message msg) {
        activity.showStatus(R.drawable.icon_load_failure, activity.getString(R.string.load_failure), this, true);
    }
}
