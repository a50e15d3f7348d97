package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.module.review.entitys.MyClassDetail;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkRequest;

/**
 * A tap goes to the login screen for a guest. A course already marked as favoured
 * only shows a toast. Otherwise it sends the add-favourite request.
 */
class EnrollClickListener implements View.OnClickListener {
    final NR12_CourseIntroductionActivity activity;
    private final MyClassDetail course;

    EnrollClickListener(NR12_CourseIntroductionActivity activity,
                        MyClassDetail course) {
        this.activity = activity;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        if (activity.appState.isGuest(activity.context)) {
            activity.startActivity(new Intent(
                    activity.context,
                    NO01_UserLoginActivity.class));
        } else if (course.getIsFavor() == 1) {
            ToastUtil.showToast(activity.context,
                    R.string.has_collected);
        } else {
            NetworkRequest request = new NetworkRequest();
            request.request(1, new EnrollCallback(this, course));
        }
    }
}
