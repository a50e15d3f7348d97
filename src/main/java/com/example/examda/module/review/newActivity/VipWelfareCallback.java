/*
 * Loads the VIP benefits of the package whose id came in the screen's "myclassid" intent extra,
 * and puts them into the screen's adapter. onStart shows the loading view and onSuccess hides it.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.VipWelfare;

import java.util.List;

/**
 * VIP权益 of the package "myclassid"; the server gives them only to a user who bought it.
 */
class VipWelfareCallback extends NetworkCallback {

    final NR05_VIPIamelloseActivity activity;

    VipWelfareCallback(NR05_VIPIamelloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public Message doRequest() {
        // The id is read from the intent at request time, so a missing extra sends null.
        return new CourseListRequest().getVipWelfare(activity.context, activity.getIntent().getStringExtra("myclassid"));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        activity.hideLoading();
        // msg.obj must be a List of VipWelfare. The cast is unchecked, so a wrong element type
        // only fails once a row is drawn.
        activity.adapter.setItems((List<VipWelfare>) msg.obj);
    }

    @Override
    public void onFailure(Message msg) {
        // On failure, showStatus receives the message text and this callback.
        activity.showStatus(R.drawable.icon_load_failure, (String) msg.obj, this, true);
    }
}
