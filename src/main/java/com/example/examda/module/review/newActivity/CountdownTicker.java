/*
 * Runnable that counts down activity.dateSecond once a minute on activity.handler and shows the
 * remaining hours and minutes. It reposts itself until fewer than 60 seconds are left, then hides
 * the timer row and stops.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.util.TimeFormatter;

/**
 * 倒计时工作
 */
class CountdownTicker implements Runnable {

    final NR16_ConfirmOrderActivity activity;

    CountdownTicker(NR16_ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // When under a minute remains, the timer row is hidden and any pending post of
        // countdownTask is dropped, which ends the loop.
        if (activity.dateSecond < 60) {
            activity.findViewById(R.id.pr_divtime).setVisibility(View.GONE);
            activity.handler.removeCallbacks(activity.countdownTask);
        } else {
            activity.dateSecond = activity.dateSecond - 60;
            // The count drops by 60 before it is formatted; for example, 3600 becomes 3540. The
            // result is read by fixed position: hours are chars 0 to 1 when the string is
            // non-empty, and minutes are chars 3 to 4 only when it is longer than 5 chars.
            // Otherwise "00" is shown.
            String dateTime = TimeFormatter.format(new StringBuilder(String.valueOf(activity.dateSecond))
                    .toString());
            //转为 00:00
            String dateH = (dateTime != null && dateTime.length() > 0) ? dateTime.substring(0, 2) : "00";
            String dateM = (dateTime != null
                    && dateTime.length() > 5) ? dateTime.substring(3, 5) : "00";
            ((TextView) activity.findViewById(R.id.confirm_hourtv)).setText(dateH);
            ((TextView) activity.findViewById(R.id.confirm_minutv)).setText(dateM);
            // Reposting itself keeps the countdown going, one minute per step.
            activity.handler.postDelayed(this, 60 * 1000);
        }
    }
}
