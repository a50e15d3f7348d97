/*
 * Handles the voucher tap on the course introduction screen. Guests are sent to the login screen,
 * and logged-in users get the review marks popup, opened with the nr12_vouchers view id and 0.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.classpicker.ReviewMarksPopup;

class CourseIntroClickListener implements View.OnClickListener {
    final NR12_CourseIntroductionActivity activity;

    CourseIntroClickListener(NR12_CourseIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same test as in EnrollClickListener: a guest is sent to log in.
        if (activity.appState.isGuest(activity.context)) {
            // The login screen is started plainly, not for a result, so nothing here reacts when
            // login finishes.
            activity.startActivity(new Intent(
                    activity.context,
                    NO01_UserLoginActivity.class));
        } else {
            ReviewMarksPopup
                    .show(activity.context,
                            R.id.nr12_vouchers,
                            0);
        }
    }
}
