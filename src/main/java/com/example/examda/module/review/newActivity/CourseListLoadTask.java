/*
 * Network callback that loads coupons for the course home screen through CourseListRequest, then
 * shows or hides a given view depending on the result. The activity's requestSent flag is true
 * from onStart until onFinish.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;
import android.view.View;

import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.CouponInfo;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

class CourseListLoadTask extends NetworkCallback {

    final NR01_CourseHomeActivity activity;
    private final View view;

    CourseListLoadTask(NR01_CourseHomeActivity courseHomeActivity, View view1) {
        super();
        activity = courseHomeActivity;
        view = view1;
    }

    @Override
    public void onStart() {
        activity.requestSent = true;
    }

    @Override
    public void onFinish() {
        activity.requestSent = false;
    }

    @Override
    public void onFailure(Message message) {
        // On failure the view is hidden and showCoupons is not called.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Message message) {
        // Example: three entries with receive states 0, -1 and 1 leave two, so the view is shown
        // and showCoupons gets those two; if every entry is -1, the view is hidden.
        List list = (List) message.obj;
        ArrayList arraylist = new ArrayList();
        // Entries with a receive state of -1 are left out
        for (CouponInfo couponinfo : (List<CouponInfo>) list)
        {
        if(couponinfo.getIsReceive() != -1){
            arraylist.add(couponinfo);
        }
        }
        if(arraylist != null && arraylist.size()>0){
            view.setVisibility(View.VISIBLE);
            activity.showCoupons(arraylist);
        }else{
            view.setVisibility(View.GONE);
        }
        
    }

    @Override
    public Message doRequest() {
        return (new CourseListRequest()).request(activity.context);
    }
}
